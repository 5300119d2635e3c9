package oracle.stellent.ridc;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.auth.impl.BasicCredentials;
import oracle.stellent.ridc.auth.impl.UserNameOnlyCredentials;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;

/**
 * Programmatic interface for handling session state.
 */
public class IdcContext {

	public static final String USER_AGENT = "Java; Stellent CIS 11g";
	public static final String JSESSION_ID = "JSESSIONID";
	public static final String UCM_SESSION_ID = "IDCCS_SESSIONID";
	public static final String DEFAULT_ENCODING = "UTF-8";

	public static LoginForm JAAS_FORM = new LoginForm("j_username", "j_password", "j_security_check", "POST");
    public static LoginForm OAM_SSO_FORM = new LoginForm("userid", "password", "/access/sso", "POST");
    public static LoginForm OIM_SSO_FORM = new LoginForm("ssousername", "password", "/sso/auth", "POST");

    /**
     * The name of the default user.
     */
    public static final String DEFAULT_USER = "anonymous";


	  public static enum HttpAuthScheme {
	    BasicAuth,
	    LoginForm,
	    OAM_SSO,
	    OAM_11G_WG,
	    OIM_SSO,
	  }

	  /**
	   * Typically, this is a username and password pair.
	   */
	  private Credentials m_credentials = null;

	  private String m_encoding = null;
	  private String m_userAgent = USER_AGENT;

	  /**
	   * True headers - name/value pairs.
	   */
	  private Map<String, String> m_headers = null;

	  /**
	   * Cookies keyed by name.
	   * @see #getCookie(String)
	   */
	  private Map<String, RIDCCookie> m_cookies = null;

	  private LoginForm m_loginForm = null;
	  private HttpAuthScheme m_authScheme = null;
	  private String m_sessionCookie = JSESSION_ID;

	  /**
	   * Places to set protocol-specific things like ssl settings and connection timeouts.
	   */
  	private Map<String, Object> m_parameters = null;

  	/**
  	 * Creates a new context with the "anonymous" user.
  	 */
	  public IdcContext() {
	    this(DEFAULT_USER);
	  }

	  /**
	   * Creates anonymous context for the user with the specified name.
	   * @param user
	   */
	  public IdcContext(String user) {
	    m_credentials = new UserNameOnlyCredentials(user);
	  }

    /**
     * Creates a new context with the specified user and password.
     * @param user
     * @param password
     */
    public IdcContext(String user, String password) {
      m_credentials = new BasicCredentials(user, password);
    }

	  /**
	   * Creates a context using the specified credentials.
	   * @param credentials
	   */
	  public IdcContext(Credentials credentials) {
	    m_credentials = credentials;
	  }

	  /**
	   * Creates a new context with the specified name and credential object.
	   * This constructor is deprecated but is retained for backwards compatibility.
	   * An exception may be thrown if the specified user name and credential
	   * object do not match.
	   *
	   * @deprecated Replaced by {@link #IdcContext(Credentials)}.
	   * @param user
	   * @param credentials
	   */
	  @Deprecated
	  public IdcContext(String user, Credentials credentials) {
	    this(credentials);

	    if (credentials == null) {
	    	// always want to override this weird case
	    	m_credentials = new UserNameOnlyCredentials(user);
	    }
	    else if (user == null) {
          // if user null, can use the credential's user
        	m_credentials = credentials;
	    }
	    else {
        // if user + credential object specified, they must match
	    	if (!user.equals(getCredentials().getUserName())) {
	    		throw new IllegalArgumentException(RIDCMessages.context_construction_error().toString());
	    	}
	    }
	  }

	  /**
	   * For backwards compatibilty. Get the identity of the user.
	   * @return
	   * @throws IllegalArgumentException if credentials are null.
	   */
	  public String getUser() throws IllegalArgumentException {
	  	if (m_credentials == null) {
    		throw new IllegalArgumentException(RIDCMessages.null_credentials().toString());
	  	}

	  	return m_credentials.getUserName();
	  }

	  /**
	   * @deprecated Modify the credentials object instead of replacing it.
	   * @param user
	   */
	  @Deprecated
	  public void setUser(String user) {
		    throw new IllegalArgumentException(RIDCMessages.invalid_method("IdcContext.setUserName()").toString());
	  }

	  /**
	   * Determine if this context has credentials.
	   * @return true if credentials non-null, false otherwise
	   */
	  public boolean hasCredentials() {
	  	return m_credentials != null ? true : false;
	  }

	  /**
	   * Get the this context's credential object, if not-null.
	   * @return credential object
	   */
	  public Credentials getCredentials() {
	    return m_credentials;
	  }

	  /**
	   * Set the credential object for this context.
	   * @param credentials
	   */
	  public void setCredentials(Credentials credentials) {
      m_credentials = credentials;
	  }

	  /**
	   * Get the character encoding for the application. Defaults to UTF-8.
	   * @return
	   */
	  public String getEncoding() {
	    if (m_encoding == null) {
		      m_encoding = DEFAULT_ENCODING;
	    }
	    return m_encoding;
	  }

	  /**
	   * Specify the character encoding
	   * @param encoding
	   */
	  public void setEncoding(String encoding) {
	    this.m_encoding = encoding;
	  }

	  /**
	   * Get the User-Agent header.
	   * @return
	   */
	  public String getUserAgent() {
	    return m_userAgent;
	  }

	  /**
	   * Override the User-Agent string.
	   * @param userAgent
	   */
	  public void setUserAgent(String userAgent) {
	    this.m_userAgent = userAgent;
	  }

	  public LoginForm getLoginForm() {
	    return m_loginForm;
	  }

