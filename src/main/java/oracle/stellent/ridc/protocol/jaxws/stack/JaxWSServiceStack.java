package oracle.stellent.ridc.protocol.jaxws.stack;

import java.io.PipedOutputStream;
import java.util.Map;

import javax.activation.DataHandler;
import javax.xml.ws.BindingProvider;

import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.auth.impl.AppIdClientCredentials;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.filter.IdcFilterType;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.model.DataFactory;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.ServiceRequest;
import oracle.stellent.ridc.protocol.jaxws.JaxWSClientConfig;
import oracle.stellent.ridc.protocol.jaxws.JaxWSClientConnection;
import oracle.stellent.ridc.protocol.jaxws.JaxWSProtocol;
import oracle.stellent.ridc.protocol.jaxws.obj.IdcWebLogin;
import oracle.stellent.ridc.protocol.jaxws.obj.IdcWebRequest;

abstract public class JaxWSServiceStack {
	/**
	 * name of cookie header in client response
	 */
	public static final String SET_COOKIE_HEADER = "Set-cookie";

	/**
	 * Log to send log messages to
	 */
	private ILog m_log = LogFactory.getLog(JaxWSServiceStack.class);

	/**
     * JaxWS client configuration
     */
	@SuppressWarnings("unused")
    private JaxWSClientConfig clientConfig = null;

    /**
     * piped output stream from binary response from server
     */
    @SuppressWarnings("unused")
    private PipedOutputStream pipedOutputStream = null;

    /**
     * DataBinderFactory
     */
    @SuppressWarnings("unused")
    private DataFactory m_dataFactory = null;

	/**
     * Service request context
     */
    private ServiceRequest<JaxWSClientConnection> m_serviceRequest = null;

	/**
	 * JaxWS client configuration
	 */
	private JaxWSClientConfig m_clientConfig = null;

	/**
	 * JaxWS protocol
	 */
	private JaxWSProtocol m_protocol;

	public JaxWSServiceStack(ServiceRequest<JaxWSClientConnection> serviceRequest, DataFactory dataFactory,
			JaxWSClientConfig config, JaxWSProtocol protocol) throws ProtocolException {
		m_serviceRequest = serviceRequest;
		m_dataFactory = dataFactory;
		m_clientConfig = config;
		m_protocol = protocol;
	}

	/**
	 * simple accessor method for ServiceRequest context
	 *
	 * @return
	 */
	public ServiceRequest<JaxWSClientConnection> getServiceRequest() {
		return m_serviceRequest;
	}

	/**
	 * returns the JaxWS client configuration
	 * @return
	 */
	public JaxWSClientConfig getClientConfig() {
		return m_clientConfig;
	}

	/**
	 * returns the JaxWS protocol
	 * @return
	 */
	public JaxWSProtocol getProtocol() {
		return m_protocol;
	}

	/**
	 * void	logCookieWarning()
	 *
	 * Log a message that the session cookie doesn't exist in the user context
	 * make sure we're not going to log the cookie in the message by accident
	 *
	 */
	public void logCookieWarning() {
		// log a warning that we don't have the session cookie in the map, need to provide details here, user name and hash code of user context
		// hard code to warning level here since if we don't find the cookie then something is wrong and we're going to do another web service call
		// check if user context map has any cookies
		String username  = getServiceRequest().getUserContext().getUser();
		String hashcode  = String.format("%x", getServiceRequest().getUserContext().hashCode());
		String cookie    = getServiceRequest().getUserContext().getSessionCookie();
		String foundNames = "";
		for(String name : getServiceRequest().getUserContext().getCookieNames()){
			foundNames += name + ", ";
		}
		if(foundNames.length() > 2){
			foundNames = foundNames.substring(0, foundNames.length()-2);
		}
		m_log.log(RIDCMessages.protocol_jaxws_authenticate_user_cookie_not_found(username,hashcode,cookie,foundNames), ILog.Level.WARN);
	}


	/**
   * implemented by child class to get the JAXWS port to communicate to server
   * @return login port
   */
   public abstract IdcWebLogin getLoginPort() throws ProtocolException;

    /**
    * implemented by child class to get the JAXWS port to communicate to server
    * @return request port
    */
    public abstract IdcWebRequest getRequestPort()  throws ProtocolException;

    /**
    * implemented by child class to return the cookies from JAXWS session to the user context
    * @param loginPort
    * @return
    */
    public abstract boolean saveCookiesToUserContext(IdcWebLogin loginPort);

