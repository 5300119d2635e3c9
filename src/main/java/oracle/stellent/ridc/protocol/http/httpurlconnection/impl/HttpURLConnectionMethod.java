/*
 * Sends one HTTP request through a java.net.HttpURLConnection and exposes the resulting status,
 * headers and body. Callers first configure the shared Request (headers, query string, cookie
 * policy, redirect flag). Then execute takes a connection from the client's factory, applies
 * timeouts and authorization, writes headers and cookies, stores response cookies in the client's
 * cookie store and loops on 300–303 redirects. The last Response is kept in a field that every
 * response accessor reads, so those accessors need execute to have run first, and
 * releaseConnection disconnects it.
 */
package oracle.stellent.ridc.protocol.http.httpurlconnection.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Map;

import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.common.http.RIDCHttpHeader;
import oracle.stellent.ridc.common.http.RIDCHttpMethod;
import oracle.stellent.ridc.common.http.impl.RIDCHttpHeaderImpl;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.common.util.HttpUtils;
import oracle.stellent.ridc.common.util.NameValuePair;
import oracle.stellent.ridc.common.util.ServiceLog;
import oracle.stellent.ridc.protocol.ProtocolException;

/**
 * Supporting functionality for <code>RIDCHttpMethod</code> implementations using {@link HttpURLConnectionClient http-urlconnection protocol}.
 * 
 */
public abstract class HttpURLConnectionMethod implements RIDCHttpMethod {

    /**
     * Compared after incrementing redirectCount, so hops 1 to 15 are followed and a 16th redirect
     * status is returned to the caller instead.
     */
    private static final int MAX_REDIRECTS = 15;
    static final ILog LOG = LogFactory.getLog(HttpURLConnectionMethod.class);

    final HttpURLConnectionClient client;
    /**
     * Mutable request state shared with subclasses; setQueryString and each followed redirect
     * replace its uri.
     */
    final Request request;
    /**
     * Set by execute to the latest connection's response; it is null before execute and briefly
     * between redirect hops.
     */
    private Response response;
    /**
     * Only the exact value idcAllCookies selects accepting cookies; any other value, including
     * null, rejects them.
     */
    private String cookiePolicy;
    private int redirectCount = 0;

    protected ServiceLog serviceLog = null;

    /**
     * Filled by the first getResponseHeaders call and returned unchanged on later calls.
     */
    private List<RIDCHttpHeader> responseHeaders;
    /**
     * Joined Cookie value sent on the latest hop, kept so logRequest can print it; it is null when
     * no stored cookie matched.
     */
    private String cookieHeader;

    protected HttpURLConnectionMethod(final String uri, final String method,
            final HttpURLConnectionClient client) {
        this.client = client;
        // URI.create throws IllegalArgumentException for malformed text, so a bad uri fails here
        // rather than at execute.
        request = new Request(URI.create(uri), method);
    }

    @Override
    public void addRequestHeader(final String name, final String value) {
        // Appends, so repeated names collect several values that writeOutBoundHeaders later joins
        // with commas; setRequestHeader replaces them instead.
        request.headers.add(name, value);
    }

    @Override
    public InputStream getResponseBodyAsStream() throws IOException,
            ProtocolException {
        return response.getInputStream();
    }

    @Override
    public RIDCHttpHeader getResponseHeader(final String headerName)
            throws ProtocolException {
        String headerValue = null;
        // Scans entries so the name match is case-insensitive; only the first value of the first
        // matching name is used, and a name with no values yields null rather than a header.
        for (final Map.Entry<String, List<String>> header : response.headers
                .entrySet()) {
            if (header.getKey().equalsIgnoreCase(headerName)) {
                final List<String> values = header.getValue();
                headerValue = (values != null && values.size() > 0) ? values.get(0) : null;
                break;
            }
        }
        return (headerValue != null) ? new RIDCHttpHeaderImpl(headerName, headerValue)
                : null;
    }

