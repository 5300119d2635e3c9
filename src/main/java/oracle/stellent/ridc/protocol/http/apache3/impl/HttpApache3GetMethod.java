/*
 * Wraps an Apache Commons HttpClient 3 GET request as the client library's GET method, keeping a
 * reference to the HttpApache3Client that created it.
 */
package oracle.stellent.ridc.protocol.http.apache3.impl;

import oracle.stellent.ridc.common.http.RIDCHttpGetMethod;

import org.apache.commons.httpclient.methods.GetMethod;

/**
 * Wrapper GetMethod for the Apache Commons HttpClient 3 implementation.
 */
public class HttpApache3GetMethod extends HttpApache3Method<GetMethod> implements RIDCHttpGetMethod {

    public HttpApache3GetMethod(String path, HttpApache3Client httpApache3Client) {
        this.ridcClient = httpApache3Client;
        // The path goes to GetMethod unchanged.
        this.apacheMethod = new GetMethod(path);
    }
}
