package oracle.stellent.ridc.protocol.http.apache4.utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.common.http.RIDCHttpHeader;
import oracle.stellent.ridc.common.http.impl.RIDCHttpHeaderImpl;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.cookie.Cookie;
import org.apache.http.message.BasicNameValuePair;

/**
 * Converts between the client library's HTTP objects and those of Apache HttpClient 4.
 */
public class Apache4Utils {

    /**
     * Converts cookies; the max age is the seconds left until the expiry date, -1 for a session
     * cookie.
     *
     * @param cookies the HttpClient 4 cookies
     * @return the cookies
     */
    public static List<RIDCCookie> convert(List<Cookie> cookies) {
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
                        cookie.getPath(), maxAge, cookie.isSecure()));
            }
        }
        return idcCookies;
    }

    /**
     * Converts credentials: credentials that wrap HttpClient 4 credentials are unwrapped, a user
     * name and password (or a user name alone) become {@link UsernamePasswordCredentials}.
     *
     * @param idcCredentials the credentials
     * @return the HttpClient 4 credentials, or null if there are none for them
     */
    public static Credentials convertCredentials(oracle.stellent.ridc.auth.Credentials idcCredentials) {
        if (idcCredentials instanceof oracle.stellent.ridc.auth.Credentials.HttpClientCredentials) {
            Object credentials = ((oracle.stellent.ridc.auth.Credentials.HttpClientCredentials) idcCredentials)
                    .getCredentials();
            if (credentials instanceof Credentials) {
                return (Credentials) credentials;
            }
        }
        if (idcCredentials instanceof oracle.stellent.ridc.auth.Credentials.BasicCredentials) {
            oracle.stellent.ridc.auth.Credentials.BasicCredentials basic =
                    (oracle.stellent.ridc.auth.Credentials.BasicCredentials) idcCredentials;
            return new UsernamePasswordCredentials(basic.getUserName(), basic.getPassword());
        }
        if (idcCredentials != null && idcCredentials.getUserName() != null) {
            return new UsernamePasswordCredentials(idcCredentials.getUserName(), null);
        }
        return null;
    }

    /**
     * @param headers the HttpClient 4 headers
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

    /**
     * @param params the name/value pairs
     * @return the HttpClient 4 name/value pairs, in the same order
     */
    public static List<NameValuePair> convertNVPair(List<oracle.stellent.ridc.common.util.NameValuePair> params) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        if (params != null) {
            for (oracle.stellent.ridc.common.util.NameValuePair param : params) {
                pairs.add(new BasicNameValuePair(param.getName(), param.getValue()));
            }
        }
        return pairs;
    }
}