	  public void setLoginForm(LoginForm loginForm) {
	    m_loginForm = loginForm;
	  }

	  public HttpAuthScheme getAuthScheme() {
	    return m_authScheme;
	  }

	  public void setAuthScheme(HttpAuthScheme authScheme) {
	    this.m_authScheme = authScheme;
	  }

	  /**
	   * Get the name of the session cookie.
	   */
	  public String getSessionCookie() {
	    return m_sessionCookie;
	  }

	  public void setSessionCookie(String sessionCookie) {
	    m_sessionCookie = sessionCookie;
	  }

	  /**
	   * Attach the specified header to the context. If it was already present,
	   * it will be overwritten.
	   * @param name
	   * @param value
	   */
	  public void addHeader(String name, String value) {
	    if (m_headers == null) {
	      m_headers = new HashMap<String, String>();
	    }
	    m_headers.put(name, value);
	  }

	  /**
	   * Get the value of the specified header.
	   * @param name The case-sensitive name of the header to get.
	   * @return The header value, or null if the header was not found.
	   */
	  public String getHeader(String name) {
	  	return m_headers != null ? m_headers.get(name) : null;
	  }

	  /**
	   * Get a read-only set of the names of all the headers in this context.
	   * @return
	   */
	  public Set<String> getHeaderNames() {
	    if (m_headers != null) {
	      return Collections.unmodifiableSet(m_headers.keySet());
	    }
	    return Collections.emptySet();
	  }

	  public void clearHeaders() {
	    if (m_headers != null) {
	      m_headers.clear();
	    }
	  }

	  /**
	   * Add a cookie to the context, keyed by its name. A cookie with
	   * the same name is replaced.
	   *
	   * @see RIDCCookie
	   * @param cookie
	   */
	  public void addCookie(RIDCCookie cookie) {
	    if (m_cookies == null) {
	      m_cookies = new HashMap<String, RIDCCookie>();
	    }

	    m_cookies.put(cookie.getName(), cookie);
	  }

	  /**
	   * Get the cookie with the specified name.
	   *
	   * @see RIDCCookie
	   * @param name
	   * @return the cookie, or null if not found
	   */
	  public RIDCCookie getCookie(String name) {
	  	return m_cookies != null ? m_cookies.get(name) : null;
	  }

	  /**
	   * Get a read-only set of cookie names.
	   * @see RIDCCookie
	   * @return
	   */
	  public Set<String> getCookieNames() {
	    if (m_cookies != null) {
	      return Collections.unmodifiableSet(m_cookies.keySet());
	    }
	    return Collections.emptySet();
	  }

	  public void clearCookies() {
	    if (m_cookies != null) {
	      m_cookies.clear();
	    }
	  }

	  /**
	   * Add a protocol-specific parameter to the context. Examples include connection timeout
	   * settings and other HTTP/SSL connector parameters.
	   * @param name The name of the parameter.
	   * @param value The parameter value.
	   */
	  public void setParameter(String name, Object value) {
	    if (m_parameters == null) {
	      m_parameters = new HashMap<String, Object>();
	    }
	    m_parameters.put(name, value);
	  }

	  /**
	   * Get the value of a protocol-specific parameter. Examples include connection timeout
	   * settings and other HTTP/SSL connector parameters.
	   * @param name The name of the parameter.
	   * @return The parameter value.
	   */
	  public Object getParameter(String name) {
	  	return m_parameters != null ? m_parameters.get(name) : null;
	  }

	  /**
	   * Get the value of a protocol-specific parameter. Examples include connection timeout
	   * settings and other HTTP/SSL connector parameters.
	   * @param name The name of the parameter.
	   * @return The parameter value in String form.
	   */
	  public String getParameterAsString(String name) {
		String result = null;
		Object value = getParameter(name);
		if (value != null) {
			if (value instanceof String) {
				result = (String) value;
			}
			else if (value instanceof Boolean) {
				result = ((Boolean) value).booleanValue() ? "true" : "false";
			}
			else if (value instanceof Integer) {
				result = String.valueOf(value);
			}
			else {
				result = value.toString();
			}
		}

	    return result;
	  }

	  public Set<String> getParameterNames() {
	    if (m_parameters != null) {
	      return Collections.unmodifiableSet(m_parameters.keySet());
	    }
	    return Collections.emptySet();
	  }

	  public void clearParameters() {
	    if (m_parameters != null) {
	      m_parameters.clear();
	    }
	  }

	  /**
	   * An object for holding the parameters needed to
	   * programmatically submit the login form.
	   */
	  public static class LoginForm {
	    private String m_usernameField = null;
	    private String m_passwordField = null;
	    private String m_actionUrl = null;
	    private String m_httpMethod = null;
	    private Map<String, String> m_parameters = null;

	    public LoginForm(String usernameField, String passwordField, String actionUrl, String httpMethod) {
	      this(usernameField, passwordField, actionUrl, httpMethod, null);
	    }

	    public LoginForm(String usernameField, String passwordField, String actionUrl, String httpMethod, Map<String, String> parameters) {
	      m_usernameField = usernameField;
	      m_passwordField = passwordField;
	      m_actionUrl = actionUrl;
	      m_httpMethod = httpMethod;
	      m_parameters = parameters;

	      if (m_parameters == null) {
	        m_parameters = Collections.emptyMap();
	      }
	    }

	    public String getActionUrl() {
	      return m_actionUrl;
	    }

	    public String getHttpMethod() {
	      return m_httpMethod;
	    }

	    public String getUsernameField() {
	      return m_usernameField;
	    }

	    public String getPasswordField() {
	      return m_passwordField;
	    }

	    public Map<String, String> getParameters() {
	      return m_parameters;
	    }

	  }

}
