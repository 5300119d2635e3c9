/*
 * Adapts one Apache HttpClient 4 DefaultHttpClient to the RIDC client interface, holding the
 * cookies, credentials, proxy and timeout that every request made through it shares. Get and post
 * method objects are created here with a reference back to this wrapper. At execute time they
 * fetch the current delegate through getDelegateObject, so anything set here before execute
 * applies to them. The preemptive interceptor field lets Basic credentials go out on the first
 * request instead of after a challenge.
 */
package oracle.stellent.ridc.protocol.http.apache4.impl;

import java.io.IOException;
import java.util.List;

import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.common.http.RIDCHttpClient;
import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.protocol.http.apache4.utils.Apache4Utils;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * Wrapper HttpClient for the Apache HttpClient implementation.
 */
public class HttpApache4Client implements RIDCHttpClient {
    /**
     * The shared delegate; resetState replaces it with a new instance, so the current one is
     * always reached through getDelegateObject.
     */
    DefaultHttpClient client;

    public HttpApache4Client() {
        client = new DefaultHttpClient();
        // Registers a cookie spec under the name "idcAllCookies", so a method can select it by
        // that name through setCookiePolicy on its request params.
        client.getCookieSpecs().register("idcAllCookies", new Apache4CookieSpecFactory());
    }

    public void addCookie(RIDCCookie cookie) {
        // Only name, value, domain, path and the secure flag are copied into the Apache cookie.
        BasicClientCookie aCookie = new BasicClientCookie(cookie.getName(), cookie.getValue());
        aCookie.setDomain(cookie.getDomain());
        aCookie.setPath(cookie.getPath());
        aCookie.setSecure(cookie.isSecure());
        client.getCookieStore().addCookie(aCookie);
    }

    public void clear() {
       // Reset apache http parameters
        client.setParams(null);
    }

    @Override
    public List<RIDCCookie> getCookies() {
        List<Cookie> aCookies = client.getCookieStore().getCookies();
        return Apache4Utils.convert(aCookies);
    }

    @Override
    public void resetState() {
       // The new instance starts with an empty cookie store, credentials provider and params, so
       // everything set earlier through this wrapper is dropped; the "idcAllCookies" spec is
       // registered again.
       client = new DefaultHttpClient();
       client.getCookieSpecs().register("idcAllCookies", new Apache4CookieSpecFactory());
    }

    @Override
    public void setAuthenticationPreemptive(boolean authPremptive) {
        if (authPremptive) {
            // Index 0 puts the handler ahead of the client's other request interceptors. Removal
            // goes by class, so every registered copy of this anonymous handler is removed.
            client.addRequestInterceptor(preemptiveAuthHandler, 0);
        } else {
            client.removeRequestInterceptorByClass(preemptiveAuthHandler.getClass());
        }
    }

    @Override
    public void setCredentials(String scope, oracle.stellent.ridc.auth.Credentials idcCredentials) {
        AuthScope authScope = AuthScope.ANY;
        // The scope "any", in any letter case, maps to AuthScope.ANY, and so does any other value,
        // as with the other libraries' clients.
        if ("any".equalsIgnoreCase(scope)) {
            authScope = AuthScope.ANY;
        }
        org.apache.http.auth.Credentials apacheCredentials = Apache4Utils.convertCredentials(idcCredentials);
        client.getCredentialsProvider().setCredentials(authScope, apacheCredentials);
    }

    @Override
    public void setProxy(String proxyHost, int proxyPort, String proxyUsername, String proxyPassword,
                         String proxyRealm) {
    	HttpHost hcProxyHost = new HttpHost(proxyHost, proxyPort);
        // Proxy credentials are stored only when a username is given, and are bound to the proxy's
        // own host and port; the proxy route below is set either way.
        if (!StringTools.isEmpty(proxyUsername)) {
            client.getCredentialsProvider().setCredentials(

                    new AuthScope(proxyHost, proxyPort),

                    new UsernamePasswordCredentials(proxyUsername, proxyPassword));
        }

        client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, hcProxyHost);
    }

    @Override
    public void setSocketTimeout(int socketTimeout) {
        // The value is in milliseconds and limits waiting for data on the socket; under standard
        // socket semantics 0 means wait indefinitely.
        HttpConnectionParams.setSoTimeout(client.getParams(), socketTimeout);
    }

    public HttpApache4GetMethod getGetMethod(String url) {
        return new HttpApache4GetMethod(url, this);
    }

    public HttpApache4PostMethod getPostMethod(final String url) {
        return new HttpApache4PostMethod(url, this);
    }

    @Override
    public DefaultHttpClient getDelegateObject() {
        return client;
    }

    HttpRequestInterceptor preemptiveAuthHandler = new HttpRequestInterceptor() {
        public void process(final HttpRequest request, final HttpContext context)
                throws HttpException, IOException {
            AuthState authState = (AuthState) context.getAttribute(ClientContext.TARGET_AUTH_STATE);
            CredentialsProvider credsProvider = (CredentialsProvider)
                    context.getAttribute(ClientContext.CREDS_PROVIDER);
            HttpHost targetHost = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
            // If no auth scheme avaialble yet, try to initialize it preemptively
            if (authState.getAuthScheme() == null) {
                // Credentials are looked up for the exact target host and port, so a match comes
                // from credentials stored for that host or from ones stored under AuthScope.ANY
                // through setCredentials("any", ...).
                AuthScope authScope = new AuthScope(targetHost.getHostName(), targetHost.getPort());
                org.apache.http.auth.Credentials creds = credsProvider.getCredentials(authScope);
                if (creds != null) {
                    // Installing BasicScheme with the found credentials sends a Basic
                    // Authorization header on this request without waiting for a 401 challenge; if
                    // a scheme is already set or nothing matches, the request is left unchanged.
                    authState.setAuthScheme(new BasicScheme());
                    authState.setCredentials(creds);
                }
            }
        }
    };
}
