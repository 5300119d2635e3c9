/*
 * One HTTP request and, once executed, its response, over a client of one of the supported HTTP
 * libraries. Request data (headers, query, library parameters) is set before execute; the status,
 * headers and body are read after it.
 */
package oracle.stellent.ridc.common.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import oracle.stellent.ridc.common.util.NameValuePair;
import oracle.stellent.ridc.common.util.ServiceLog;
import oracle.stellent.ridc.protocol.ProtocolException;

/**
 * An HTTP request of one of the supported HTTP libraries.
 */
public interface RIDCHttpMethod
{
  /**
   * Sends the request and reads the response status line and headers.
   *
   * @return the HTTP status code
   * @throws IOException if the request cannot be sent or the response not read
   * @throws ProtocolException if the HTTP library fails
   */
  int execute() throws IOException, ProtocolException;

  /**
   * Releases the connection the request used.
   */
  void releaseConnection();

  /**
   * @return the HTTP status code of the response
   * @throws ProtocolException if the response cannot be read
   */
  int getStatusCode() throws ProtocolException;

  /**
   * @return the status line of the response
   * @throws ProtocolException if the response cannot be read
   */
  String getStatusLine() throws ProtocolException;

  /**
   * Returns the first response header with the name, looked up without regard to case.
   *
   * @param headerName the header name
   * @return the header, or null if the response has none
   * @throws ProtocolException if the response cannot be read
   */
  RIDCHttpHeader getResponseHeader(String headerName) throws ProtocolException;

  /**
   * @return all headers of the response
   * @throws ProtocolException if the response cannot be read
   */
  List<RIDCHttpHeader> getResponseHeaders() throws ProtocolException;

  /**
   * @return the body of the response
   * @throws IOException if the body cannot be read
   * @throws ProtocolException if the HTTP library fails
   */
  InputStream getResponseBodyAsStream() throws IOException, ProtocolException;

  /**
   * @return the URI of the request, or after execute the URI the request ended at
   * @throws URISyntaxException if the URI is not valid
   */
  URI getURI() throws URISyntaxException;

  /**
   * Sets a request header, replacing any header of the same name.
   *
   * @param headerName the header name
   * @param headerValue the header value
   */
  void setRequestHeader(String headerName, String headerValue);

  /**
   * Adds a request header.
   *
   * @param headerName the header name
   * @param headerValue the header value
   */
  void addRequestHeader(String headerName, String headerValue);

  /**
   * Selects the cookie policy of the request by its registered name.
   *
   * @param cookiePolicy the name of the cookie policy
   */
  void setCookiePolicy(String cookiePolicy);

  /**
   * Sets a parameter of the HTTP library for this request.
   *
   * @param param the parameter name
   * @param value the value
   */
  void setParameter(String param, String value);

  /**
   * Replaces the query of the request URL by the pairs, form encoded.
   *
   * @param params the query parameters
   */
  void setQueryString(List<NameValuePair> params);

  /**
   * Sets the service log whose id tags the request and response in the trace.
   *
   * @param serviceLog the service log
   */
  void setServiceLog(ServiceLog serviceLog);

  /**
   * @return the client that created this request
   */
  RIDCHttpClient getRidcClient();
}
