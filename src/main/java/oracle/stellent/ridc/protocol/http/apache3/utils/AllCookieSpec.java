package oracle.stellent.ridc.protocol.http.apache3.utils;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.cookie.CookieSpecBase;

/**
 * The cookie policy "idcAllCookies": every cookie the server sets is accepted, whatever its
 * domain and path attributes; cookies are sent back to the requests they match, as
 * {@link CookieSpecBase} matches them.
 */
public class AllCookieSpec extends CookieSpecBase {

    public AllCookieSpec() {
        super();
    }

    /**
     * Accepts every cookie.
     */
    @Override
    public void validate(String host, int port, String path, boolean secure, Cookie cookie) {
    }
}
