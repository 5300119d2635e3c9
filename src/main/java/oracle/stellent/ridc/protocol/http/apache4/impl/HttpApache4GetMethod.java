package oracle.stellent.ridc.protocol.http.apache4.impl;

import oracle.stellent.ridc.common.http.RIDCHttpGetMethod;

import org.apache.http.client.methods.HttpGet;

/**
 * Wrapper GetMethod for the Apache HttpClient implementation.
 */
public class HttpApache4GetMethod extends HttpApache4Method<HttpGet> implements RIDCHttpGetMethod {

    /**
     * The client reference is what execute uses to reach the shared Apache client with its cookies
     * and credentials.
     */
    public HttpApache4GetMethod(final String url, HttpApache4Client httpApache4Client) {
        method = new HttpGet(url);
        httpClient = httpApache4Client;
    }
}
