/*
 * The HTTP client abstraction over the supported client libraries (see RIDCHttpConstants.HttpLibrary).
 * One instance keeps the state that every request made through it shares: cookies, credentials,
 * proxy and socket timeout. Requests are made with the get and post methods it creates.
 */
package oracle.stellent.ridc.common.http;

import java.util.List;

import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.auth.Credentials;

/**
 * An HTTP client of one of the supported HTTP libraries.
 */
public interface RIDCHttpClient
{
  /**
   * Sets how long, in milliseconds, a read on the client's sockets may wait for data.
   *
   * @param socketTimeout the timeout in milliseconds; 0 waits indefinitely
   */
  void setSocketTimeout(int socketTimeout);

  /**
   * Routes the client's requests through a proxy.
   *
   * @param proxyHost the proxy host
   * @param proxyPort the proxy port
   * @param proxyUsername the proxy user, or null if the proxy needs no authentication
   * @param proxyPassword the proxy password
   * @param proxyRealm the proxy realm
   */
  void setProxy(String proxyHost, int proxyPort, String proxyUsername, String proxyPassword, String proxyRealm);

  /**
   * Sets the credentials the client answers authentication challenges with.
   *
   * @param scope the scope of the credentials; "any" for every host and realm
   * @param idcCredentials the credentials
   */
  void setCredentials(String scope, Credentials idcCredentials);

  /**
   * Sends the credentials with each request without waiting for a challenge.
   *
   * @param authenticationPreemptive true to send them preemptively
   */
  void setAuthenticationPreemptive(boolean authenticationPreemptive);

  /**
   * Returns the cookies the client currently holds.
   *
   * @return the cookies
   */
  List<RIDCCookie> getCookies();

  /**
   * Adds a cookie that the client sends with matching requests.
   *
   * @param cookie the cookie
   */
  void addCookie(RIDCCookie cookie);

  /**
   * Discards the client's state: cookies and credentials.
   */
  void resetState();

  /**
   * Clears the library parameters of the client.
   */
  void clear();

  /**
   * Creates a GET request for the url.
   *
   * @param url the url
   * @return the request
   */
  RIDCHttpGetMethod getGetMethod(String url);

  /**
   * Creates a POST request for the url.
   *
   * @param url the url
   * @return the request
   */
  RIDCHttpPostMethod getPostMethod(String url);

  /**
   * Returns the client object of the HTTP library this client wraps.
   *
   * @return the library's client object
   */
  Object getDelegateObject();
}