    /**
    * implemented by child class to set the cookies from the user context into JAXWS session
    * @param userContext
    * @param requestContext
    * @throws ProtocolException   */
    public abstract void getCookiesFromUserContext(IdcContext userContext, Map<String, Object> requestContext) throws ProtocolException;


    /**
    * implemented by child class to return stack name for logging messages
    * @return
    */
    public abstract String getLoginStackNameForLog();

     /**
    * implemented by child class to return stack name for logging messages
    * @return
    */
    public abstract String getRequestStackNameForLog();


    /**
	 * authenticates the user through the login port unless a session cookie already exists
	 * 
	 * @throws ProtocolException 
	 */
	public boolean authenticateUser() throws ProtocolException{
		boolean result = false;
		
		// connect anonymous
		String userName = getServiceRequest().getUserContext().getUser();
		if ( userName != null && userName.equals("anonymous") ){
			return true;
		}
		
		// check if we already have a cookie for the session
		RIDCCookie authCookie = getServiceRequest().getUserContext().getCookie(getServiceRequest().getUserContext().getSessionCookie());
		if (m_log.isLogEnabled(ILog.Level.DEBUG) && authCookie!=null){
			// need to provide details here, user name and hash code of user context, and the cookie found
			// we can't put the actual cookie into the log so put a hash of it
			String username  = getServiceRequest().getUserContext().getUser();
			String hashcode  = String.format("%x", getServiceRequest().getUserContext().hashCode());
			String cookie = String.format("%s(hash %x)", authCookie.getName(), (("ha"+authCookie.getValue()+"sh").hashCode()));
			m_log.log(RIDCMessages.protocol_jaxws_authenticate_user_cookie_found(username,hashcode,cookie), ILog.Level.DEBUG);
		}
		// if no cookie then need to create session 
		if (authCookie == null) {

			// done here as debug output, calling method also logs this with more detail
			if (m_log.isLogEnabled(ILog.Level.DEBUG)) {
				// need to provide details here, user name and hash code of user context, and the cookie name we couldn't find
				String username  = getServiceRequest().getUserContext().getUser();
				String hashcode  = String.format("%x", getServiceRequest().getUserContext().hashCode());
				String cookie    = getServiceRequest().getUserContext().getSessionCookie();
				m_log.log(RIDCMessages.protocol_jaxws_authenticate_user_cookie_not_found(username,hashcode,cookie,null), ILog.Level.DEBUG);
			}
			// session doesn't exist so create it using login port
			IdcWebLogin loginPort = getLoginPort();
			Map<String, Object> requestContext = ((BindingProvider) loginPort).getRequestContext();
			// Setting this to true will include all context data in the http request headers. 
			// Note that the key must be in lowercase characters.
			requestContext.put("javax.xml.ws.session.maintain", true);
			
			// set security credentials for server connection
			Credentials credentials = getServiceRequest().getUserContext().getCredentials();
			applyCredentialsToRequest(userName, requestContext, credentials);

			// Invoke execute pre filters for login request
			try {
				m_protocol.getFilterManager().executeFilters(IdcFilterType.beforeJaxwsAuthenicateUser, getServiceRequest().getUserContext(), getServiceRequest()
						.getDataBinder(), requestContext);
			} catch(IdcClientException e){
				throw new ProtocolException(e);
			}
			
			// log this request if service request was created with flag to enable logging
			getServiceRequest().getServiceLog().logJaxWSAuthenticateUserRequest( getLoginStackNameForLog(), requestContext);

			// perform request
			loginPort.contentServerLogin();
			// parse cookies set in response
			result = saveCookiesToUserContext(loginPort);

			Map<String, Object> responseContext = ((BindingProvider) loginPort).getResponseContext();
			
			// log this response if service request was created with flag to enable logging
			getServiceRequest().getServiceLog().logJaxWSAuthenticateUserResponse( getLoginStackNameForLog(), responseContext);
			
			return result;
		}
		return true;
	}

