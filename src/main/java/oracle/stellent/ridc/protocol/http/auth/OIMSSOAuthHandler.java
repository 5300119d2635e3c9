/*
 * Runs a form login against a single sign-on server that redirects with a site token in the query
 * string. isAuthSupported reads the Location header of the superclass's ping response, cuts out
 * the Site2pstoreToken value, and stores both the full location and the token. createLoginMethod
 * then posts that token with the form fields, and getLoginFormPath resolves the form action
 * against the stored location. After the superclass handles the form post, handleFormResponse
 * follows the redirect by hand, pings the server again, and copies the client's cookies into the
 * user context, insisting that the session cookie is among them.
 */
package oracle.stellent.ridc.protocol.http.auth;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.common.http.RIDCHttpClient;
import oracle.stellent.ridc.common.http.RIDCHttpHeader;
import oracle.stellent.ridc.common.http.RIDCHttpMethod;
import oracle.stellent.ridc.common.http.RIDCHttpPostMethod;
import oracle.stellent.ridc.common.http.utils.RIDCHttpClientUtils;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.http.IdcHttpProtocol;

public class OIMSSOAuthHandler extends FormAuthHandler {

    /**
     * Query parameter searched for in the redirect Location; the match is case-sensitive, and the
     * trailing "=" is included so that the match index plus this length lands on the first
     * character of the value.
     */
    public static final String SITE_QUERY_PARAM_TOKEN = "Site2pstoreToken=";
    /**
     * Form field name under which the extracted token is posted with the login form.
     */
    public static final String SITE_FORM_TOKEN = "site2pstoretoken";

    private ILog m_log = LogFactory.getLog(getClass());

    /**
     * Both fields stay null until isAuthSupported finds a non-empty token; after that they hold
     * the token and the full redirect location it came from.
     */
    protected String m_strSiteToken = null;
    protected String m_strAuthLocation = null;

    public OIMSSOAuthHandler(IdcHttpProtocol httpProtocol) {
        super(httpProtocol);
    }

    public boolean isAuthSupported(RIDCHttpClient httpClient, RIDCHttpMethod httpMethod) throws ProtocolException {
        boolean bIsSupported = false;
        if (super.isAuthSupported(httpClient, httpMethod)) {
            RIDCHttpHeader locationHeader = getPingMethod().getResponseHeader("Location");
            if (locationHeader != null) {
                String authLocation = locationHeader.getValue();
                if (!StringTools.isEmpty(authLocation)) {
                    int tokenPos = authLocation.indexOf(SITE_QUERY_PARAM_TOKEN);
                    // The match must come after position 0, so a Location that begins with the
                    // parameter name is rejected; for an absolute URL the name can never be at the
                    // start.
                    if (tokenPos > 0) {
                        // For a Location ending in "...?Site2pstoreToken=abc&p_error=x" this takes
                        // "abc&p_error=x", and the cut at the first '&' leaves "abc"; with no '&'
                        // the rest of the string is the token.
                        String siteToken = authLocation.substring(tokenPos + SITE_QUERY_PARAM_TOKEN.length());
                        int nextParamPos = siteToken.indexOf('&');
                        if (nextParamPos >= 0) {
                            siteToken = siteToken.substring(0, nextParamPos);
                        }
                        if (!StringTools.isEmpty(siteToken)) {
                            setAuthLocation(authLocation);
                            setSiteToken(siteToken);
                            bIsSupported = true;
                            // Once the ping method is cleared, getLoginFormPath can no longer take
                            // its base from the ping request and falls back to the stored auth
                            // location.
                            setPingMethod(null);
                            // The flag is set on the user context, which later requests in the
                            // same service request share, so it outlasts this check.
                            getHttpProtocol().getServiceRequest().getUserContext().setParameter("http.protocol.single-cookie-header", Boolean.TRUE);
                        }
                    }
                }
            }
        }
        return bIsSupported;
    }

    public IdcContext.HttpAuthScheme getAuthScheme() {
        return IdcContext.HttpAuthScheme.OIM_SSO;
    }

    /**
     * A login form set on the user context takes priority over the built-in OIM_SSO_FORM
     * description.
     */
    protected IdcContext.LoginForm getLoginForm() {
        IdcContext context = getHttpProtocol().getServiceRequest().getUserContext();
        if (context.getLoginForm() != null) {
            return context.getLoginForm();
        }
        return IdcContext.OIM_SSO_FORM;
    }

    /**
     * An action URL with a scheme is used as it is. Otherwise the path is the action itself when
     * it starts with "/", or else the action appended to the directory of the ping or auth
     * location path, and it is then rebuilt with the auth location's scheme, user info, host and
     * port. Example: location path "/sso/auth" with action "login" gives "/sso/login".
     */
    protected String getLoginFormPath(IdcContext.LoginForm loginForm) throws ProtocolException {
        String path = null;

        try {
            URI actionPath = new URI(loginForm.getActionUrl());
            if (actionPath.getScheme() != null) {
                path = loginForm.getActionUrl();
            }
        } catch (URISyntaxException exp) {
            // bad URL to pass to URI()
        }

        if (path == null) {
            if (loginForm.getActionUrl().startsWith("/")) {
                path = loginForm.getActionUrl();
            }
            else {
                URI location = null;
                if (getPingMethod() != null) {
                    try {
                        location = new URI(getPingMethod().getURI().toString());
                    } catch (Exception exp) {
                    }
                }
                if (location == null) {
                    // isAuthSupported clears the ping method; the login form came from the auth location
                    location = URI.create(getAuthLocation());
                }

                path = location.getPath();
                // Drops the last path segment, so "/sso/auth" becomes "/sso"; a path with no '/'
                // is kept whole before "/" and the action are appended.
                int index = path.lastIndexOf('/');
                if (index != -1) {
                    path = path.substring(0, index);
                }
                path = path + "/" + loginForm.getActionUrl();
            }

            try {
                URI origUri = new URI(getAuthLocation());
                // Query and fragment are passed as null, so the token query of the auth location
                // is not carried into the form URL; the token travels as a form field instead.
                path = new URI(origUri.getScheme(), origUri.getUserInfo(), origUri.getHost(), origUri.getPort(), path,
                        null, null).toString();
            } catch (Exception exp) {
                throw new ProtocolException(exp);
            }
        }

        // The superclass's resolution is the last resort when the steps above produce an empty
        // path.
        if (StringTools.isEmpty(path)) {
            path = super.getLoginFormPath(loginForm);
        }
        return path;
    }

