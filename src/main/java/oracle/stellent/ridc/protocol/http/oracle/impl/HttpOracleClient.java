/*
 * Adapts an HTTPClient library HTTPConnection to the RIDCHttpClient interface. The connection is
 * built from the configured connection string, with the library's CookieModule replaced by
 * CustomCookieModule and this client set as its context object, so cookies and authorization
 * entries are keyed by this client. Cookies are converted between RIDCCookie max-age seconds and
 * the library's expiry dates. Credentials are registered as both Basic and Digest entries and
 * remembered so resetState can remove them. The GET and POST method objects it creates reach the
 * connection through getDelegateObject when they execute.
 */
package oracle.stellent.ridc.protocol.http.oracle.impl;

import HTTPClient.AuthorizationInfo;
import HTTPClient.Codecs;
import HTTPClient.Cookie;
import HTTPClient.CookieModule;
import HTTPClient.HTTPConnection;
import HTTPClient.NVPair;
import HTTPClient.ProtocolNotSuppException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.auth.impl.BasicCredentials;
import oracle.stellent.ridc.auth.impl.UserNameOnlyCredentials;
import oracle.stellent.ridc.common.http.RIDCHttpClient;
import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.protocol.http.IdcHttpClientConfig;
import oracle.stellent.ridc.protocol.http.oracle.obj.CustomCookieModule;

public class HttpOracleClient implements RIDCHttpClient {

	private HTTPConnection m_connection = null;
	private URL m_connectionUrl;
	private IdcHttpClientConfig m_config;
	private AuthorizationInfo m_basicAuth = null;
	private AuthorizationInfo m_digestAuth = null;

	/**
	 * Module class placed at position 1 of the connection's module list in place of the library's
	 * CookieModule, both here and in resetState.
	 */
	protected final static Class cookie_mod = CustomCookieModule.class;

	public HttpOracleClient(IdcHttpClientConfig config) throws IdcClientException {

		try {
			m_config = config;
			m_connectionUrl = new URL(config.getConnectionString());
			m_connection = new HTTPConnection(m_connectionUrl);
			m_connection.removeModule(CookieModule.class);
			m_connection.addModule(cookie_mod, 1);
			// Using this client as the context is what ties the cookie store and the authorization
			// entries below to this instance.
			m_connection.setContext(this);
			// Keeps the library from prompting interactively for credentials when a challenge has
			// no registered entry.
			m_connection.setAllowUserInteraction(false);
		} catch (MalformedURLException exception) {
			throw new IdcClientException(exception);
		} catch (ProtocolNotSuppException exception) {
			throw new IdcClientException(exception);
		}
	}

	public void addCookie(RIDCCookie idcCookie) {
		if (idcCookie != null) {
			Date expires = null;
			int maxAge = idcCookie.getMaxAge();
			// A max-age of zero or less leaves expires null. For a max-age of 3600 the expiry is
			// now plus 3,600,000 ms; the long multiplier keeps large ages from overflowing int
			// arithmetic.
			if (maxAge > 0) {
				expires = new Date(System.currentTimeMillis() + maxAge * 1000L);
			}
			Cookie cookie = new Cookie(idcCookie.getName(), idcCookie.getValue(), idcCookie.getDomain(),
					idcCookie.getPath(), expires, idcCookie.isSecure());
			CustomCookieModule.addCookie(cookie, m_connection.getContext());
		}
	}

	public List<RIDCCookie> getCookies() {

		List<RIDCCookie> idcCookies = new ArrayList<RIDCCookie>();
		Cookie[] cookies = CustomCookieModule.listAllCookies(m_connection.getContext());
		if (cookies != null && cookies.length > 0) {
			for (int i = 0; i < cookies.length; i++) {
				Cookie cookie = cookies[i];

				// Expired cookies are left out of the returned list.
				if (!cookie.hasExpired()) {
					// -1 marks a cookie with no expiry date.
					long maxAge = -1;
					if (cookie.expires() != null) {
						// Integer division truncates, so a cookie expiring in 90.7 seconds reports
						// 90; the clamp below keeps the cast to int from wrapping.
						maxAge = (cookie.expires().getTime() - System.currentTimeMillis()) / 1000;
						if (maxAge > Integer.MAX_VALUE) {
							maxAge = Integer.MAX_VALUE;
						}
					}

					RIDCCookie idcCookie = new RIDCCookie(cookie.getDomain(), cookie.getName(), cookie.getValue(),
							cookie.getPath(), (int) maxAge, cookie.isSecure());
					idcCookies.add(idcCookie);
				}
			}
		}

		return idcCookies;
	}

	/**
	 * Only forgets the stored entries; they stay registered in the connection context until
	 * resetState removes them.
	 */
	public void clear() {
		m_basicAuth = null;
		m_digestAuth = null;
	}

