/*
 * The configuration of an IdcHttpClient. Besides the settings every client shares it names the
 * HTTP library the client uses, the ping service the authentication detector calls, the content
 * type of a form login and the security realm of Basic and Digest credentials.
 */
package oracle.stellent.ridc.protocol.http;

import oracle.stellent.ridc.IdcClientConfig;
import oracle.stellent.ridc.common.http.utils.RIDCHttpConstants;

/**
 * A collection of configuration parameter properties for the {@link IdcHttpClient}.
 */
public class IdcHttpClientConfig extends IdcClientConfig
{
  public static final String PROP_HTTP_LIBRARY = "httpLibrary";
  public static final String PROP_PING_SERVICE = "pingService";
  public static final String PROP_CONTENT_TYPE = "contentType";
  public static final String PROP_SECURITY_REALM = "securityRealm";

  /**
   * Query appended to the connection string to ping the server.
   */
  public static final String DEFAULT_PING_SERVICE = "?IdcService=PING_SERVER&IsJava=1";
  public static final String DEFAULT_CONTENT_TYPE = "application/x-www-form-urlencoded";
  public static final String DEFAULT_SECURITY_REALM = "";
  public static final RIDCHttpConstants.HttpLibrary DEFAULT_HTTP_LIBRARY = RIDCHttpConstants.HttpLibrary.apache3;

  /**
   * Creates a configuration for the URL, e.g. http://host:port/cs/idcplg; every request goes
   * to this URL as given.
   *
   * @param connectionString the URL of the server's HTTP entry point
   */
  public IdcHttpClientConfig(String connectionString)
  {
    super(connectionString);
  }

  /**
   * Returns the query that, appended to the connection string, pings the server.
   *
   * @return the ping service query, starting with '?'
   */
  public String getPingService()
  {
    return getStringProperty(PROP_PING_SERVICE, DEFAULT_PING_SERVICE);
  }

  public void setPingService(String pingService)
  {
    setProperty(PROP_PING_SERVICE, pingService);
  }

  /**
   * Returns the content type of a form login request.
   *
   * @return the content type
   */
  public String getContentType()
  {
    return getStringProperty(PROP_CONTENT_TYPE, DEFAULT_CONTENT_TYPE);
  }

  public void setContentType(String contentType)
  {
    setProperty(PROP_CONTENT_TYPE, contentType);
  }

  /**
   * Returns the realm that Basic and Digest credentials are registered for.
   *
   * @return the security realm, empty if none is set
   */
  public String getSecurityRealm()
  {
    String realm = getProperty(PROP_SECURITY_REALM);
    return (realm == null) ? DEFAULT_SECURITY_REALM : realm;
  }

  public void setSecurityRealm(String securityRealm)
  {
    setProperty(PROP_SECURITY_REALM, securityRealm);
  }

  /**
   * Returns the HTTP library the client uses; apache3 unless another is set.
   *
   * @return the HTTP library
   * @throws IllegalArgumentException if the property names no library
   */
  public RIDCHttpConstants.HttpLibrary getHttpLibrary()
  {
    String library = getProperty(PROP_HTTP_LIBRARY);
    return (library == null) ? DEFAULT_HTTP_LIBRARY : RIDCHttpConstants.HttpLibrary.valueOf(library);
  }

  public void setHttpLibrary(RIDCHttpConstants.HttpLibrary httpLibrary)
  {
    setProperty(PROP_HTTP_LIBRARY, (httpLibrary == null) ? null : httpLibrary.name());
  }
}
