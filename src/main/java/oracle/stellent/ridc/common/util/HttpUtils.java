/*
 * URL helpers: building a form-encoded query from name/value pairs and replacing the query of a
 * URI.
 */
package oracle.stellent.ridc.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Static HTTP utilities.
 */
public final class HttpUtils {

    /**
     * The charset names and values are encoded in.
     */
    public static final String QUERY_ENCODING = "UTF-8";

    private HttpUtils() {
    }

    /**
     * Builds a query string name=value&amp;name=value from the parameters, each
     * name and value form-encoded in UTF-8 (a space becomes '+'). A null value
     * is sent empty.
     *
     * @param parameters the parameters, e.g. a binder's local data
     * @return the query string (empty for no parameters)
     */
    public static String createQueryFromParameters(final Map<String, String> parameters) {
        StringBuilder query = new StringBuilder();
        if (parameters == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(entry.getKey(), QUERY_ENCODING)).append('=');
                if (entry.getValue() != null) {
                    query.append(URLEncoder.encode(entry.getValue(), QUERY_ENCODING));
                }
            }
        } catch (UnsupportedEncodingException exp) {
            // UTF-8 is always supported
            throw new IllegalStateException(exp);
        }
        return query.toString();
    }

    /**
     * Returns the URI with its query replaced by the given, already encoded,
     * query; an empty query removes it. Scheme, authority, path and fragment
     * are kept as they are.
     *
     * @param uri          the URI
     * @param encodedQuery the new query, without '?'
     * @return the new URI
     */
    public static URI replaceQueryString(final URI uri, final String encodedQuery) {
        StringBuilder result = new StringBuilder();
        if (uri.getScheme() != null) {
            result.append(uri.getScheme()).append(':');
        }
        if (uri.getRawAuthority() != null) {
            result.append("//").append(uri.getRawAuthority());
        }
        if (uri.getRawPath() != null) {
            result.append(uri.getRawPath());
        }
        if (!StringTools.isEmpty(encodedQuery)) {
            result.append('?').append(encodedQuery);
        }
        if (uri.getRawFragment() != null) {
            result.append('#').append(uri.getRawFragment());
        }
        return URI.create(result.toString());
    }
}