	/**
	 * Stops the current connection, discards its cookies and removed remembered authorization
	 * entries, then builds a new connection configured exactly as the constructor does.
	 */
	public void resetState() {
		if (m_connection != null) {
			m_connection.stop();
			Object context = m_connection.getContext();
			CustomCookieModule.discardAllCookies(context);

			if (m_basicAuth != null) {
				AuthorizationInfo.removeAuthorization(m_basicAuth, context);
				m_basicAuth = null;
			}
			if (m_digestAuth != null) {
				AuthorizationInfo.removeAuthorization(m_digestAuth, context);
				m_digestAuth = null;
			}
		}
		try {
			m_connection = new HTTPConnection(m_connectionUrl);
			m_connection.removeModule(CookieModule.class);
			m_connection.addModule(cookie_mod, 1);
			m_connection.setContext(this);
			m_connection.setAllowUserInteraction(false);
		} catch (ProtocolNotSuppException exception) {
			// Rethrown unchecked; the URL was already accepted once by the constructor.
			throw new IllegalStateException(exception);
		}
	}

	/**
	 * Registers the connection URL's path with the Basic entry; this only has an effect after
	 * setCredentials has created one, and Digest is not affected.
	 */
	public void setAuthenticationPreemptive(boolean preemptive) {
		if (preemptive && (m_basicAuth != null)) {
			m_basicAuth.addPath(m_connectionUrl.getPath());
		}
	}

	/**
	 * Registers Basic and Digest entries for the connection's host and port with the configured
	 * realm; UserNameOnlyCredentials registers them with a null password, and any other
	 * credentials type is ignored.
	 */
	public void setCredentials(String scope, Credentials idcCredentials) {
		if (idcCredentials != null) {
			String host = m_connection.getHost();
			int port = m_connection.getPort();
			String realm = m_config.getSecurityRealm();
			Object context = m_connection.getContext();

			if (idcCredentials instanceof BasicCredentials) {
				BasicCredentials basicCreds = (BasicCredentials) idcCredentials;
				m_basicAuth = addBasicAuthorization(host, port, realm, basicCreds.getUserName(), basicCreds.getPassword(),
						context);
				AuthorizationInfo.addDigestAuthorization(host, port, realm, basicCreds.getUserName(),
						basicCreds.getPassword(), context);
				m_digestAuth = AuthorizationInfo.getAuthorization(host, port, "Digest", realm, context);
			} else if (idcCredentials instanceof UserNameOnlyCredentials) {
				UserNameOnlyCredentials userCreds = (UserNameOnlyCredentials) idcCredentials;
				m_basicAuth = addBasicAuthorization(host, port, realm, userCreds.getUserName(), null, context);
				AuthorizationInfo.addDigestAuthorization(host, port, realm, userCreds.getUserName(), null,
						context);
				m_digestAuth = AuthorizationInfo.getAuthorization(host, port, "Digest", realm, context);
			}
		}
	}

	public void setProxy(String proxyHost, int proxyPort, String proxyUsername, String proxyPassword, String proxyRealm) {
		m_connection.setCurrentProxy(proxyHost, proxyPort);
		// Proxy credentials are registered only when a user name is given; the proxy itself is set
		// in every case.
		if (!StringTools.isEmpty(proxyUsername)) {
			Object context = m_connection.getContext();
			AuthorizationInfo.addBasicAuthorization(proxyHost, proxyPort, proxyRealm, proxyUsername, proxyPassword,
					context);
			AuthorizationInfo.addDigestAuthorization(proxyHost, proxyPort, proxyRealm, proxyUsername, proxyPassword,
					context);
		}
	}

	public void setSocketTimeout(int socketTimeout) {
		// The value passed in is doubled, so 30000 becomes 60000.
		m_connection.setTimeout(2 * socketTimeout);
		// HTTPClient 0.3-3: setTimeout also limits establishing the connection
	}

	public HttpOracleGetMethod getGetMethod(String url) {
		URL u = null;
		try {
			u = new URL(url);
		} catch (MalformedURLException exception) {
			// Rethrown unchecked, so a bad URL surfaces when the method object is created rather
			// than when it executes.
			throw new IllegalStateException(exception);
		}
		return new HttpOracleGetMethod(u, this);
	}

	public HttpOraclePostMethod getPostMethod(String url) {
		URL u = null;
		try {
			u = new URL(url);
		} catch (MalformedURLException exception) {
			throw new IllegalStateException(exception);
		}
		return new HttpOraclePostMethod(u, this);
	}

	/**
	 * Method objects fetch the connection through this at execute time, so after resetState they
	 * use the new connection.
	 */
	public HTTPConnection getDelegateObject() {
		return m_connection;
	}

	/**
	 * Registers a Basic entry whose credential string is the base64 of "user:password", then looks
	 * it up again so the caller holds the stored object for later removal.
	 */
	private static AuthorizationInfo addBasicAuthorization(String host, int port, String realm, String user,
			String passwd, Object context) {
		AuthorizationInfo.addAuthorization(host, port, "Basic", realm,
				Codecs.base64Encode(user + ":" + passwd), (NVPair[]) null, null, context);
		return AuthorizationInfo.getAuthorization(host, port, "Basic", realm, context);
	}
}
