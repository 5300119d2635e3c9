/*
 * Sends one HTTP POST over the shared connection from the owning client and returns its status
 * code. The body comes from whichever entity was set last, checked in a fixed order: a multipart
 * part list first, then raw bytes, then name/value form parameters. The setters only record state
 * in fields; execute() reads that state, picks the matching overload of logRequest, posts, stores
 * the response in the inherited m_response and then logs the response. The multipart path takes
 * its boundary from OracleUtils and must use the same bytes for both the Content-Type header and
 * the encoded body.
 */
package oracle.stellent.ridc.protocol.http.oracle.impl;

import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.HttpOutputStream;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.common.http.RIDCHttpHeader;
import oracle.stellent.ridc.common.http.RIDCHttpPart;
import oracle.stellent.ridc.common.http.RIDCHttpPostMethod;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.common.util.ServiceLog;
import oracle.stellent.ridc.model.TransferFile;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.http.oracle.utils.OracleUtils;

/**
 * Make HTTP POST request to Oracle server.
 * This class will make a multi-part POST request, a raw data POST request
 * or a common form POST request, depending on the request entity that was set.
 **/

public class HttpOraclePostMethod extends HttpOracleMethod implements RIDCHttpPostMethod {
    private ILog m_log = LogFactory.getLog(HttpOraclePostMethod.class);

    /**
     * Raw body bytes, already encoded by setRequestEntity(String, ...); used only when no
     * multipart list is set.
     */
    byte[] m_data = null;
    /**
     * Parts are written in list order; a non-null list makes execute() ignore m_data and the form
     * parameters.
     */
    private List<RIDCHttpPart<?>> m_multipartParts;
    /**
     * Charset given to either setRequestEntity overload; used when logging raw data and handed on
     * to the multipart encoder.
     */
    private String m_encoding;

    HttpOraclePostMethod(URL url, HttpOracleClient httpOracleClient) {
        super(url, httpOracleClient);
    }

    public int execute() throws ProtocolException, IOException {
        HTTPConnection con = this.getRidcClient().getDelegateObject();
        // Takes the inherited redir_mod off the shared connection before posting, so it does not
        // act on this request.
        con.removeModule(redir_mod);
        // The form array is built on every call, even when a multipart or raw body is sent
        // instead.
        NVPair[] form_data = new NVPair[m_formData.size()];
        form_data = m_formData.toArray(form_data);

        HttpOutputStream httpOS = null;
        byte[] multipartBoundaryLine = null;
        try {
            if (m_multipartParts != null) {
                // The total length of a multipart body is not computed in advance;
                // HTTPClient 0.3-3 chunks a stream of unknown length by itself, one chunk per write
                multipartBoundaryLine = OracleUtils.getMultipartBoundaryLineBytes();
                // Header boundary skips the leading CRLF and the two dashes of the boundary line
                setRequestHeader("Content-Type", OracleUtils.ContTypeHdrVal + new String(multipartBoundaryLine, 4, multipartBoundaryLine.length - 4, "8859_1"));
            }

            NVPair[] headers = new NVPair[m_headers.size()];
            headers = m_headers.toArray(headers);

            HTTPResponse response = null;
            // Uses the service log's ID when one is set, otherwise a fresh one from nanoTime, so
            // the request and response entries share one tag.
            String logID = m_serviceLog != null ? m_serviceLog.getLogId() : ServiceLog.toId(System.nanoTime());
            if (m_multipartParts != null) {
                try {
                    logRequest(logID, m_url.getFile(), headers, m_multipartParts, m_encoding);
                    httpOS = new HttpOutputStream();
                    // Post is handed the open stream before any body bytes exist; the body is then
                    // written into httpOS by the encoder, and the close in the finally block ends
                    // it, including when encoding throws.
                    response = con.Post(m_url.getFile(), httpOS, headers);
                    OracleUtils.multipartEncode(m_multipartParts, this.m_encoding, multipartBoundaryLine, httpOS);
                } finally {
                    if (httpOS != null) {
                        httpOS.close();
                    }
                }
            } else if (m_data != null) {
                logRequest(logID, m_url.getFile(), headers, m_data, m_encoding);
                response = con.Post(m_url.getFile(), m_data, headers);
            } else {
                logRequest(logID, m_url.getFile(), headers, form_data);
                response = con.Post(m_url.getFile(), form_data, headers);
            }
            // The status is read only after the multipart stream has been closed, so the whole
            // body has been handed over first.
            m_response = response;
            int statusCode = m_response.getStatusCode();
            logResponse(logID);
            return statusCode;
        } catch (ModuleException exception) {
            throw new ProtocolException(exception);
        }
    }

