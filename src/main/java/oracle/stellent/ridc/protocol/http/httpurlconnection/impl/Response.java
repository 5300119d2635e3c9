/*
 * Wraps one HttpURLConnection after its request has been sent: the constructor copies the response
 * header fields into a multivalued map, and status, message, URL and body reads are passed to the
 * connection. The body comes from the error stream for status 400 and above, or is an empty stream
 * when there is none, and release disconnects the connection.
 */
package oracle.stellent.ridc.protocol.http.httpurlconnection.impl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Standard HTTP response wrapping an HttpURLConnection.
 * 
 */
final class Response {
    private final HttpURLConnection uc;


    Response(final HttpURLConnection uc) throws IOException {
        this.uc = uc;
        // force response processing, strip null header key returned by
        // HttpURLConnection
        headers.putAll(uc.getHeaderFields());
        // HttpURLConnection reports the status line under a null key; removing it keeps only named
        // headers, which the scans in HttpURLConnectionMethod need because they call methods on
        // each key.
        headers.remove(null);
    }

    /**
     * Field initializers run before the constructor body, so this map exists when the constructor
     * fills it.
     */
    final MultivaluedMap<String, String> headers
        = new MultivaluedHashMap<String, String>();


    InputStream getInputStream() throws IOException {
        if (uc.getResponseCode() < 400) {
            return uc.getInputStream();
        } else {
            final InputStream ein = uc.getErrorStream();
            return ein != null ? ein : new ByteArrayInputStream(new byte[]{});
        }
    }


    int getStatusCode() throws IOException {
        return uc.getResponseCode();
    }


    String getStatusLine() throws IOException {
        return uc.getResponseMessage();
    }


    URI getURI() throws URISyntaxException {
        return uc.getURL().toURI();
    }


    boolean hasBasicAuthChallenge() {
        final String wwwAuthenticate = headers.getFirst("WWW-Authenticate");
        return wwwAuthenticate != null && wwwAuthenticate.startsWith("Basic ");
    }


    void release() {
        uc.disconnect();
    }
}