    protected RIDCHttpPostMethod createLoginMethod() throws ProtocolException {
        RIDCHttpPostMethod postMethod = super.createLoginMethod();
        // The token field is added only when isAuthSupported stored one; otherwise the post
        // carries just the superclass's form fields.
        if (!StringTools.isEmpty(getSiteToken())) {
            postMethod.addParameter(SITE_FORM_TOKEN, getSiteToken());
        }
        return postMethod;
    }

    protected void handleFormResponse(RIDCHttpMethod postMethod, int status) throws ProtocolException {
        // The superclass processes the form post first; the steps below then run in a fixed order,
        // with the redirect followed before the ping, and any failure in either becomes a
        // ProtocolException.
        super.handleFormResponse(postMethod, status);

        RIDCHttpMethod successMethod = null;
        try {
            successMethod = createRedirectMethod(postMethod);
            // This status is overwritten by the ping below; only the ping's status decides whether
            // cookies are checked.
            status = successMethod.execute();
            // Drains the body before the connection is released in the finally block.
            readUnusedResponseBody(successMethod);
        } catch (Exception exp) {
            throw new ProtocolException(exp);
        } finally {
            if (successMethod != null) {
                successMethod.releaseConnection();
            }
        }

        RIDCHttpMethod pingMethod = null;
        try {
            pingMethod = createPingMethod();
            status = pingMethod.execute();
            readUnusedResponseBody(pingMethod);
        } catch (Exception exp) {
            throw new ProtocolException(exp);
        } finally {
            if (pingMethod != null) {
                pingMethod.releaseConnection();
            }
        }

        // Cookies are copied and checked only on a 200 ping; any other status returns without
        // error and without touching the context.
        if (status == 200) {
            for (RIDCCookie cookie : getHttpClient().getCookies()) {
                getHttpProtocol().getServiceRequest().getUserContext().addCookie(cookie);
            }

            // Verify that session cookie is set
            String sessionCookie = getHttpProtocol().getServiceRequest().getUserContext().getSessionCookie();
            // getSessionCookie supplies the name of the expected session cookie; if the context
            // has no cookie of that name after the copy, the login is reported as a form
            // validation failure.
            if (getHttpProtocol().getServiceRequest().getUserContext().getCookie(sessionCookie) == null) {
                throwFormValidateException(postMethod);
            }
        }
    }

    protected RIDCHttpMethod createPingMethod() throws ProtocolException {
        String url = getHttpProtocol().getClientConfig().getConnectionString();
        // Appends with "?", so the connection string is expected to carry no query of its own.
        url += "?IdcService=PING_SERVER&IsJava=1";
        RIDCHttpMethod getMethod = getHttpClient().getGetMethod(url);

        RIDCHttpClientUtils.addRequestData(getHttpProtocol().getServiceRequest().getUserContext(), getHttpClient(), getMethod, false);
        return getMethod;
    }

    /**
     * Builds a GET for the Location header of the given response so that the redirect runs with
     * the user context's request data added; returns null when the header or its value is missing.
     */
    protected RIDCHttpMethod createRedirectMethod(RIDCHttpMethod httpMethod) throws ProtocolException {
        // Follow the Location header of the given response manually
        RIDCHttpHeader locationHeader = httpMethod.getResponseHeader("Location");
        if (locationHeader != null) {
            String url = locationHeader.getValue();
            if (url != null) {
                RIDCHttpMethod getMethod = getHttpClient().getGetMethod(url);
                RIDCHttpClientUtils.addRequestData(getHttpProtocol().getServiceRequest().getUserContext(), getHttpClient(), getMethod, false);
                return getMethod;
            }
        }

        return null;
    }

    protected void setSiteToken(String siteToken) {
        m_strSiteToken = siteToken;
    }

    protected String getSiteToken() {
        return m_strSiteToken;
    }

    protected void setAuthLocation(String authLocation) {
        m_strAuthLocation = authLocation;
    }

    protected String getAuthLocation() {
        return m_strAuthLocation;
    }

    /**
     * Reads and discards the body in 512-byte chunks until read returns 0 or less, then closes the
     * stream; a null stream is skipped.
     */
    protected void readUnusedResponseBody(RIDCHttpMethod method) throws IOException, ProtocolException {
        InputStream stream = method.getResponseBodyAsStream();
        if (stream != null) {
            byte[] buffer = new byte[512];
            while (stream.read(buffer) > 0) {
            }
            stream.close();
        }
    }
}
