/*
 * Handles HTTP Basic authentication for a protocol's service request. It claims support when a
 * ping response has status 401, and when sending, it places the user context's credentials on the
 * connection's client before sending through the protocol.
 */
package oracle.stellent.ridc.protocol.http.auth;

import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.common.http.RIDCHttpClient;
import oracle.stellent.ridc.common.http.RIDCHttpMethod;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.ServiceRequest;
import oracle.stellent.ridc.protocol.http.AuthenticationHandler;
import oracle.stellent.ridc.protocol.http.IdcHttpClientConnection;
import oracle.stellent.ridc.protocol.http.IdcHttpProtocol;

/**
 * <code>AuthenticationHandler</code> responsible for Basic Authentication
 * 
 */
public class BasicAuthHandler implements AuthenticationHandler
{
  private IdcHttpProtocol m_httpProtocol = null;
  
  public BasicAuthHandler(IdcHttpProtocol httpProtocol)
  {
    m_httpProtocol = httpProtocol;
  }

  public IdcHttpProtocol getHttpProtocol()
  {
    return m_httpProtocol;
  }
  
  public boolean isAuthSupported(RIDCHttpClient httpClient, RIDCHttpMethod httpMethod)
  {
    // The -1 default survives if reading the status throws, so an unreadable response yields false
    // instead of an exception.
    int statusCode = -1;
    try
    {
      statusCode = httpMethod.getStatusCode();
    }
    catch(ProtocolException ignore)
    {
    }
    // Only 401 Unauthorized counts; for example, a 302 redirect returns false here.
    return statusCode == 401;
  }

  public IdcContext.HttpAuthScheme getAuthScheme()
  {
    return IdcContext.HttpAuthScheme.BasicAuth;
  }

  /**
   * Returns whatever status the protocol's send gives, with no retry on a second 401.
   */
  public int sendAuthenticatedRequest() throws ProtocolException
  {
    ServiceRequest<IdcHttpClientConnection> request = getHttpProtocol().getServiceRequest();
    // Set the user credentials in the HttpClient.
    Credentials idcCredentials = request.getUserContext().getCredentials();
    // With no credentials, the request is still sent, just unauthenticated.
    if(idcCredentials != null)
    {
      request.getConnection().getHttpClient().setCredentials("any", idcCredentials);

      // Send the authentication header preemptively only when Basic
      // authentication is explicitly configured.
      if(request.getUserContext().getAuthScheme() == IdcContext.HttpAuthScheme.BasicAuth)
      {
        // Other configured schemes leave preemptive mode unchanged.
        request.getConnection().getHttpClient().setAuthenticationPreemptive(true);
      }
    }
    
    // Send request and return status code.
    return getHttpProtocol().sendRequest();
  }
}
