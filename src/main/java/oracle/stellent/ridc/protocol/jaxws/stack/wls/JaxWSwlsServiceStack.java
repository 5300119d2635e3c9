/*
 * Builds the login and request ports for the wls JAX-WS stack, and carries session cookies between
 * HTTP headers and the user context of the service request. getLoginPort and getRequestPort read
 * the namespace, service name, port name and WSDL URL from the client config, and turn a malformed
 * URL into a ProtocolException. After a login call, saveCookiesToUserContext copies the Set-cookie
 * response headers into the user context. Before a request, getCookiesFromUserContext writes every
 * stored cookie back as a cookie request header.
 */
package oracle.stellent.ridc.protocol.jaxws.stack.wls;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceFeature;
import javax.xml.ws.soap.MTOMFeature;

import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.model.DataFactory;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.ServiceRequest;
import oracle.stellent.ridc.protocol.jaxws.JaxWSClientConfig;
import oracle.stellent.ridc.protocol.jaxws.JaxWSClientConnection;
import oracle.stellent.ridc.protocol.jaxws.JaxWSProtocol;
import oracle.stellent.ridc.protocol.jaxws.obj.IdcWebLogin;
import oracle.stellent.ridc.protocol.jaxws.obj.IdcWebLoginService;
import oracle.stellent.ridc.protocol.jaxws.obj.IdcWebRequest;
import oracle.stellent.ridc.protocol.jaxws.obj.IdcWebRequestService;
import oracle.stellent.ridc.protocol.jaxws.stack.JaxWSServiceStack;

import weblogic.wsee.jws.jaxws.owsm.SecurityPolicyFeature;

public class JaxWSwlsServiceStack extends JaxWSServiceStack {

	public JaxWSwlsServiceStack(ServiceRequest<JaxWSClientConnection> serviceRequest, DataFactory dataFactory,
			JaxWSClientConfig config, JaxWSProtocol protocol) throws ProtocolException {
		super(serviceRequest, dataFactory, config, protocol);
	}

