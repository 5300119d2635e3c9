package oracle.stellent.ridc.protocol.http.auth;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.common.http.RIDCHttpClient;
import oracle.stellent.ridc.common.http.RIDCHttpHeader;
import oracle.stellent.ridc.common.http.RIDCHttpMethod;
import oracle.stellent.ridc.common.http.RIDCHttpPostMethod;
import oracle.stellent.ridc.common.http.utils.RIDCHttpClientUtils;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.http.AuthenticationHandler;
import oracle.stellent.ridc.protocol.http.HttpProtocolException;
import oracle.stellent.ridc.protocol.http.IdcHttpProtocol;

/**
 * <code>AuthenticationHandler</code> responsible for Form Login Authentication
 *
 */
public class FormAuthHandler implements AuthenticationHandler
{

    private ILog m_log = LogFactory.getLog(getClass());

    private IdcHttpProtocol m_httpProtocol = null;
    private RIDCHttpClient m_httpClient = null;
    private RIDCHttpMethod m_pingMethod = null;

    public FormAuthHandler(IdcHttpProtocol httpProtocol)
    {
        m_httpProtocol = httpProtocol;
    }

    public IdcHttpProtocol getHttpProtocol()
    {
        return m_httpProtocol;
    }

    public RIDCHttpClient getHttpClient() throws ProtocolException
    {

        if(m_httpClient == null)
        {
            m_httpClient = createHttpClient();
        }

        return m_httpClient;
    }

    public void setHttpClient(RIDCHttpClient httpClient)
    {
        m_httpClient = httpClient;
    }

    public RIDCHttpMethod getPingMethod()
    {
        return m_pingMethod;
    }

    public void setPingMethod(RIDCHttpMethod pingMethod)
    {
        m_pingMethod = pingMethod;
    }

    /**
     * Form login is supported when the ping request was answered with a redirect.
     * The client and the ping method are kept for the later login.
     *
     * @param httpClient The client that executed the <code>PingMethod</code>
     * @param httpMethod The <code>PingMethod</code> itself.
     * @return <code>true</code> if the ping returned a redirection status code
     */
    public boolean isAuthSupported(RIDCHttpClient httpClient, RIDCHttpMethod httpMethod) throws ProtocolException
    {
        setHttpClient(httpClient);
        setPingMethod(httpMethod);

        return RIDCHttpClientUtils.isRedirectStatus(getPingMethod().getStatusCode());
    }

    public IdcContext.HttpAuthScheme getAuthScheme()
    {
        return IdcContext.HttpAuthScheme.LoginForm;
    }

    public int sendAuthenticatedRequest() throws ProtocolException
    {
        IdcContext context = getHttpProtocol().getServiceRequest().getUserContext();

        // If credentials are provided and a session cookie is not available,
        // we need to attempt a form login
        if(context.hasCredentials() && context.getCookie(context.getSessionCookie()) == null)
        {
            handleFormLogin();
        }

        int status = getHttpProtocol().sendRequest();

        // If credentials are available, we need to ensure that the session is valid.
        // If the session is not valid, we need to do a form login again.
        if(context.hasCredentials() &&
            RIDCHttpClientUtils.isRedirectStatus(status))
        {

            if(m_log.isLogEnabled(ILog.Level.INFO))
            {
                m_log.log(RIDCMessages.protocol_session_invalid_reauthorizing(
                    context.getCookie(context.getSessionCookie())),
                    ILog.Level.INFO);
            }

            // Try to authenticate the request
            handleFormLogin();

            // send the request again
            status = getHttpProtocol().sendRequest();
        }

        return status;
    }

    protected void handleFormLogin() throws ProtocolException
    {

        try
        {
            // Create the login request method. This form will contain the necessary
            // form fields to make a successful form-based login to the content server.
            RIDCHttpPostMethod postMethod = createLoginMethod();

            // Execute the login request.
            int status = executeLogin(postMethod);

            // Handle the response.
            handleFormResponse(postMethod, status);

        }
        catch(IdcClientException e)
        {
            throw new ProtocolException(e);
        }

    }

    protected RIDCHttpClient createHttpClient() throws ProtocolException
    {
        try
        {
            return RIDCHttpClientUtils.createHttpClient(getHttpProtocol().getClientConfig(), true);
        }
        catch(IdcClientException e)
        {
            throw new ProtocolException(e);
        }
    }

    /**
     * Executes the login request and releases its connection.
     *
     * @param postMethod The post method for the login request
     * @return the status code of the login response
     * @throws ProtocolException if the execution fails
     */
    protected int executeLogin(RIDCHttpPostMethod postMethod) throws ProtocolException
    {
        int status = 0;
        try
        {
            if(m_log.isLogEnabled(ILog.Level.DEBUG))
            {
                m_log.log(RIDCMessages.protocol_attempting_form_login(postMethod.getURI()), ILog.Level.DEBUG);
            }

            status = postMethod.execute();
        }
        catch(Exception exp)
        {
            throw new ProtocolException(exp);
        }
        finally
        {
            postMethod.releaseConnection();
        }

        return status;
    }

