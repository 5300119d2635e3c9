/*
 * Builds an HTTP POST whose body is one of three kinds: a string entity, a multipart entity of
 * string and file parts, or url-encoded form fields gathered by addParameter and
 * addLoginFormCredentials. Form fields become the body only in execute, just before the base class
 * sends the request, so they take the place of any entity set earlier. The request trace is chosen
 * by body type and masks form values whose field name ends in "password".
 */
package oracle.stellent.ridc.protocol.http.apache4.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.common.http.RIDCHttpPart;
import oracle.stellent.ridc.common.http.RIDCHttpPostMethod;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.common.util.StreamUtil;
import oracle.stellent.ridc.model.TransferFile;
import oracle.stellent.ridc.protocol.http.apache4.obj.Apache4InputStreamBody;
import oracle.stellent.ridc.protocol.http.apache4.obj.Apache4StringBody;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

/**
 * Wrapper PostMethod for the Apache HttpClient implementation.
 *
 */
public class HttpApache4PostMethod extends HttpApache4Method<HttpPost> implements RIDCHttpPostMethod {

    private ILog m_log = LogFactory.getLog(HttpApache4PostMethod.class);

    // use for typical form submission of key value pairs
    protected List<NameValuePair> m_formData = new ArrayList<NameValuePair>();

    /**
     * The client reference is what execute uses to reach the shared Apache client with its cookies
     * and credentials.
     */
    public HttpApache4PostMethod(final String url, HttpApache4Client httpApache4Client) {
        method = new HttpPost(url);
        httpClient = httpApache4Client;
    }

    @Override
    public void setRequestEntity(String content, String contentType, String encoding) throws UnsupportedEncodingException {
    	StringEntity stringEntity = new StringEntity(content, contentType, encoding);
        method.setEntity(stringEntity);
    }