	/* (non-Javadoc)
	 * @see oracle.stellent.ridc.protocol.jaxws.stack.JaxWSServiceStack#saveCookiesToUserContext(oracle.stellent.ridc.protocol.jaxws.obj.IdcWebLogin)
	 */
	@Override
	public boolean saveCookiesToUserContext(IdcWebLogin loginPort) {
		// The response context only holds the HTTP headers of a call already made, so this is
		// meaningful only after the login port has been invoked.
		Map<String, Object> responseContext = ((BindingProvider) loginPort).getResponseContext();
		Map httpResponseHeaders = (Map)responseContext.get("javax.xml.ws.http.response.headers");
		Collection cookies = (Collection) httpResponseHeaders.get("Set-cookie");
		if(cookies != null && !cookies.isEmpty()){
			Iterator<String> cookiesIterator = cookies.iterator();
			while(cookiesIterator.hasNext()){
				String cookieString = cookiesIterator.next();
				// Storing the cookie in the shared user context is what lets
				// getCookiesFromUserContext send it with later requests.
				RIDCCookie cookie = new RIDCCookie(cookieString);
				getServiceRequest().getUserContext().addCookie(cookie);
			}
			
			// True is still returned, with only a warning, when none of the stored cookies has the
			// session cookie name the context expects.
			if (null == getServiceRequest().getUserContext().getCookie(getServiceRequest().getUserContext().getSessionCookie())) {
				logCookieWarning();
			}
			
			return true;
			
		}else{
			// With no Set-cookie header at all, nothing is stored and the caller gets false.
			logCookieWarning();
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see oracle.stellent.ridc.protocol.jaxws.stack.JaxWSServiceStack#getLoginPort()
	 */
	@Override
	public IdcWebLogin getLoginPort() throws ProtocolException {
		QName loginServiceQName = new QName(getClientConfig().getLoginNamespaceUri(),
				getClientConfig().getLoginServiceName());
		QName loginPortQName = new QName(getClientConfig().getLoginNamespaceUri(),
				getClientConfig().getLoginServicePort());

		WebServiceFeature securityFeature = null;

		// The policy feature is created only for a non-empty client security policy; otherwise
		// securityFeature stays null when handed to the port factory.
		if (!StringTools.isEmpty(getClientConfig().getClientSecurityPolicy())) {
			// cast through Object: the class then loads without the vendor API when no policy is set
			securityFeature = (WebServiceFeature) (Object) new SecurityPolicyFeature(getClientConfig().getClientSecurityPolicy());
		}

		IdcWebLoginService loginService = null;
		try {
			loginService = new IdcWebLoginService(
					new URL(getClientConfig().getLoginServiceWSDLUrl()),
					loginServiceQName);
		} catch (MalformedURLException exp) {
			// JAX-WS  service can throw these exceptions. Pass on as
			// ProtocolException.
			throw new ProtocolException(exp);
		}

		return loginService.getIdcWebLoginPort(
				loginPortQName, securityFeature);
	}
	
	/* (non-Javadoc)
	 * @see oracle.stellent.ridc.protocol.jaxws.stack.JaxWSServiceStack#getCookiesFromUserContext(oracle.stellent.ridc.IdcContext, java.util.Map)
	 */
	@Override
	public void getCookiesFromUserContext(IdcContext userContext,Map<String, Object> requestContext) throws ProtocolException{
		
		// A fresh map is built on each call, so any request headers already in the context under
		// this key are replaced rather than merged.
		Map<String, Object> httpHeaders = new HashMap<String, Object>();
		ArrayList<String> cookieCollection = new ArrayList<String>();
		Iterator<String> cookieNamesIter = userContext.getCookieNames().iterator();
		while(cookieNamesIter.hasNext()){
			String cookieName = cookieNamesIter.next();
			// Each cookie's toString form becomes one header value: two stored cookies give a list
			// of two strings under the single "cookie" key.
			String cookieString = userContext.getCookie(cookieName).toString();
			cookieCollection.add(cookieString);
		}
		// With no cookies the map stays empty, but it is still put into the request context below.
		if(!cookieCollection.isEmpty()){
			httpHeaders.put("cookie", cookieCollection);
		}
		
		requestContext.put("javax.xml.ws.http.request.headers", httpHeaders);
	}

	/* (non-Javadoc)
	 * @see oracle.stellent.ridc.protocol.jaxws.stack.JaxWSServiceStack#getRequestPort()
	 */
	@Override
	public IdcWebRequest getRequestPort() throws ProtocolException {
		QName requestServiceQName = new QName(getClientConfig().getRequestNamespaceUri(),
				getClientConfig().getRequestServiceName());
		QName requestPortQName = new QName(getClientConfig().getRequestNamespaceUri(),
				getClientConfig().getRequestServicePort());

		// Every request port is created with MTOM on, so binary content can travel as optimized
		// attachments instead of inline base64.
		WebServiceFeature mtomFeature = new MTOMFeature();
		IdcWebRequestService requestService = null;
		try {
			requestService = new IdcWebRequestService(
					new URL(getClientConfig().getRequestServiceWSDLUrl()),requestServiceQName);
		} catch (MalformedURLException exp) {
			// JAX-WS  service can throw these exceptions. Pass on as
			// ProtocolException.
			throw new ProtocolException(exp);
		}

		return requestService.getIdcWebRequestPort(
				requestPortQName, mtomFeature);
	}

	/* (non-Javadoc)
	 * @see oracle.stellent.ridc.protocol.jaxws.stack.JaxWSServiceStack#getLoginStackNameForLog()
	 */
	@Override
	public String getLoginStackNameForLog() {
		// Both log-name methods return the same wls enum name, since login and request ports come
		// from one stack here.
		return JaxWSClientConfig.JAXWSSTACK.wls.toString();
	}

	/* (non-Javadoc)
	 * @see oracle.stellent.ridc.protocol.jaxws.stack.JaxWSServiceStack#getRequestStackNameForLog()
	 */
	@Override
	public String getRequestStackNameForLog() {
		return JaxWSClientConfig.JAXWSSTACK.wls.toString();
	}

}
