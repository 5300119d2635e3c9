package oracle.stellent.ridc.protocol.http.apache3.utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.common.http.RIDCHttpHeader;
import oracle.stellent.ridc.common.http.impl.RIDCHttpHeaderImpl;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.UsernamePasswordCredentials;

/**
 * Converts between the client library's HTTP objects and those of Apache Commons HttpClient 3.
 */
public class Apache3Utils {

    /**
     * Converts credentials: credentials that wrap HttpClient 3 credentials are unwrapped, a user
     * name and password (or a user name alone) become {@link UsernamePasswordCredentials}.
     *
     * @param idcCredentials the credentials
     * @return the HttpClient 3 credentials, or null if there are none for them
     */
    public static org.apache.commons.httpclient.Credentials getCredentials(Credentials idcCredentials) {
        if (idcCredentials instanceof Credentials.HttpClientCredentials) {
            Object credentials = ((Credentials.HttpClientCredentials) idcCredentials).getCredentials();
            if (credentials instanceof org.apache.commons.httpclient.Credentials) {
                return (org.apache.commons.httpclient.Credentials) credentials;
            }
        }
        if (idcCredentials instanceof Credentials.BasicCredentials) {
            Credentials.BasicCredentials basic = (Credentials.BasicCredentials) idcCredentials;
            return new UsernamePasswordCredentials(basic.getUserName(), basic.getPassword());
        }
        if (idcCredentials != null && idcCredentials.getUserName() != null) {
            return new UsernamePasswordCredentials(idcCredentials.getUserName(), null);
        }
        return null;
    }

    /**
     * Converts cookies; the max age is the seconds left until the expiry date, -1 for a session
     * cookie.
     *
     * @param cookies the HttpClient 3 cookies
     * @return the cookies
     */
    public static List<RIDCCookie> convert(Cookie[] cookies) {
        List<RIDCCookie> idcCookies = new ArrayList<RIDCCookie>();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                int maxAge = -1;
                Date expires = cookie.getExpiryDate();
                if (expires != null) {
                    maxAge = (int) Math.min(Integer.MAX_VALUE,
                            Math.max(0L, (expires.getTime() - System.currentTimeMillis()) / 1000L));
                }
                idcCookies.add(new RIDCCookie(cookie.getDomain(), cookie.getName(), cookie.getValue(),
                        cookie.getPath(), maxAge, cookie.getSecure()));
            }
        }
        return idcCookies;
    }

    /**
     * @param params the name/value pairs
     * @return the HttpClient 3 name/value pairs, in the same order
     */
    public static NameValuePair[] convert(List<oracle.stellent.ridc.common.util.NameValuePair> params) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        if (params != null) {
            for (oracle.stellent.ridc.common.util.NameValuePair param : params) {
                pairs.add(new NameValuePair(param.getName(), param.getValue()));
            }
        }
        return pairs.toArray(new NameValuePair[pairs.size()]);
    }

    /**
     * @param headers the HttpClient 3 headers
     * @return the headers, in the same order
     */
    public static List<RIDCHttpHeader> convertToRIDCHeaders(Header[] headers) {
        List<RIDCHttpHeader> idcHeaders = new ArrayList<RIDCHttpHeader>();
        if (headers != null) {
            for (Header header : headers) {
                idcHeaders.add(new RIDCHttpHeaderImpl(header.getName(), header.getValue()));
            }
        }
        return idcHeaders;
    }
}
