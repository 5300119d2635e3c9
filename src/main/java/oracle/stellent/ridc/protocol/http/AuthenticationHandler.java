package oracle.stellent.ridc.protocol.http;

import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.common.http.RIDCHttpClient;
import oracle.stellent.ridc.common.http.RIDCHttpMethod;
import oracle.stellent.ridc.protocol.ProtocolException;

/**
 * Signs a request of an {@link IdcHttpProtocol} in with one authentication scheme. Implementations
 * have a public constructor taking the {@link IdcHttpProtocol}; they are registered in
 * IdcHttpProtocol for their scheme and created by reflection.
 */
public interface AuthenticationHandler
{
  /**
   * Tells from the answer to the unauthenticated ping whether the server uses this handler's
   * scheme.
   *
   * @param httpClient the client that executed the ping
   * @param httpMethod the executed ping request, which did not follow redirects
   * @return true if the handler can sign in to the server
   * @throws ProtocolException if the ping response cannot be read
   */
  boolean isAuthSupported(RIDCHttpClient httpClient, RIDCHttpMethod httpMethod) throws ProtocolException;

  /**
   * @return the scheme this handler signs in with
   */
  IdcContext.HttpAuthScheme getAuthScheme();

  /**
   * Signs in if needed and sends the protocol's request.
   *
   * @return the HTTP status code of the request
   * @throws ProtocolException if signing in or sending fails
   */
  int sendAuthenticatedRequest() throws ProtocolException;
}