    public void setRequestEntity(String content, String contentType, String encoding)
            throws UnsupportedEncodingException {
        // For example, contentType "text/xml" and encoding "UTF-8" give the header "text/xml;
        // charset=UTF-8". The header is set before getBytes, so an unsupported encoding throws
        // after the header has changed but before m_data has.
        this.setRequestHeader("Content-Type", contentType + "; " + "charset=" + encoding);
        this.m_data = content.getBytes(encoding);
        this.m_encoding = encoding; // Save for later
    }

    public void setRequestEntity(List<RIDCHttpPart<?>> multipartParts, String encoding) {
        // Does not clear m_data; the multipart branch in execute() wins anyway because it is
        // checked first.
        this.m_multipartParts = multipartParts;
        this.m_encoding = encoding; // Save for later
    }

    public void addParameter(String name, String value) {
        // The list is created on first use; names may repeat and keep their insertion order when
        // posted.
        if (m_formData == null) {
            m_formData = new ArrayList<NVPair>();
        }
        m_formData.add(new NVPair(name, value));
    }

    /**
     * Add credentials to Post request form data calculated using the
     * provided login form data.
     *
     * @param loginForm   a {@link oracle.stellent.ridc.IdcContext.LoginForm} login form data
     * @param credentials a {@link oracle.stellent.ridc.auth.Credentials} user credentials
     */
    public void addLoginFormCredentials(
            IdcContext.LoginForm loginForm,
            Credentials.BasicCredentials credentials) {
        // The field names come from the login form, so these pairs are posted under whatever names
        // the server's form uses.
        this.addParameter(loginForm.getUsernameField(), credentials.getUserName());
        this.addParameter(loginForm.getPasswordField(), credentials.getPassword());
    }

    /**
     * Builds the trace text only when TRACE is enabled, so nothing is formatted otherwise.
     */
    private void logRequest(String logID, String dest, NVPair[] headers, NVPair[] formData) {
        if (m_log.isLogEnabled(ILog.Level.TRACE)) {
            StringBuilder sb = new StringBuilder();
            sb.append("POST ").append(dest).append("\n");

            sb.append("Client cookies: ").append("\n");
            for (RIDCCookie cookie : this.getRidcClient().getCookies()) {
                sb.append("  ").append(cookie.toString()).append("; domain=").append(cookie.getDomain()).append("\n");
            }

            sb.append("Request headers: ").append("\n");
            for (int i = 0; i < headers.length; i++) {
                NVPair p = headers[i];
                sb.append("  ").append(p.getName()).append(": ").append(p.getValue());
                sb.append("\n");
            }
            sb.append("Request form data: ").append("\n");
            for (int i = 0; i < formData.length; i++) {
                NVPair p = formData[i];
                sb.append("  ").append(p.getName()).append(": ");
                // A value is replaced by "########" when its name, trimmed and lower-cased, ends
                // in "password", so "PassWord " and "userPassword" are both hidden; a null name is
                // shown as-is.
                sb.append((p.getName() != null && p.getName().trim().toLowerCase().endsWith("password")) ? "########" : p.getValue());
                sb.append("\n");
            }
            m_log.log(String.format("[->]%s [STANDARD REQUEST]" + "\n%s", logID, sb.toString()), ILog.Level.TRACE);
        }
    }


