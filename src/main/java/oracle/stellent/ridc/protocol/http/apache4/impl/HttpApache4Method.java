/*
 * Holds the shared request and response lifecycle for the Apache-backed RIDC methods. Subclasses
 * build the request object in method, callers adjust its headers, params and query string, and
 * execute sends it through the wrapper's current delegate client. execute stores the response and
 * a fresh execution context, which the status, header, body and URI getters then read, so those
 * getters need execute to have run first. The logging hooks run before and after sending and share
 * one log id.
 */
package oracle.stellent.ridc.protocol.http.apache4.impl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.common.http.RIDCHttpClient;
import oracle.stellent.ridc.common.http.RIDCHttpHeader;
import oracle.stellent.ridc.common.http.RIDCHttpMethod;
import oracle.stellent.ridc.common.http.impl.RIDCHttpHeaderImpl;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.common.util.HttpUtils;
import oracle.stellent.ridc.common.util.NameValuePair;
import oracle.stellent.ridc.common.util.ServiceLog;
import oracle.stellent.ridc.protocol.http.apache4.utils.Apache4Utils;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

/**
 * Base class for the Apache4 HTTP methods
 * @param <M> The type of HTTP method
 */
public abstract class HttpApache4Method<M extends HttpRequestBase> implements RIDCHttpMethod {
    protected M method = null;
    /**
     * Set only by execute and kept until the next execute; every response getter reads it.
     */
    private HttpResponse response;
    /**
     * Execution context of the latest execute, or null before the first; getURI uses it to report
     * where the request actually ended up.
     */
    private HttpContext context;
    protected HttpApache4Client httpClient;
    protected ServiceLog serviceLog;

    private ILog m_log = LogFactory.getLog(HttpApache4Method.class);

    @Override
    public void addRequestHeader(String name, String value) {
        method.addHeader(name, value);
    }

    public InputStream getResponseBodyAsStream() throws IOException {
        return response.getEntity().getContent();
    }

    public RIDCHttpHeader getResponseHeader(String headerName) {
        Header[] headers = response.getHeaders(headerName);
        // Only the first header with that name is returned, and null when the response has none.
        if (headers != null && headers.length > 0) {
            return new RIDCHttpHeaderImpl(headers[0].getName(), headers[0].getValue());
        }
        return null;
    }

    @Override
    public List<RIDCHttpHeader> getResponseHeaders() {
        Header[] allHeaders = response.getAllHeaders();
        return Apache4Utils.convertToRIDCHeaders(allHeaders);
    }

    @Override
    public int getStatusCode() {
        return response.getStatusLine().getStatusCode();

    }

    @Override
    public String getStatusLine() {
        return response.getStatusLine().toString();
    }

    public URI getURI() throws URISyntaxException {
    	// Return original method URI if context is not available
        if (context == null) {
            return method.getURI();
        }

        HttpUriRequest currentReq = (HttpUriRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
        HttpHost currentHost = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
        return currentReq.getURI().isAbsolute() ? currentReq.getURI() :
                new URI(currentHost.toURI()).resolve(currentReq.getURI());
    }

    @Override
    public void releaseConnection() {
        // abort ends the request outright instead of consuming the response, so the connection is
        // closed rather than kept for reuse.
        method.abort();
    }

    public void setCookiePolicy(String cookiePolicy) {
        HttpClientParams.setCookiePolicy(method.getParams(), cookiePolicy);
    }

    public void setFollowRedirects(boolean followRedirects) {
        HttpClientParams.setRedirecting(method.getParams(), followRedirects);
    }

    public void setRequestHeader(String headerName, String headerValue) {
        method.setHeader(headerName, headerValue);
    }

    @Override
    public void setParameter(String param, String value) {
        method.getParams().setParameter(param, value);
    }

    public void setQueryString(List<NameValuePair> nvpairList) {
        // Pairs are form-encoded as UTF-8 and replace the whole existing query, e.g.
        // IdcService=GET_FILE and dID=5 become IdcService=GET_FILE&dID=5, with spaces written as
        // +.
        String formattedString = URLEncodedUtils.format(Apache4Utils.convertNVPair(nvpairList), HTTP.UTF_8);
        URI uri = HttpUtils.replaceQueryString(method.getURI(), formattedString);
        method.setURI(uri);
    }

    @Override
    public RIDCHttpClient getRidcClient() {
        return httpClient;
    }

    public int execute() throws IOException {
        // A caller-supplied service log keeps request and response entries under its id; otherwise
        // an id is derived from the nanosecond clock.
        String logID = (serviceLog != null ? serviceLog.getLogId() :
                ServiceLog.toId(System.nanoTime()));
        logRequest(logID, method);
        DefaultHttpClient client = (DefaultHttpClient) getRidcClient().getDelegateObject();
        // A new context per call ties getURI to this execution's redirects. logRequest runs before
        // this line, so during it the context is still the previous one or null.
        context = new BasicHttpContext();
        response = client.execute(method, context);
        logResponse(logID, method, response);
        return response.getStatusLine().getStatusCode();
    }

    @Override
    public void setServiceLog(ServiceLog serviceLog) {
        this.serviceLog = serviceLog;
    }


    /**
     * Empty hook; the post method overrides it to trace the outgoing request.
     */
    protected void logRequest(String logID, M method) {

    }

    protected void logResponse(String logID, M method, HttpResponse httpResponse) {
        if (m_log.isLogEnabled(ILog.Level.TRACE)) {
            StringBuilder sb = new StringBuilder();
            // Any request that is not an HttpPost is labelled GET in the trace.
            String m = (method instanceof HttpPost ? "POST " : "GET "); //$NON-NLS-1$ //$NON-NLS-2$

            sb.append(m).append("response status: ").append(getStatusCode());  //$NON-NLS-1$

            sb.append(" ").append(getStatusLine()).append("\n"); //$NON-NLS-2$

            try {
                // A URI that cannot be built is left out of the trace instead of failing the call.
                sb.append("URI: ").append(getURI()).append("\n"); //$NON-NLS-2$
            } catch (URISyntaxException e) {

            }

            // Client Cookies
            sb.append("Client cookies: \n"); //$NON-NLS-1$ //$NON-NLS-2$
            // Cookies come from the shared client store, so they include any this response just
            // set.
            for (RIDCCookie cookie : getRidcClient().getCookies()) {
                sb.append("  ").append(cookie.toString()).append("; domain=").append(cookie.getDomain()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$ //$NON-NLS-4$
            }

            // Headers
            sb.append("Response headers: \n"); //$NON-NLS-1$ //$NON-NLS-2$

            for (RIDCHttpHeader h : getResponseHeaders()) {
                sb.append("  ").append(h.getName()).append(": ").append(h.getValue()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                sb.append("\n");
            }

            m_log.log(String.format("[<-]%s [RESPONSE]\n%s", logID, sb.toString()), ILog.Level.TRACE); //$NON-NLS-1$
        }
    }
}
