package oracle.stellent.ridc.auth;

/**
 * The identity a request is sent with. The nested interfaces are the kinds of
 * credentials the protocols know how to send.
 */
public interface Credentials
{

  /**
   * Get the name of the user these credentials identify.
   * @return the user name, may be null
   */
  String getUserName();

  /**
   * Get the class name of the credentials object.
   * @return the simple class name
   */
  String getCredentialsClassName();

  /**
   * Get an identifier for the credentials that is safe to log (no secrets).
   * @return the log-safe identifier
   */
  String getLogId();

  /**
   * Credentials taken from the ADF security context.
   */
  public interface AdfUserCredentials extends Credentials
  {
    /**
     * @return true if the current ADF user is authenticated
     */
    boolean isAuthenticated();
  }

  /**
   * Credentials identified by an application id.
   */
  public interface AppIdClientCredentials extends Credentials
  {
    /**
     * @return the application id
     */
    String getAppId();
  }

  /**
   * User name and password credentials.
   */
  public interface BasicCredentials extends Credentials
  {
    /**
     * @return the password
     */
    String getPassword();
  }

  /**
   * Credentials sent as a named header value.
   */
  public interface HeaderCredentials extends Credentials
  {
    /**
     * @return the header name
     */
    String getName();

    /**
     * @return the header value
     */
    String getValue();
  }

  /**
   * Credentials holding only a user name.
   */
  public interface UserNameOnlyCredentials extends Credentials
  {
  }

  /**
   * Credentials wrapping an HTTP client library's own credentials object.
   */
  public interface HttpClientCredentials extends Credentials
  {
    /**
     * @return the wrapped credentials object
     */
    Object getCredentials();
  }
}
