package oracle.stellent.ridc.protocol.http.apache4.impl;

import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.impl.cookie.BrowserCompatSpec;
import org.apache.http.params.HttpParams;

/**
 * Creates the cookie spec registered as "idcAllCookies": every cookie the server sets is
 * accepted, whatever its domain and path attributes; cookies are parsed, matched and sent as
 * browsers do ({@link BrowserCompatSpec}).
 */
public class Apache4CookieSpecFactory implements CookieSpecFactory {

    public CookieSpec newInstance(HttpParams params) {
        return new BrowserCompatSpec() {
            @Override
            public void validate(Cookie cookie, CookieOrigin origin) {
                // every cookie is accepted
            }
        };
    }
}
