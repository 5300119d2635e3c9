/*
 * Builds POST requests for RIDC: form parameters, a plain string body, a multipart body of string
 * and file parts, and a login form filled from basic credentials. Before execute sends the
 * request, logRequest writes a trace entry listing the URI, the client's cookies and the request
 * headers. Depending on the body type, it also includes the body content or the form fields, with
 * password-like fields masked.
 */
package oracle.stellent.ridc.protocol.http.apache3.impl;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.common.http.RIDCHttpPart;
import oracle.stellent.ridc.common.http.RIDCHttpPostMethod;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.model.TransferFile;
import oracle.stellent.ridc.protocol.http.apache3.obj.HdaFilePart;
import oracle.stellent.ridc.protocol.http.apache3.obj.HdaStringPart;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;

public class HttpApache3PostMethod extends
        HttpApache3Method<PostMethod> implements RIDCHttpPostMethod {

    private ILog m_log = LogFactory.getLog(HttpApache3PostMethod.class);

    public HttpApache3PostMethod(String path, HttpApache3Client httpApache3Client) {
        // The client given here is the one execute runs the request on, so the request shares that
        // client's cookies and credentials.
        this.ridcClient = httpApache3Client;
        this.apacheMethod = new PostMethod(path);
    }

    public void addParameter(String paramName, String paramValue) {
        // addParameter appends, so the same name can be sent more than once, while setParameter
        // below replaces any earlier values of that name.
        apacheMethod.addParameter(paramName, paramValue);
    }

    public void setParameter(String parameterName, Object parameterValue) {
        // The value must be a String or null; any other type fails the cast with
        // ClassCastException.
        apacheMethod.setParameter(parameterName, (String) parameterValue);
    }

    public void setRequestEntity(String content, String contentType, String encoding) throws UnsupportedEncodingException {
        // The StringRequestEntity constructor throws UnsupportedEncodingException when the JVM
        // does not support the named encoding.
        apacheMethod.setRequestEntity(new StringRequestEntity(content, contentType, encoding));
    }

    public void setRequestEntity(List<RIDCHttpPart<?>> multipartParts, String encoding) {
        List<Part> apachePart = new ArrayList<Part>();
        // Parts whose type is neither STRING nor TRANSFERFILE are left out of the body without an
        // error.
        for (RIDCHttpPart<?> p : multipartParts) {
            if (RIDCHttpPart.PartType.STRING == p.getType()) {
                apachePart.add(new HdaStringPart(p.getName(), (String) p.getContent(), p.getEncoding()));
            } else if (RIDCHttpPart.PartType.TRANSFERFILE == p.getType()) {
                apachePart.add(new HdaFilePart(p.getName(), (TransferFile) p.getContent(), p.getEncoding()));
            }
        }

        Part apacheParts[] = apachePart.toArray(new Part[0]);
        // The entity is built with the method's own parameter set, so parameters set on this
        // method are visible to it.
        apacheMethod.setRequestEntity(new MultipartRequestEntity(apacheParts,
                apacheMethod.getParams()));
    }

    public void addLoginFormCredentials(IdcContext.LoginForm loginForm, Credentials.BasicCredentials credentials) {
        // Field names come from the login form, so a form with fields user and pass is sent as
        // user=name and pass=password, as ordinary form parameters.
        addParameter(loginForm.getUsernameField(), credentials.getUserName());
        addParameter(loginForm.getPasswordField(), credentials.getPassword());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void logRequest(String logID, PostMethod method) {
        // Nothing is built unless trace logging is on.
        if (m_log.isLogEnabled(ILog.Level.TRACE)) {
            StringBuilder sb = new StringBuilder();
            sb.append("POST ");
            try {
                sb.append(this.getURI());
            } catch (URISyntaxException e) {
                // do nothing
            }
            sb.append("\n");
            sb.append("Client cookies: \n");
            for (RIDCCookie cookie : this.getRidcClient().getCookies()) {
                sb.append("  ").append(cookie.toString()).append("; domain=").append(cookie.getDomain()).append("\n");
            }
            sb.append("Request headers: \n");
            for (Header h : method.getRequestHeaders()) {
                sb.append("  ").append(h.getName()).append(": ").append(h.getValue());
                sb.append("\n");
            }

            RequestEntity entity = method.getRequestEntity();
            // Each branch adds its own body details and logs once; an entity of any other type
            // writes no entry.
            if (entity != null) {
                // multipart (file upload) logging
                if (entity instanceof MultipartRequestEntity) {
                    // For multipart bodies only the URI, cookies and headers are logged, and part
                    // content is left out.
                    m_log.log(String.format("[->]%s [MULTIPART REQUEST]\n%s", logID, sb.toString()), ILog.Level.TRACE);
                } else if (entity instanceof StringRequestEntity) {
                    sb.append("Request data: \n");
                    StringRequestEntity data = (StringRequestEntity) entity;
                    // The string body is logged in full, exactly as it was passed to
                    // setRequestEntity.
                    sb.append(data.getContent()).append("\n");
                    m_log.log(String.format("[->]%s [STANDARD REQUEST]\n%s", logID, sb.toString()), ILog.Level.TRACE);
                } else if (entity instanceof ByteArrayRequestEntity) {
                    sb.append("Request form data: \n");
                    for (NameValuePair p : method.getParameters()) {
                        sb.append("  ").append(p.getName()).append(": ");
                        // A name is masked when, after trimming and lowercasing, it ends in
                        // password. For example, " UserPassword " prints ########, while pwd
                        // prints its value.
                        sb.append((p.getName() != null && p.getName().trim().toLowerCase().endsWith("password")) ? "########" : p.getValue());
                        sb.append("\n");
                    }
                    m_log.log(String.format("[->]%s [STANDARD REQUEST]\n%s", logID, sb.toString()), ILog.Level.TRACE);
                }

            } else {
                // With no entity set, only the URI, cookies and headers are logged.
                m_log.log(String.format("[->]%s [STANDARD REQUEST]\n%s", logID, sb.toString()), ILog.Level.TRACE);
            }

        }
    }

}