    protected RIDCHttpPostMethod createLoginMethod() throws ProtocolException
    {

        IdcContext context = getHttpProtocol().getServiceRequest().getUserContext();

        IdcContext.LoginForm loginForm = getLoginForm();

        String path = getLoginFormPath(loginForm);

        RIDCHttpPostMethod postMethod = getHttpClient().getPostMethod(path);

        // Set the content type from the client configuration
        postMethod.setRequestHeader("Content-Type", getHttpProtocol().getClientConfig().getContentType());

        // Add the request  data used for DataBinders
        RIDCHttpClientUtils.addRequestData(
            getHttpProtocol().getServiceRequest().getUserContext(),
            getHttpClient(), postMethod, false);

        // Add the LoginForm credentials.
        if(context.getCredentials() instanceof Credentials.BasicCredentials)
        {
            Credentials.BasicCredentials credentials =
                (Credentials.BasicCredentials)context.getCredentials();

            try
            {
                postMethod.addLoginFormCredentials(loginForm, credentials);
            }
            catch(UnsupportedEncodingException e)
            {
                throw new ProtocolException(e);
            }
        }

        return postMethod;
    }

    protected String getLoginFormPath(IdcContext.LoginForm loginForm) throws ProtocolException
    {
        URI location = null;

        if(getPingMethod() != null) 
        {
            try
            {
                location = new URI(getPingMethod().getURI().toString());
            }
            catch(Exception exp)
            {
                // Ignore this exception, the connection string is used below.
            }
        }

        // If the ping location is not usable, the connection string will be used
        if(location == null)
        {
            if(getPingMethod() != null)
            {
                m_log.log(RIDCMessages.protocol_unable_to_use_location(), ILog.Level.DEBUG);
            }

            try
            {
                location = new URI(getHttpProtocol().getClientConfig().getConnectionString());
            }
            catch(Exception exp)
            {
                throw new ProtocolException(exp);
            }
        }

        // Determine the path of the loginForm
        String path = null;
        try
        {
            URI actionPath = new URI(loginForm.getActionUrl());
            if(actionPath.getScheme() != null)
            {
                path = loginForm.getActionUrl();
            }
        }
        catch(URISyntaxException exp)
        {
            // Ignore this exception, it should fall to the generation code
        }

        // The login url wasn't a fully qualified url, it could be:
        // 1) a relative path
        // 2) an absolute path
        if(path == null)
        {
            // An absolute path
            if(loginForm.getActionUrl().startsWith("/"))
            {
                path = loginForm.getActionUrl();
            }
            // A relative path
            else
            {
                path = location.getPath();
                int index = path.lastIndexOf('/');
                if(index != -1)
                {
                    path = path.substring(0, index);
                }

                path += "/" + loginForm.getActionUrl();
            }

            // Generate the fully-qualified URI
            try
            {
                if(getPingMethod() != null)
                {
                    URI origUri = getPingMethod().getURI();
                    path = new URI(origUri.getScheme(),
                        origUri.getUserInfo(),
                        origUri.getHost(),
                        origUri.getPort(),
                        path,
                        null,
                        null).toString();
                }
                else
                {
                    URI origUri = new URI(getHttpProtocol().getClientConfig().getConnectionString());
                    path = new URI(origUri.getScheme(),
                        origUri.getUserInfo(),
                        origUri.getHost(),
                        origUri.getPort(),
                        path,
                        null,
                        null).toString();

                }

            }
            catch(Exception exp)
            {
                throw new ProtocolException(exp);
            }
        }

        return path;
    }

    /**
     * Returns the login form for the current request context.
     *
     * @return the context's login form, or <code>IdcContext.JAAS_FORM</code> if none is set
     */
    protected IdcContext.LoginForm getLoginForm()
    {

        IdcContext context = getHttpProtocol().getServiceRequest().getUserContext();
        IdcContext.LoginForm loginForm = context.getLoginForm();

        if(loginForm == null)
        {
            if(m_log.isLogEnabled(ILog.Level.DEBUG))
            {
                m_log.log(RIDCMessages.protocol_no_login_form_found(), ILog.Level.DEBUG);
            }

            loginForm = IdcContext.JAAS_FORM;
        }

        return loginForm;
    }

    protected void handleFormResponse(RIDCHttpMethod postMethod, int status) throws ProtocolException
    {
        // successful form validation -- store the session state
        // from the server cookies.
        if(RIDCHttpClientUtils.isRedirectStatus(status))
        {
            List<RIDCCookie> cookies = getHttpClient().getCookies();
            for(RIDCCookie cookie : cookies)
            {
                getHttpProtocol().getServiceRequest().getUserContext().addCookie(cookie);
            }
        }
        else
        {
          throwFormValidateException(postMethod);
        }
    }

    protected void throwFormValidateException(RIDCHttpMethod postMethod) throws ProtocolException
    {
        Map<String, String> headerMap = new HashMap<String, String>();
        try
        {
            List<RIDCHttpHeader> headers = postMethod.getResponseHeaders();
            for(RIDCHttpHeader header : headers)
            {
                headerMap.put(header.getName(), header.getValue());
            }
        }
        catch(Exception ignored)
        {
            // Do nothing, just don't report the response headers
        }
      throw new HttpProtocolException(RIDCMessages.protocol_form_validation_failed(),
          postMethod.getStatusCode(), headerMap);
    }

}
