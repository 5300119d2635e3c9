/*
 * Sends a GET request through the client's connection. execute turns the collected headers and
 * query parameters into NVPair arrays, adds or removes the redirection module on the connection
 * according to m_followRedirects, logs the request, issues the request and logs the response, then
 * returns the status code. Both log methods build their text only when TRACE logging is enabled.
 */
package oracle.stellent.ridc.protocol.http.oracle.impl;

import HTTPClient.HTTPConnection;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.common.http.RIDCHttpGetMethod;
import oracle.stellent.ridc.common.http.RIDCHttpHeader;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.common.util.ServiceLog;
import oracle.stellent.ridc.protocol.ProtocolException;

public class HttpOracleGetMethod extends HttpOracleMethod implements RIDCHttpGetMethod {

    private ILog m_log = LogFactory.getLog(HttpOracleGetMethod.class);

	HttpOracleGetMethod(URL url, HttpOracleClient httpOracleClient) {		
		super(url, httpOracleClient);
	}

    public int execute() throws ProtocolException, IOException {
        NVPair[] form_data = new NVPair[m_formData.size()];
        form_data = m_formData.toArray(form_data);

        NVPair[] headers = new NVPair[m_headers.size()];
        headers = m_headers.toArray(headers);

        HTTPConnection con = getRidcClient().getDelegateObject();

        // The module change is made on the client's connection, so it also applies to later
        // requests from the same client until another execute changes it.
        if (m_followRedirects) {
            con.addModule(redir_mod, 2);
        } else {
            con.removeModule(redir_mod);
        }

        try {
            // Uses the service log's ID when one was set, so request and response lines can be
            // matched; otherwise an ID is derived from the current nanoTime.
            String logID = (m_serviceLog != null ? m_serviceLog.getLogId() : ServiceLog.toId(System
                .nanoTime()));
            logRequest(logID, m_url.getFile(), headers, form_data);

            // getFile yields the URL's path and query, and the form data is sent as query
            // parameters; the response is kept in m_response for the accessors in
            // HttpOracleMethod.
            m_response = con.Get(m_url.getFile(), form_data, headers);
            
            int statusCode = m_response.getStatusCode();            	
            logResponse(logID);
            
            return statusCode;          
        } catch (ModuleException exception) {
            // Library module failures are wrapped in ProtocolException; IOException passes through
            // unchanged.
            throw new ProtocolException(exception);
        }
    }

	private void logRequest(String logID, String dest, NVPair[] headers, NVPair[] formData) {
		if (m_log.isLogEnabled(ILog.Level.TRACE)) {
			StringBuilder sb = new StringBuilder();
			sb.append("GET ").append(dest).append("\n");
			sb.append("Client cookies: \n");
			for (RIDCCookie cookie : getRidcClient().getCookies()) {
				sb.append("  ").append(cookie.toString()).append("; domain=").append(cookie.getDomain()).append("\n");
			}
			sb.append("Request headers: \n");
			for (int i = 0; i < headers.length; i++) {
				NVPair p = headers[i];
				sb.append("  ").append(p.getName()).append(": ").append(p.getValue());
                sb.append("\n");
			}
			sb.append("Request form data: \n");
			for (int i = 0; i < formData.length; i++) {
                NVPair p = formData[i];
                sb.append("  ").append(p.getName()).append(": ");
                // A value whose name ends in "password" after trimming and lower-casing is masked,
                // so "dPassword" and " newPassword " are both hidden in the log.
                sb.append(p.getName() != null && p.getName().trim().toLowerCase().endsWith("password") ? "########"
                    : p.getValue());
                sb.append("\n");
            }
			
            m_log.log(String.format("[->]%s [STANDARD REQUEST]\n%s", logID, sb.toString()), ILog.Level.TRACE);
		}
	}

	/**
	 * Reads status, URI, cookies and headers from the response just stored, so it must run after
	 * the request in execute.
	 */
	private void logResponse(String logID) throws ProtocolException {
		if (m_log.isLogEnabled(ILog.Level.TRACE)) {
			StringBuilder sb = new StringBuilder();
			sb.append("GET response status: ").append(getStatusCode());
			sb.append(" ").append(getStatusLine()).append("\n");
			try {
				// A URI that cannot be built is left out of the log instead of failing the
				// request.
				sb.append("URI: ").append(getURI()).append("\n");
			} catch (URISyntaxException e) {
				// ignore
			}
			sb.append("Client cookies: \n");
			for (RIDCCookie cookie : getRidcClient().getCookies()) {
				sb.append("  ").append(cookie.toString()).append("; domain=").append(cookie.getDomain()).append("\n");
			}
			sb.append("Response headers: \n");
			for (RIDCHttpHeader h: getResponseHeaders()) {
				sb.append("  ").append(h.getName()).append(": ").append(h.getValue());
                sb.append("\n");
			}
			
            m_log.log(String.format("[<-]%s [RESPONSE]\n%s", logID, sb.toString()), ILog.Level.TRACE);
		}
	}

}
