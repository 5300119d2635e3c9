/*
 * Static helpers for the HTTP layer. They build a client for the configured library and copy an
 * IdcContext's user agent, parameters, headers and cookies onto a request. They also flatten
 * response headers into a map and recognise redirect status codes. addRequestData expects the
 * method and client to exist already, so createHttpClient normally comes first.
 */
package oracle.stellent.ridc.common.http.utils;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.common.http.RIDCHttpClient;
import oracle.stellent.ridc.common.http.RIDCHttpHeader;
import oracle.stellent.ridc.common.http.RIDCHttpMethod;
import oracle.stellent.ridc.common.http.utils.RIDCHttpConstants.HttpLibrary;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.ILog.Level;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.common.util.VersionManifest;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.protocol.http.IdcHttpClientConfig;
import oracle.stellent.ridc.protocol.http.apache3.impl.HttpApache3Client;
import oracle.stellent.ridc.protocol.http.apache4.impl.HttpApache4Client;
import oracle.stellent.ridc.protocol.http.oracle.impl.HttpOracleClient;

public class RIDCHttpClientUtils {
	private static ILog s_log = LogFactory.getLog(RIDCHttpClientUtils.class);
	/**
	 * This method creates an RIDCHttpClient based on the configured http library
	 * 
	 * @param config
	 * @param multithreaded
	 * @return an RIDCHttpClient instance
	 * @throws IdcClientException
	 */
	public static RIDCHttpClient createHttpClient(final IdcHttpClientConfig config, final boolean multithreaded) throws IdcClientException{
		HttpLibrary library = config.getHttpLibrary();
		s_log.log("RIDC Http Client created with Http library :" + library.name(), Level.DEBUG);
		// Only the apache3 client takes the multithreaded flag, and only the oracle client takes
		// the config. The apache4 client is built with no arguments. Any other library raises
		// IdcClientException.
		if (HttpLibrary.apache3 == library) {
			return new HttpApache3Client(multithreaded);
		} else if (HttpLibrary.apache4 == library) {
			return new HttpApache4Client();
		} else if (HttpLibrary.oracle == library) {
			return new HttpOracleClient(config);
		} else {
			throw new IdcClientException(RIDCMessages.http_utils_invalid_client_lib(config.getHttpLibrary()));
		}
	}
	
	public static void addRequestData(final IdcContext context, final RIDCHttpClient httpClient, final RIDCHttpMethod httpMethod, final boolean addCookies) {
        if (!StringTools.isEmpty(context.getUserAgent())) {
        	httpMethod.addRequestHeader("User-Agent",
                    context.getUserAgent());
        }
		
		httpMethod.setCookiePolicy("idcAllCookies");

		// Parameters whose string value is null are skipped rather than sent empty.
		for (String param : context.getParameterNames()) {
			String value = context.getParameterAsString(param);
			if (value != null) {
				httpMethod.setParameter(param, value);
			}
		}
		
		// We add this header  by default.
		httpMethod.addRequestHeader("IdcVersion", 
				VersionManifest.getImplementationVersion()); 
		
		// manually add headers of interest.
		for (String s: context.getHeaderNames()) {
			String value = context.getHeader(s);
			if (value != null) {
				httpMethod.addRequestHeader(s, value);
			}
		}
		
		// add specific cookies.
		if (addCookies) {
			// Cookies are copied onto the client, not the method, and only when addCookies is
			// true. A cookie with no domain triggers a lookup of the request URI's host. If that
			// lookup fails, the failure is logged at DEBUG and the cookie is still added.
			for (String name: context.getCookieNames()) {
				RIDCCookie cookie = context.getCookie(name);
				String domain = cookie.getDomain();
				if (StringTools.isEmpty(domain)) {
					try {
						domain = httpMethod.getURI().getHost();
					}
					catch (Exception exp) {
					    if(s_log.isLogEnabled(Level.DEBUG)) {
					        s_log.log(String.format("Unable to set default domain for cookie '%s'", name), exp, Level.DEBUG);
					    }
					}
					cookie = new RIDCCookie(domain, cookie.getName(), cookie.getValue(), cookie.getPath(), cookie.getMaxAge(), cookie.isSecure());
				}
				httpClient.addCookie(cookie);
			}
		}
	}
	
	/**
	 * Always returns a non-null map, and a null list gives an empty map. Headers sharing a name
	 * keep only the last value. An exception while iterating keeps whatever was copied before it.
	 */
	public static Map<String, String> getResponseHeaders(final List<RIDCHttpHeader> headers) {
		Map<String, String> headerMap = new HashMap<String, String>();
		if (headers != null) {
			try {
				for (RIDCHttpHeader header : headers) {
					headerMap.put(header.getName(), header.getValue());
				}
			} catch (Exception e) {
				// fail silently
			}
		}

		return headerMap;
	}
 
	/**
	 * Counts 301, 302, 303, 307 and 308 as redirects. 304 and every other code return false.
	 */
	public static boolean isRedirectStatus(final int statusCode) {
		switch (statusCode) {
			case HttpURLConnection.HTTP_MOVED_PERM :
			case HttpURLConnection.HTTP_MOVED_TEMP :
			case HttpURLConnection.HTTP_SEE_OTHER :
			case 307 : // "Temporary Redirect"  - Not in URL Connection
			case 308 : // Permanent Redirect
				return true;
            default:
                return false;
		}
	}
}