    @Override
    public List<RIDCHttpHeader> getResponseHeaders() throws ProtocolException {
        if (responseHeaders == null) {
            final List<RIDCHttpHeader> headers = new ArrayList<RIDCHttpHeader>();
            // Each value of a multi-valued header becomes its own entry, e.g. two Set-Cookie
            // values give two headers with the same name.
            for (final Map.Entry<String, List<String>> header : response.headers
                    .entrySet()) {
                final String name = header.getKey();
                for (final String value : header.getValue()) {
                    headers.add(new RIDCHttpHeaderImpl(name, value));
                }
            }
            responseHeaders = headers;
        }
        return responseHeaders;
    }

    @Override
    public int getStatusCode() throws ProtocolException {
        // An IOException from reading the status is wrapped, so callers only see
        // ProtocolException.
        try {
            return response.getStatusCode();
        } catch (final IOException e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public String getStatusLine() throws ProtocolException {
        try {
            return response.getStatusLine();
        } catch (final IOException e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public URI getURI() throws URISyntaxException {
        // Before execute this is the requested URI; afterwards it is the URL the last connection
        // used, which reflects any followed redirects.
        return (response != null) ? response.getURI() : request.uri;
    }

    @Override
    public void releaseConnection() {
        if (response != null) {
            response.release();
        }
    }

    @Override
    public void setCookiePolicy(final String policy) {
        this.cookiePolicy = policy;
    }

    private CookiePolicy getCookiePolicy() {
        if ("idcAllCookies".equals(cookiePolicy)) {
            return CookiePolicy.ACCEPT_ALL;
        } else {
            return CookiePolicy.ACCEPT_NONE;
        }
    }

    @Override
    public void setParameter(final String param,
            final String value) {
        // ignored
    }

    /**
     * Builds form-encoded text, e.g. pairs (a, "x y") and (b, "&") give a=x+y&b=%26; an empty list
     * gives an empty string.
     */
    static String urlencode(final List<NameValuePair> paramList) {
        final StringBuilder encoded = new StringBuilder();
        boolean first = true;
        for (final NameValuePair param : paramList) {
            if (!first) {
                encoded.append('&');
            }
            encoded.append(urlEncode(param.getName()));
            encoded.append('=');
            encoded.append(urlEncode(param.getValue()));
            first = false;
        }
        return encoded.toString();
    }

    @Override
    public void setQueryString(final List<NameValuePair> paramList) {
        // The encoded pairs go through HttpUtils.replaceQueryString, and the returned URI is used
        // by the next execute.
        request.uri = HttpUtils.replaceQueryString(request.uri,
                urlencode(paramList));
    }

    private static final String urlEncode(final String s) {
        try {
            // UTF-8 is a charset every JVM must support, so the fallback to the raw string is not
            // expected to run.
            return URLEncoder.encode(s, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            return s;
        }
    }

    @Override
    public void setRequestHeader(final String headerName,
            final String headerValue) {
        // putSingle drops any values added earlier under this name.
        request.headers.putSingle(headerName, headerValue);
    }

    @Override
    public HttpURLConnectionClient getRidcClient() {
        return client;
    }

    @Override
    public int execute() throws IOException, ProtocolException {
        // The service log id is reused when one is set, so the request and response traces share
        // it; otherwise an id is made from the current nano time.
        final String logID = (serviceLog != null) ? serviceLog.getLogId()
                : ServiceLog.toId(System.nanoTime());

        // A new manager per execute wraps the client's shared cookie store, so cookies persist
        // across calls while the policy follows the current setting.
        final CookieManager cookieManager = new CookieManager(
                client.cookieStore, getCookiePolicy());

        // toURL throws IllegalArgumentException for a relative URI, before any connection is
        // opened.
        URL requestURL = request.uri.toURL();
        // manual redirect handling
        boolean retry = false;
        // Each pass opens a new connection for requestURL; the loop repeats only after a followed
        // redirect and otherwise returns from inside.
        do {
            final HttpURLConnection uc = client.urlConnectionFactory
                    .openConnection(requestURL);
            uc.setDoInput(true);
            uc.setRequestMethod(request.method);

            // Built-in redirect following is off so that every hop passes through this loop, which
            // saves that hop's cookies and counts it.
            uc.setInstanceFollowRedirects(false);

            final int timeout = client.socketTimeout;
            // A negative socketTimeout keeps the connection defaults; zero is passed through, and
            // HttpURLConnection treats it as no timeout.
            if (timeout >= 0) {
                uc.setConnectTimeout(timeout);
                uc.setReadTimeout(timeout);
            }

            // Proxy and preemptive Basic authorization are applied to the request on every pass,
            // including redirect hops, before the headers are written.
            request.proxyAuthorization(client.proxyAuthorization);

            if (client.preemptiveAuthentication
                    && client.hasBasicCredentials()) {
                request.authorization((Credentials.BasicCredentials) client.idcCredentials);
            }

            // Headers and cookies have to be set before getResponseCode, which sends the request.
            writeOutBoundRequest(uc, cookieManager);

            // Logged after writing, so cookieHeader matches this hop.
            logRequest(logID, cookieManager);
            final int statusCode = uc.getResponseCode();

            response = new Response(uc);

            try {
                // Response cookies are saved under the connection's URL, so each hop's Set-Cookie
                // headers reach the store before the next hop reads cookies from it.
                cookieManager.put(response.getURI(), uc.getHeaderFields());
            } catch (final URISyntaxException e) {
                throw new ProtocolException(e);
            }

            logResponse(logID);

            // client may want to release connection
            retry = false;
            // Only 300–303 are followed; every other status, 307 and 308 included, is returned at
            // once, and method and headers are kept for the next hop.
            if (request.followRedirects) {
                switch (statusCode) {
                case 300:
                case 301:
                case 302:
                case 303:
                    // Past the limit the break leaves retry false, so the redirect status itself
                    // is returned.
                    if (++redirectCount > MAX_REDIRECTS) {
                        break;
                    }

                    final String location = response.headers
                            .getFirst("Location");
                    // A redirect without Location is likewise returned unchanged.
                    if (location == null) {
                        break;
                    }
                    requestURL = new URL(requestURL, location);
                    try {
                        request.uri = requestURL.toURI();
                    } catch (final URISyntaxException e) {
                        // A URL that cannot become a URI is reported as MalformedURLException with
                        // the syntax error as cause, so execute still throws only IOException or
                        // ProtocolException.
                        final MalformedURLException ioe = new MalformedURLException();
                        ioe.initCause(e);
                        throw ioe;
                    }
                    retry = true;
                    break;
                }
            }
            if (!retry) {
                return statusCode;
            }
            // The redirect response is disconnected before the next hop opens a new connection.
            response.release();
            response = null;
        } while (true);
    }

    void writeOutBoundRequest(final HttpURLConnection uc,
            final CookieManager cookieManager) throws IOException {
        writeOutBoundHeaders(request.headers, uc);
        // Reset first so that a hop with no matching cookies does not log the previous hop's
        // header.
        cookieHeader = null;
        // explicitly add Cookie/Cookie2 headers because the
        // HttpURLConnection does not add any on its own
        final List<String> cookies = cookieManager.get(request.uri,
                uc.getRequestProperties()).get("Cookie");
        if (cookies != null && !cookies.isEmpty()) {
            // Cookie values are joined with "; " into a single header, e.g. [a=1, b=2] gives "a=1;
            // b=2", and Cookie2: $Version=1 is sent alongside.
            final StringBuilder sb = new StringBuilder(cookies.get(0));
            for (int i = 1; i < cookies.size(); i++) {
                sb.append("; ").append(cookies.get(i));
            }
            cookieHeader = sb.toString();
            uc.setRequestProperty("Cookie", cookieHeader);
            uc.setRequestProperty("Cookie2", "$Version=1");
        }
    }

    /**
     * Joins multiple values with commas into one property, e.g. Accept [a, b] becomes "a,b",
     * because setRequestProperty replaces rather than appends; an empty value list sets an empty
     * string.
     */
    private static void writeOutBoundHeaders(
            final MultivaluedMap<String, String> headers,
            final HttpURLConnection uc) {
        for (final Map.Entry<String, List<String>> header : headers.entrySet()) {
            final List<String> headerValues = header.getValue();
            if (headerValues.size() == 1) {
                uc.setRequestProperty(header.getKey(), headerValues.get(0));
            } else {
                final StringBuilder b = new StringBuilder();
                boolean add = false;
                for (final Object value : headerValues) {
                    if (add) {
                        b.append(',');
                    }
                    add = true;
                    b.append(value);
                }
                uc.setRequestProperty(header.getKey(), b.toString());
            }
        }
    }

    String logRequestType() {
        return "[STANDARD REQUEST]";
    }

    /**
     * Subclasses append their body description to the trace; called only when TRACE logging is on.
     */
    abstract void logRequestBody(final StringBuilder sb,
            final Formatter f);

    private void logRequest(final String logID,
            final CookieManager cookieManager) {
        // Returns early so that no trace text is built unless TRACE is enabled.
        if (!LOG.isLogEnabled(ILog.Level.TRACE)) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        final Formatter f = new Formatter(sb);
        f.format("[->]%s %s\n", logID, logRequestType());
        f.format("%s %s\n", request.method, request.uri);
        sb.append("Client cookies:\n");
        for (final RIDCCookie cookie : getRidcClient().getCookies()) {
            f.format("  %s; domain=%s\n", cookie, cookie.getDomain());
        }
        sb.append("Request headers:\n");
        logHeaders(sb, f, request.headers);
        // Printed on its own because the cookie header was set on the connection, not in
        // request.headers.
        if (cookieHeader != null) {
            f.format("  Cookie: %s\n", cookieHeader);
            sb.append("  Cookie2: $Version=1\n");
        }
        logRequestBody(sb, f);
        LOG.log(sb.toString(), ILog.Level.TRACE);
    }

    private static void logHeaders(final StringBuilder sb,
            final Formatter f,
            final Map<String, List<String>> headers) {
        for (final Map.Entry<String, List<String>> header : headers.entrySet()) {
            final String name = header.getKey();
            for (String value : header.getValue()) {
                // Basic credentials are masked in any header whose name ends with Authorization,
                // Proxy-Authorization included; other schemes are printed unchanged.
                if (name.endsWith("Authorization") && value != null
                        && value.startsWith("Basic ")) {
                    value = "Basic ########";
                }
                f.format("  %s: %s\n", name, value);
            }
        }
    }

    private void logResponse(final String logID) {
        if (!LOG.isLogEnabled(ILog.Level.TRACE)) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        final Formatter f = new Formatter(sb);
        f.format("[<-]%s [RESPONSE]\n", logID);
        // Errors reading status or URI are written into the log text rather than thrown, so
        // logging does not end execute.
        try {
            sb.append(request.method).append(" response status: ")
                    .append(getStatusCode());
            sb.append(" ").append(getStatusLine()).append("\n");
        } catch (final ProtocolException e) {
            sb.append("Error reading response status: ").append(e.getMessage());
        }
        try {
            sb.append("URI: ").append(getURI()).append("\n");
        } catch (final URISyntaxException e) {
            sb.append("Error reading URI: ").append(e.getMessage());
        }
        sb.append("Client cookies: \n");
        for (final RIDCCookie cookie : getRidcClient().getCookies()) {
            sb.append("  ").append(cookie.toString()).append("; domain=")
                    .append(cookie.getDomain()).append("\n");
        }
        sb.append("Response headers: \n");
        logHeaders(sb, f, response.headers);
        LOG.log(sb.toString(), ILog.Level.TRACE);
    }

    @Override
    public void setServiceLog(final ServiceLog serviceLog) {
        this.serviceLog = serviceLog;
    }

}
