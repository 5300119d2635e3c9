/*
 * Base for the request methods of HttpOracleClient. Headers and query parameters are collected as
 * NVPair lists until a subclass's execute sends them and stores the HTTPResponse in m_response,
 * which the status, header, body and URI accessors then read. The response accessors therefore
 * expect execute to have run first. releaseConnection, setCookiePolicy and setParameter have no
 * effect in this class.
 */
package oracle.stellent.ridc.protocol.http.oracle.impl;

import HTTPClient.HTTPResponse;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;
import HTTPClient.HTTPConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import oracle.stellent.ridc.common.http.RIDCHttpHeader;
import oracle.stellent.ridc.common.http.RIDCHttpMethod;
import oracle.stellent.ridc.common.http.impl.RIDCHttpHeaderImpl;
import oracle.stellent.ridc.common.util.NameValuePair;
import oracle.stellent.ridc.common.util.ServiceLog;
import oracle.stellent.ridc.protocol.ProtocolException;

public abstract class HttpOracleMethod implements RIDCHttpMethod {

    protected URL m_url = null;
    protected HttpOracleClient m_client = null;
    /**
     * Keeps insertion order; addRequestHeader allows several entries with the same name.
     */
    protected List<NVPair> m_headers = new ArrayList<NVPair>();
    protected List<NVPair> m_formData = new ArrayList<NVPair>();
    protected HTTPResponse m_response = null;
    /**
     * Redirects are followed unless setFollowRedirects(false) is called before execute.
     */
    protected boolean m_followRedirects = true;
    /**
     * Found by name among the library's default modules; it is null when no module of that name is
     * present.
     */
    protected final static Class redir_mod = java.util.Arrays.stream(HTTPConnection.getDefaultModules())
            .filter(m -> m.getName().equals("HTTPClient.RedirectionModule")).findFirst().orElse(null);
    protected ServiceLog m_serviceLog; 

    HttpOracleMethod(URL url, HttpOracleClient httpOracleClient) {
        m_url = url;
        m_client = httpOracleClient;
    }

    public void addRequestHeader(String headerName, String headerValue) {
        NVPair pair = new NVPair(headerName, headerValue);
        m_headers.add(pair);
    }

    /**
     * Every entry matching case-insensitively is replaced in place with the new name and value;
     * for example, "cookie: a" and "Cookie: b" both become "Cookie: c". List.set is not a
     * structural change, so the for-each iteration is not disturbed, and the header is appended
     * only when nothing matched.
     */
    public void setRequestHeader(String headerName, String headerValue) {
        boolean headerFound = false;
        int i = 0;
        for (NVPair header : m_headers) {
            if (header.getName().equalsIgnoreCase(headerName)) {
                headerFound = true;
                m_headers.set(i, new NVPair(headerName, headerValue));
            }
            i++;
        }
        if (!headerFound) {
            addRequestHeader(headerName, headerValue);
        }
    }

    public InputStream getResponseBodyAsStream() throws IOException, ProtocolException {
        try {
            return m_response.getInputStream();
        } catch (ModuleException exception) {
            throw new ProtocolException(exception);
        }
    }

    public RIDCHttpHeader getResponseHeader(String headerName) throws ProtocolException {

        RIDCHttpHeader responseHeader = null;
        try {
            String value = m_response.getHeader(headerName);
            if (value != null) {
                // The name is trimmed only in the returned wrapper; the lookup uses the name as it
                // was given.
                responseHeader = new RIDCHttpHeaderImpl(headerName.trim(), value);
            }

            return responseHeader;
        } catch (IOException exception) {
            throw new ProtocolException(exception);
        } catch (ModuleException exception) {
            throw new ProtocolException(exception);
        }

    }

    public List<RIDCHttpHeader> getResponseHeaders() throws ProtocolException {
        List<RIDCHttpHeader> responseHeaders = new ArrayList<RIDCHttpHeader>();
        try {
            // Enumerates header names and fetches each value separately by name.
            Enumeration keys = m_response.listHeaders();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                responseHeaders.add(new RIDCHttpHeaderImpl(key, m_response.getHeader(key)));
            }
        } catch (IOException exception) {
            throw new ProtocolException(exception);
        } catch (ModuleException exception) {
            throw new ProtocolException(exception);
        }
        return responseHeaders;
    }

    public int getStatusCode() throws ProtocolException {
        try {
            return m_response.getStatusCode();
        } catch (IOException exception) {
            throw new ProtocolException(exception);
        } catch (ModuleException exception) {
            throw new ProtocolException(exception);
        }
    }

    public String getStatusLine() throws ProtocolException {
        try {
            return m_response.getReasonLine();
        } catch (IOException exception) {
            throw new ProtocolException(exception);
        } catch (ModuleException exception) {
            throw new ProtocolException(exception);
        }
    }

    public URI getURI() throws URISyntaxException {
        // Starts from the request URL and prefers the response's effective URI, which reflects any
        // redirects followed; a failed conversion is ignored and the request URL is returned.
        URI uri = m_url.toURI();
        if (m_response != null) {
            try {
                HTTPClient.URI hUri = m_response.getEffectiveURI();
                if (hUri != null) {
                    uri = hUri.toURL().toURI();
                }
            } catch (Exception ignore) {
            }
        }
        return uri;
    }

    /**
     * Nothing is released here; the connection belongs to the client and stays open for later
     * requests.
     */
    public void releaseConnection() {

    }

    public void setCookiePolicy(String policy) {

    }

    public void setFollowRedirects(boolean followRedirects) {
        m_followRedirects = followRedirects;
    }

    public void setParameter(String param, String value) {

    }

    public void setQueryString(List<NameValuePair> paramList) {
        // Replaces any earlier parameters rather than appending; a null list leaves no parameters.
        m_formData = new ArrayList<NVPair>();
        if (paramList != null) {
            for (NameValuePair binderPair : paramList) {
                m_formData.add(new NVPair(binderPair.getName(), binderPair.getValue()));
            }
        }
    }

    public HttpOracleClient getRidcClient() {
        return m_client;
    }

    public void setServiceLog(ServiceLog serviceLog) {
        m_serviceLog = serviceLog;
        
    }

}