	public void performServiceRequest() throws ProtocolException {
		
		IdcContext userContext = getServiceRequest().getUserContext();

		// create request port
		IdcWebRequest requestPort = getRequestPort();
		Map<String, Object> requestContext = ((BindingProvider) requestPort).getRequestContext();

		// Setting this to true will include all context data in the http request headers. Note that the key must be
		// in lowercase characters.
		requestContext.put("javax.xml.ws.session.maintain", true);

		// set cookies from user context in request context
		getCookiesFromUserContext(userContext, requestContext);
		
		// set user defined headers in request context
		for ( String headerName: userContext.getHeaderNames() ){
			requestContext.put(headerName, userContext.getHeader(headerName));
		}
		
		// override user agent with the IdcContext value if it is provided.
		if (!StringTools.isEmpty(userContext.getUserAgent())){
			requestContext.put("User-Agent", userContext.getUserAgent());			
		}
		
		// set the streaming chunk size from the client configuration
		requestContext.put("com.sun.xml.ws.transport.http.client.streaming.chunk.size", getClientConfig().getStreamingChunkSize());

		// Invoke execute pre filters for service request
		try {
			m_protocol.getFilterManager().executeFilters(IdcFilterType.beforeJaxwsServiceRequest, getServiceRequest().getUserContext(), getServiceRequest()
					.getDataBinder(), requestContext);
		} catch(IdcClientException e){
			throw new ProtocolException(e);
		}
	


		// log this request if service request was created with flag to enable logging
		getServiceRequest().getServiceLog().logJaxWSRequest( getRequestStackNameForLog(), ((BindingProvider) requestPort).getRequestContext());
		
		// create data handler to be passed as request
		DataHandler dataHandler = new DataHandler(getProtocol());

		// perform request
		DataHandler responseDataHandler = requestPort.contentServerRequest(getClientConfig().getServerInstanceName(), dataHandler);
		
		// log this response if service request was created with flag to enable logging
		getServiceRequest().getServiceLog().logJaxWSResponse( getRequestStackNameForLog(), ((BindingProvider) requestPort).getResponseContext());
		
		// set the data handler in the connection context class so it can be used to read binary and non-binary
		// response
		getServiceRequest().getConnection().setResponse(responseDataHandler);
	}

	/**
	 * 
	 * Logout the user associated with the service request.
	 * 
	 */
	public void logout() {
		IdcContext context = null;
		try {
			context = getServiceRequest().getUserContext();

			// If no session cookie exists, we can shortcut out here
			if (null != context) {
				RIDCCookie cookie = context.getCookie(context.getSessionCookie());
				if (null == cookie) {
					return;
				}

				// connect anonymous
				String userName = context.getUser();
				if ( userName != null && userName.equals("anonymous") ){
					return;
				}

				// end the session using the login port
				IdcWebLogin loginPort = getLoginPort();
				Map<String, Object> requestContext = ((BindingProvider) loginPort).getRequestContext();
				// Setting this to true will include all context data in the http request headers. 
				// Note that the key must be in lowercase characters.
				requestContext.put("javax.xml.ws.session.maintain", true);
				
				// set cookies from user context in request context
				getCookiesFromUserContext(context, requestContext);
				
				// set user defined headers in request context
				for ( String headerName: context.getHeaderNames() ){
					requestContext.put(headerName, context.getHeader(headerName));
				}
				
				// override user agent with the IdcContext value if it is provided.
				if (!StringTools.isEmpty(context.getUserAgent())){
					requestContext.put("User-Agent", context.getUserAgent());			
				}
				
				// set security credentials for server connection
				Credentials credentials = context.getCredentials();
				applyCredentialsToRequest(userName, requestContext, credentials);
				
				// Invoke execute pre filters for logout request
				try {
					m_protocol.getFilterManager().executeFilters(IdcFilterType.beforeJaxwsLogoutUser, getServiceRequest().getUserContext(), getServiceRequest()
							.getDataBinder(), requestContext);
				} catch(IdcClientException e){
					throw new ProtocolException(e);
				}
				
				// perform request
				loginPort.contentServerLogout();
			}
		} catch (Exception ignore) {
		}
	}

	protected void applyCredentialsToRequest(String userName, Map<String, Object> requestContext, Credentials credentials) {
		if ( credentials != null ) {
            requestContext.put( BindingProvider.USERNAME_PROPERTY, credentials.getUserName() );
            if ( credentials instanceof Credentials.BasicCredentials ) {
                Credentials.BasicCredentials basicCreds = ( Credentials.BasicCredentials ) credentials;
                if ( !StringTools.isEmpty( basicCreds.getPassword() ) ) {
                    requestContext.put( BindingProvider.PASSWORD_PROPERTY, basicCreds.getPassword() );
                }
            } else if ( credentials instanceof AppIdClientCredentials ) {
                AppIdClientCredentials appIdCreds = ( AppIdClientCredentials ) credentials;
                requestContext.put( "oracle.wsm.csf-key", appIdCreds.getAppId() );
            }
        } else if ( userName != null )
        {
            requestContext.put( BindingProvider.USERNAME_PROPERTY, userName );
        }
	}
}
