package oracle.stellent.ridc;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * A cookie held by an {@link IdcContext} between requests. It is built either
 * from its parts or from the value of a Set-Cookie response header, and its
 * {@link #toString()} gives the name=value form sent back in a Cookie header.
 */
public class RIDCCookie {

    private String m_domain = null;
    private String m_name = null;
    private String m_value = null;
    private String m_path = null;
    /**
     * The lifetime in seconds; -1 means until the session ends.
     */
    private int m_maxAge = -1;
    private boolean m_secure = false;

    /**
     * Creates a cookie from a Set-Cookie header value, for example
     * <code>JSESSIONID=abc; Path=/cs; Max-Age=600; Secure</code>. The first
     * pair is the name and value; Domain, Path, Max-Age, Expires and Secure are
     * read from the attributes that follow.
     *
     * @param setCookieHeaderValue the header value
     */
    public RIDCCookie(String setCookieHeaderValue) {
        if (setCookieHeaderValue == null) {
            return;
        }
        String[] parts = setCookieHeaderValue.split(";");
        boolean hasMaxAge = false;
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            int index = part.indexOf('=');
            String name = index >= 0 ? part.substring(0, index).trim() : part;
            String value = index >= 0 ? part.substring(index + 1).trim() : null;
            if (i == 0) {
                m_name = name;
                m_value = value != null ? value : "";
            } else if (name.equalsIgnoreCase("Domain")) {
                m_domain = value;
            } else if (name.equalsIgnoreCase("Path")) {
                m_path = value;
            } else if (name.equalsIgnoreCase("Secure")) {
                m_secure = true;
            } else if (name.equalsIgnoreCase("Max-Age") && value != null) {
                try {
                    m_maxAge = Integer.parseInt(value);
                    hasMaxAge = true;
                } catch (NumberFormatException ignore) {
                    // an unreadable Max-Age leaves the cookie a session cookie
                }
            } else if (name.equalsIgnoreCase("Expires") && value != null && !hasMaxAge) {
                // Max-Age wins over Expires when both are given
                try {
                    long seconds = (ZonedDateTime.parse(value, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli()
                            - System.currentTimeMillis()) / 1000L;
                    m_maxAge = (int) Math.max(0L, Math.min(Integer.MAX_VALUE, seconds));
                } catch (DateTimeParseException ignore) {
                    // an unreadable date leaves the cookie a session cookie
                }
            }
        }
    }

    /**
     * Creates a cookie from its parts.
     *
     * @param domain the domain
     * @param name   the name
     * @param value  the value
     * @param path   the path
     * @param maxAge the lifetime in seconds, -1 for a session cookie
     * @param secure true if the cookie is only sent over secure connections
     */
    public RIDCCookie(String domain, String name, String value, String path, int maxAge, boolean secure) {
        m_domain = domain;
        m_name = name;
        m_value = value;
        m_path = path;
        m_maxAge = maxAge;
        m_secure = secure;
    }

    public String getDomain() {
        return m_domain;
    }

    public String getName() {
        return m_name;
    }

    public String getValue() {
        return m_value;
    }

    public String getPath() {
        return m_path;
    }

    /**
     * @return the lifetime in seconds, -1 for a session cookie
     */
    public int getMaxAge() {
        return m_maxAge;
    }

    public boolean isSecure() {
        return m_secure;
    }

    /**
     * Returns the cookie in the name=value form of a Cookie request header.
     */
    @Override
    public String toString() {
        return m_name + "=" + (m_value != null ? m_value : "");
    }
}