    @Override
    public void setRequestEntity(List<RIDCHttpPart<?>> multipartParts, String encoding)
            throws IOException {
        // BROWSER_COMPATIBLE mode with a null boundary lets the library generate the boundary. The
        // given encoding sets the charset used for part headers, while each part's own encoding
        // applies to its content.
        org.apache.http.entity.mime.MultipartEntity multipartEntity =
                new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null,
                        Charset.forName(encoding));
        // Parts are added in list order; parts whose type is neither STRING nor TRANSFERFILE are
        // not added.
        for (RIDCHttpPart<?> p : multipartParts) {
            if (RIDCHttpPart.PartType.STRING == p.getType()) {
                org.apache.http.entity.mime.content.StringBody stringBody =
                        new Apache4StringBody((String) p
                                .getContent(), Charset
                                .forName(p.getEncoding()));
                multipartEntity.addPart(p.getName(), stringBody);
            } else if (RIDCHttpPart.PartType.TRANSFERFILE == p.getType()) {
                // A TRANSFERFILE part must carry a TransferFile, since its content is cast without
                // a check.
                TransferFile file = (TransferFile) p.getContent();

                InputStreamBody inputStreamBody = new Apache4InputStreamBody(file.getInputStream(),
                        file.getContentType(),
                        file.getFileName(),
                        p.getEncoding());

                multipartEntity.addPart(p.getName(), inputStreamBody);
            }
        }
        method.setEntity(multipartEntity);
    }

    @Override
    public void addParameter(final String name, final String value) {
        // Recreates the list if it has been set to null, so parameters can always be added; a
        // repeated name is kept as a separate pair.
        if (m_formData == null) {
            m_formData = new ArrayList<NameValuePair>();
        }
        m_formData.add(new BasicNameValuePair(name, value));
    }

   @Override
    public void addLoginFormCredentials(IdcContext.LoginForm loginForm,
            Credentials.BasicCredentials credentials) throws UnsupportedEncodingException {
        // The field names come from the login form, so the credentials go out under the names that
        // form expects, as form data at execute.
        addParameter(loginForm.getUsernameField(),
                credentials.getUserName());
        addParameter(loginForm.getPasswordField(),
                credentials.getPassword());
    }

    @Override
    public int execute() throws IOException {
        // An empty list leaves the current entity in place, so a string or multipart body from
        // setRequestEntity is sent only when no form parameters were added.
        if (m_formData != null && m_formData.size() > 0) {
           // Encodes as UTF-8 url-encoded form data, e.g. name "q" with value "a b" becomes q=a+b.
           UrlEncodedFormEntity entity = new UrlEncodedFormEntity(m_formData, "UTF-8");
            method.setEntity(entity);
        }
        // The entity must be set before super.execute, because the base class logs the request and
        // then sends it.
        return super.execute();
    }

    @Override
    protected void logRequest(String logID, HttpPost method) {
        if (m_log.isLogEnabled(ILog.Level.TRACE)) {
            StringBuilder sb = new StringBuilder();
            sb.append("POST ");

            try {
                // The base class creates the new context only after logging, so this reads the
                // context from any earlier execute, or the request's own URI before the first one.
                sb.append(getURI());
            } catch (URISyntaxException e) {

            }
            sb.append("\n");
            // Client Cookies
            sb.append("Client cookies: \n"); //$NON-NLS-1$ //$NON-NLS-2$
            for (RIDCCookie cookie : getRidcClient().getCookies()) {
                sb.append("  ").append(cookie.toString()).append("; domain=").append(cookie.getDomain()).append("\n");
            }

            // Headers
            sb.append("Request headers: \n"); //$NON-NLS-1$ //$NON-NLS-2$

            for (Header h : method.getAllHeaders()) {
                sb.append("  ").append(h.getName()).append(": ").append(h.getValue());
                sb.append("\n");
            }

            HttpEntity entity = method.getEntity();

            if (entity != null) {
                // Multipart bodies are traced with URI, cookies and headers only; part contents
                // are not written.
                if (entity instanceof MultipartEntity) {
                   m_log.log(String.format("[->]%s [MULTIPART REQUEST]\n%s", logID, sb.toString()), ILog.Level.TRACE);
                } else if (entity instanceof UrlEncodedFormEntity) {
                    sb.append("Request form data: \n");
                    // Values are read from m_formData, not from the encoded entity.
                    for (NameValuePair p : m_formData) {
                        sb.append("  ").append(p.getName()).append(": ");
                        // Names are trimmed and lowercased before the check, so "userPassword" and
                        // "PASSWORD " are masked while "passwordHint" is not.
                        sb.append(p.getName() != null && p.getName().trim().toLowerCase().endsWith("password") ?
                                "########" : p.getValue());

                        sb.append("\n");
                    }

                    m_log.log(String.format("[->]%s [STANDARD REQUEST]\n%s", logID, sb.toString()), ILog.Level.TRACE);
                } else if (entity instanceof StringEntity) {
                    sb.append("Request data: \n");
                    StringEntity data = (StringEntity) entity;
                    String contentType = data.getContentType().getValue();
                    String charset = "UTF-8";
                    // E.g. "text/plain; charset=ISO-8859-1" yields ISO-8859-1; without that exact
                    // "; charset=" text, UTF-8 is used, and anything after the value stays in the
                    // name.
                    int idx = contentType.indexOf("; charset=");
                    if (idx != -1) {
                        charset = contentType.substring(idx + ("; charset=".length()));
                    }
                    try {
                        InputStream is = data.getContent();

                        // If reading fails, the trace is still written, just without the request
                        // data.
                        String content = StreamUtil.getStringFromStream(is, charset);
                        sb.append(content).append("\n");
                    } catch (IOException ignore) {

                    }
                    m_log.log(String.format("[->]%s [STANDARD REQUEST]\n%s", logID, sb.toString()), ILog.Level.TRACE);
                }
            } else {
                // A request with no entity is traced as a standard request with only URI, cookies
                // and headers.
                m_log.log(String.format("[->]%s [STANDARD REQUEST]\n%s", logID, sb.toString()), ILog.Level.TRACE);
            }
        }
    }
}
