/*
 * Provides the GET form of the shared connection-based request: it fixes the method string to GET,
 * adds nothing to the trace log for a body, and lets callers switch redirect following on or off
 * through a flag that the shared execute loop reads.
 */
package oracle.stellent.ridc.protocol.http.httpurlconnection.impl;

import java.util.Formatter;

import oracle.stellent.ridc.common.http.RIDCHttpGetMethod;

/**
 * <code>RIDCHttpGetMethod</code> implementation for {@link HttpURLConnectionClient http-urlconnection protocol}.
 * 
 */
public final class HttpURLConnectionGetMethod extends HttpURLConnectionMethod implements RIDCHttpGetMethod {

    protected HttpURLConnectionGetMethod(final String uri,
            final HttpURLConnectionClient client) {
        super(uri, "GET", client);
    }

    @Override
    void logRequestBody(final StringBuilder sb,
            final Formatter f) {
        // log nothing
    }

    @Override
    public void setFollowRedirects(final boolean followRedirects) {
        request.followRedirects = followRedirects;
    }

}