    /**
     * Logs the entire raw body decoded with the given encoding, so large bodies produce large
     * trace entries.
     */
    private void logRequest(String logID, String dest, NVPair[] headers, byte[] data, String encoding) {
        if (m_log.isLogEnabled(ILog.Level.TRACE)) {
            StringBuilder sb = new StringBuilder();
            sb.append("POST ").append(dest).append("\n");

            sb.append("Client cookies: ").append("\n");
            for (RIDCCookie cookie : this.getRidcClient().getCookies()) {
                sb.append("  ").append(cookie.toString()).append("; domain=").append(cookie.getDomain()).append("\n");
            }

            sb.append("Request headers: ").append("\n");
            for (int i = 0; i < headers.length; i++) {
                NVPair p = headers[i];
                sb.append("  ").append(p.getName()).append(": ").append(p.getValue());
                sb.append("\n");
            }

            sb.append("Request data: ").append("\n");
            try {
                sb.append(new String(data, encoding)).append("\n");
            } catch (UnsupportedEncodingException e) {
                sb.append(e.getMessage()).append("\n");
            }
            m_log.log(String.format("[->]%s [STANDARD REQUEST]" + "\n%s", logID, sb.toString()), ILog.Level.TRACE);
        }
    }

    /**
     * Only part metadata is logged: string parts with their full content, file parts by name,
     * filename, length and content type, never file bytes. Parts of any other type are skipped.
     */
    private void logRequest(String logID, String dest, NVPair[] headers, List<RIDCHttpPart<?>> multipartParts, String encoding) {
        if (m_log.isLogEnabled(ILog.Level.TRACE)) {
            StringBuilder sb = new StringBuilder();
            sb.append("POST (multipart)").append(dest).append("\n");

            sb.append("Client cookies: ").append("\n");
            for (RIDCCookie cookie : this.getRidcClient().getCookies()) {
                sb.append("  ").append(cookie.toString()).append("; domain=").append(cookie.getDomain()).append("\n");
            }

            sb.append("Request headers: ").append("\n");
            for (int i = 0; i < headers.length; i++) {
                NVPair p = headers[i];
                sb.append("  ").append(p.getName()).append(": ").append(p.getValue());
                sb.append("\n");
            }

            sb.append("multipart data: ").append("\n");
            for (RIDCHttpPart<?> p : multipartParts) {
                String partName = p.getName();
                if (RIDCHttpPart.PartType.STRING == p.getType()) {
                    String partContent = (String) p.getContent();
                    sb.append("  part (string) - name:").append(partName);
                    sb.append("; content:").append(partContent).append("\n");
                } else if (RIDCHttpPart.PartType.TRANSFERFILE == p.getType()) {
                    TransferFile file = (TransferFile) p.getContent();
                    String fileName = file.getFileName();
                    String contentType = file.getContentType();
                    long length = file.getContentLength();
                    sb.append("  part (transferfile) - name:").append(partName);
                    sb.append("; filename:").append(fileName);
                    sb.append("; length:").append(length);
                    sb.append("; contentType:").append(contentType).append("\n");
                }
            }
            m_log.log(String.format("[->]%s [MULTIPART REQUEST]" + "\n%s", logID, sb.toString()), ILog.Level.TRACE);
        }
    }

    /**
     * Runs after m_response is set, since it reads the status, status line and headers from it.
     */
    private void logResponse(String logID) throws ProtocolException {
        if (m_log.isLogEnabled(ILog.Level.TRACE)) {
            StringBuilder sb = new StringBuilder();
            sb.append("POST response status: ").append(getStatusCode());
            sb.append(" ").append(getStatusLine()).append("\n");
            try {
                sb.append("URI: ").append(this.getURI()).append("\n");
            } catch (URISyntaxException e) {
            }

            sb.append("Client cookies: ").append("\n");
            for (RIDCCookie cookie : this.getRidcClient().getCookies()) {
                sb.append("  ").append(cookie.toString()).append("; domain=").append(cookie.getDomain()).append("\n");
            }

            sb.append("Response headers: ").append("\n");
            for (RIDCHttpHeader h : this.getResponseHeaders()) {
                sb.append("  ").append(h.getName()).append(": ").append(h.getValue());
                sb.append("\n");
            }
            m_log.log(String.format("[<-]%s [RESPONSE]" + "\n%s", logID, sb.toString()), ILog.Level.TRACE);
        }
    }
}
