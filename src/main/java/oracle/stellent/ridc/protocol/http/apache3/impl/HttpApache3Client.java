/*
 * Wraps one Commons HttpClient 3 instance behind the RIDC client interface, holding the connection
 * settings, proxy, credentials and cookie state that every request created here shares. Get and
 * post method objects keep a reference back to this wrapper and run on the HttpClient returned by
 * getDelegateObject, so cookies set by one response are sent with the next. When the class loads,
 * a static block registers a custom cookie spec under the name idcAllCookies, and a method can
 * then select it by that name.
 */
package oracle.stellent.ridc.protocol.http.apache3.impl;

import java.util.List;

import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.common.http.RIDCHttpClient;
import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.protocol.http.apache3.utils.AllCookieSpec;
import oracle.stellent.ridc.protocol.http.apache3.utils.Apache3Utils;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.cookie.CookiePolicy;

public class HttpApache3Client implements RIDCHttpClient
{

    static {
        CookiePolicy
                .registerCookieSpec("idcAllCookies", AllCookieSpec.class);
    }

    private HttpClient httpClient = null;

    public HttpApache3Client(boolean multithreaded) {
        this.httpClient = new HttpClient();
        // send all cookies in a single Cookie header
        httpClient.getParams().setParameter(
                "http.protocol.single-cookie-header", Boolean.TRUE);
        // Without this flag the default HttpClient connection manager is kept, and it serves one
        // connection at a time. The pooled manager lets several threads share the client, and
        // stale checking tests a pooled connection before it is reused.
        if (multithreaded) {
            MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
            connectionManager.getParams().setStaleCheckingEnabled(true);
            this.httpClient.setHttpConnectionManager(connectionManager);
        }
    }

    public void clear() {
        // Removes every client parameter, including the single-cookie-header flag set in the
        // constructor and any socket timeout, so those fall back to library defaults.
        httpClient.getParams().clear();
    }

    public void setSocketTimeout(int socketTimeout) {
        httpClient.getParams().setSoTimeout(socketTimeout);
    }

    public void setProxy(String proxyHost, int proxyPort,
            String proxyUsername, String proxyPassword, String proxyRealm) {
        httpClient.getHostConfiguration().setProxy(proxyHost, proxyPort);
        UsernamePasswordCredentials creds = null;
        // An empty username leaves creds null, so any proxy credentials set earlier are replaced
        // with none.
        if (!StringTools.isEmpty(proxyUsername)) {
            creds = new UsernamePasswordCredentials(proxyUsername, proxyPassword);
        }
        httpClient.getState().setProxyCredentials(AuthScope.ANY, creds);
    }


    public void setCredentials(String scope, Credentials idcCredentials) {
        org.apache.commons.httpclient.Credentials credentials = Apache3Utils.getCredentials(idcCredentials);
        // Credentials are stored for AuthScope.ANY, so they are offered to any host, port and
        // realm that asks.
        httpClient.getState().setCredentials(AuthScope.ANY, credentials);
    }

    public void setAuthenticationPreemptive(boolean authenticationPreemptive) {
        httpClient.getParams()
                .setAuthenticationPreemptive(authenticationPreemptive);
    }



    public List<RIDCCookie> getCookies() {
        Cookie[] cookies = httpClient.getState().getCookies();
        return Apache3Utils.convert(cookies);
    }

    public void addCookie(RIDCCookie cookie) {
        org.apache.commons.httpclient.Cookie apacheCookie = new org.apache.commons.httpclient.Cookie(cookie.getDomain(),
                cookie.getName(), cookie.getValue(), cookie.getPath(),
                cookie.getMaxAge(), cookie.isSecure());
        httpClient.getState().addCookie(apacheCookie);
    }


    public void resetState() {
        // A fresh state drops all cookies and all server and proxy credentials. The proxy host and
        // port are kept in the host configuration, so they stay.
        httpClient.setState(new HttpState());
    }

    // Requests
    public HttpApache3GetMethod getGetMethod(String path) {
        return new HttpApache3GetMethod(path, this);
    }

    public HttpApache3PostMethod getPostMethod(String path) {
        return new HttpApache3PostMethod(path, this);
    }

    public HttpClient getDelegateObject() {
        return this.httpClient;
    }

}
