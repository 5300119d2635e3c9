/*
 * Adapts a Commons HttpClient 3 method object to the RIDC method interface. It forwards headers,
 * the query string, redirect and parameter settings to the wrapped method and converts responses
 * back into RIDC types. Subclasses create the wrapped method and set the owning client. execute
 * then logs the request, runs the method on that client's shared HttpClient and logs the response.
 * Both log calls use the same log id, so a request and its response can be matched in the trace
 * output.
 */
package oracle.stellent.ridc.protocol.http.apache3.impl;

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
import oracle.stellent.ridc.common.util.NameValuePair;
import oracle.stellent.ridc.common.util.ServiceLog;
import oracle.stellent.ridc.protocol.http.apache3.utils.Apache3Utils;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.StatusLine;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

public abstract class HttpApache3Method<M extends HttpMethodBase> implements RIDCHttpMethod {
    /**
     * Set by the subclass constructor; every method here dereferences it.
     */
    protected M apacheMethod = null;
    protected HttpApache3Client ridcClient;
    protected ServiceLog serviceLog;

    private ILog m_log = LogFactory.getLog(HttpApache3Method.class);

    public void releaseConnection() {
        // Hands the connection back to the client's connection manager; call it once the response
        // body is no longer needed, since the body stream reads from that connection.
        apacheMethod.releaseConnection();
    }

    public M getDelegateObject() {
        return apacheMethod;
    }

    public int getStatusCode() {
        return apacheMethod.getStatusCode();
    }

    public URI getURI() throws URISyntaxException {
        try {
            org.apache.commons.httpclient.URI uri = apacheMethod.getURI();
            // The library URI is turned into text and parsed again. A string that java.net.URI
            // rejects surfaces as URISyntaxException, while a failure in the library's own getURI
            // becomes an IllegalArgumentException.
            return new URI(uri.toString());
        } catch (URIException e) {
            throw new IllegalArgumentException("Invalid uri - " + e.getMessage());
        }
    }

    public InputStream getResponseBodyAsStream() throws IOException {
        return apacheMethod.getResponseBodyAsStream();
    }

    public void setRequestHeader(String headerName, String headerValue) {
        apacheMethod.setRequestHeader(headerName, headerValue);
    }

    public RIDCHttpHeader getResponseHeader(String headerName) {
        Header responseHeader = apacheMethod.getResponseHeader(headerName);
        // A header absent from the response yields null rather than an empty header.
        if (responseHeader != null) {
            return new RIDCHttpHeaderImpl(responseHeader.getName(), responseHeader.getValue());
        } else {
            return null;
        }
    }

    public void setQueryString(List<oracle.stellent.ridc.common.util.NameValuePair> params) {
        apacheMethod.setQueryString(Apache3Utils.convert(params));
    }

    /**
     * Obtain a List of Header objects associated with the header methods
     *
     * @return A list of Header objects associated with this method
     */
    public List<RIDCHttpHeader> getResponseHeaders() {
        Header[] responseHeaders = apacheMethod.getResponseHeaders();
        return Apache3Utils.convertToRIDCHeaders(responseHeaders);
    }

    public String getStatusLine() {
        // Meant for use after execute has read a response, when the library has a status line to
        // return.
        StatusLine statusLine = apacheMethod.getStatusLine();
        return statusLine.toString();
    }

    public void setFollowRedirects(boolean followRedirects) {
        apacheMethod.setFollowRedirects(followRedirects);
    }

    public void addRequestHeader(String name, String value) {
        apacheMethod.addRequestHeader(name, value);
    }

    public void setCookiePolicy(String cookiePolicy) {
        // Passing idcAllCookies, the spec the client registers, selects that custom cookie
        // handling for this request only.
        HttpMethodParams params = apacheMethod.getParams();
        params.setCookiePolicy(cookiePolicy);
    }

    public void setParameter(String param, String value) {
        HttpMethodParams params = apacheMethod.getParams();
        // HttpClient 3 reads flags such as http.protocol.single-cookie-header as Boolean objects
        params.setParameter(param, ("true".equals(value) || "false".equals(value)) ? (Object) Boolean.valueOf(value) : value);

    }

    public RIDCHttpClient getRidcClient() {
        return ridcClient;
    }

    /**
     * Execute method.
     *
     * @return http status code
     * @throws IOException if there was communication problem
     */
    public int execute() throws IOException {
        // Logging code START
        String logID = (serviceLog != null) ? serviceLog.getLogId() : ServiceLog.toId(System.nanoTime());
        // The id comes from the attached service log when one is set, and otherwise from the
        // current nanosecond clock. The same id tags both the request entry and the response
        // entry.
        logRequest(logID, apacheMethod);

        HttpClient httpClient = (HttpClient) getRidcClient().getDelegateObject();
        // The method runs against the client's shared state, so cookies it receives are visible to
        // later methods of the same client. An IOException here propagates and skips the response
        // log.
        int status = httpClient.executeMethod(apacheMethod);
        logResponse(logID, apacheMethod);
        // Logging code STOP
        return status;
    }

    public void setServiceLog(ServiceLog serviceLog) {
        this.serviceLog = serviceLog;
    }

    /**
     * Default dummy impl.
     *
     * @param logID
     * @param method
     */
    protected void logRequest(String logID, M method) {

    }

    @SuppressWarnings("rawtypes")
    protected void logResponse(String logID, M method) {
        // The message is built only when trace logging is on, so the cookie and header loops cost
        // nothing otherwise.
        if (m_log.isLogEnabled(ILog.Level.TRACE)) {
            StringBuilder sb = new StringBuilder();
            // Any method that is not a PostMethod is labelled GET.
            String m = (method instanceof PostMethod) ? "POST " : "GET ";
            sb.append(m).append("response status: ").append(this.getStatusCode());
            sb.append(" ").append(this.getStatusLine()).append("\n");
            try {
                // A URI that fails to parse only drops its own line; the rest of the entry still
                // prints.
                sb.append("URI: ").append(this.getURI()).append("\n");
            } catch (URISyntaxException e) {
                // do nothing
            }
            sb.append("Client cookies: \n");
            for (RIDCCookie cookie : this.getRidcClient().getCookies()) {
                sb.append("  ").append(cookie.toString()).append("; domain=").append(cookie.getDomain()).append("\n");
            }
            sb.append("Response headers: \n");
            for (RIDCHttpHeader clHeader : this.getResponseHeaders()) {
                sb.append("  ").append(clHeader.getName()).append(": ").append(clHeader.getValue());
                sb.append("\n");
            }
            // The [<-] prefix marks a response entry, paired with the [->] prefix on request
            // entries.
            m_log.log(String.format("[<-]%s [RESPONSE]\n%s", logID, sb.toString()), ILog.Level.TRACE);
        }
    }

}
