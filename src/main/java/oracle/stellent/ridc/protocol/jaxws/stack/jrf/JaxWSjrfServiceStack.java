package oracle.stellent.ridc.protocol.jaxws.stack.jrf;

import HTTPClient.Cookie;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceFeature;
import javax.xml.ws.soap.MTOMFeature;

import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.model.DataFactory;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.ServiceRequest;
import oracle.stellent.ridc.protocol.jaxws.JaxWSClientConfig;
import oracle.stellent.ridc.protocol.jaxws.JaxWSClientConnection;
import oracle.stellent.ridc.protocol.jaxws.JaxWSProtocol;
import oracle.stellent.ridc.protocol.jaxws.obj.IdcWebRequest;
import oracle.webservices.ClientFactory;
import oracle.webservices.ImplType;
import oracle.webservices.WsMetaFactory;

import weblogic.wsee.jws.jaxws.owsm.SecurityPolicyFeature;

public class JaxWSjrfServiceStack extends JaxWSbkServiceStack {

    /**
     * Constructor
     * 
     * 
     * @param serviceRequest
     * @param dataFactory
     * @param config
     * @param protocol
     * @throws ProtocolException
     */
    public JaxWSjrfServiceStack(ServiceRequest<JaxWSClientConnection> serviceRequest, DataFactory dataFactory,
            JaxWSClientConfig config, JaxWSProtocol protocol) throws ProtocolException {
        super(serviceRequest, dataFactory, config, protocol);
    }


    /* ==================================================== 
     * BASE CLASS ABSTRACT METHOD OVERRIDES  
     * ==================================================== 
     */

    /**
     * @param userContext
     * @param requestContext
     * @throws ProtocolException - implemented by child class to set the cookies in the user context to the JAXWS session
     */
    public void getCookiesFromUserContext(IdcContext userContext, Map<String, Object> requestContext)
        throws ProtocolException { // create a map of cookies to send on subsequent requests
        Map<Cookie, Cookie> cookies = new HashMap<Cookie, Cookie>();
        for (String cookieName : userContext.getCookieNames()) {
            RIDCCookie idcCookie = userContext.getCookie(cookieName);
            Cookie cookie =
                new Cookie(idcCookie.getName(), idcCookie.getValue(), idcCookie.getDomain(), idcCookie.getPath(), null,
                           idcCookie.isSecure());
            cookies.put(cookie, cookie);
        }
        requestContext.put("oracle.webservices.cookieMap", cookies);
    }


    public IdcWebRequest getRequestPort() throws ProtocolException {
        try {
            // create service and port qnames
            QName requestServiceQName =
                new QName(getClientConfig().getRequestNamespaceUri(), getClientConfig().getRequestServiceName());
            QName requestPortQName =
                new QName(getClientConfig().getRequestNamespaceUri(), getClientConfig().getRequestServicePort());

            WsMetaFactory jrfWsMetaFactory = WsMetaFactory.newInstance(ImplType.JRF);
            ClientFactory jrfClientFactory = jrfWsMetaFactory.createClientFactory();
            Service proxyService =
                jrfClientFactory.create(new URL(getClientConfig().getRequestServiceWSDLUrl()), requestServiceQName);

            // set security feature for used with weblogic server
            // need to accept no authentication, and no messages protection
            WebServiceFeature noAuthSecurityFeature = new SecurityPolicyFeature("oracle/no_authentication_client_policy");
            WebServiceFeature noMessageProtectionSecurityFeature =
                new SecurityPolicyFeature("oracle/no_messageprotection_client_policy");
            WebServiceFeature mtomFeature = new MTOMFeature();

            IdcWebRequest requestPort =
                proxyService.getPort(requestPortQName, IdcWebRequest.class, mtomFeature, noAuthSecurityFeature,
                                     noMessageProtectionSecurityFeature);

            // set the oracle streaming properties on the web service client context

            Map<String, Object> requestContext = ((BindingProvider) requestPort).getRequestContext();

            // oracle.webservices.soap.streamingIncoming:
            // Applies to server-side and client-side endpoints. Default value is true. If set to true, tells JAX-WS to read incoming
            // messages as streams. Regardless of what setting is specified for streamingOutgoing, if your operation
            // does not use JAXB objects to produce an outgoing message, streaming can still occur for that message.
            requestContext.put("oracle.webservices.soap.streamingIncoming", "true");

            // oracle.webservices.soap.streamingOutgoing:
            // Applies only to factory clients (that use oracle.webservices.ClientFactory) and to endpoints and servlet
            // endpoints. Default value is true. If set to true, allows data to be written to the wire as soon as it is
            // available.
            requestContext.put("oracle.webservices.soap.streamingOutgoing", "true");

            // oracle.webservices.soap.streamInputDefault:
            // Applies only to JRF client endpoints (not factory clients) and to endpoints and servlet endpoints.
            // Default value is true. If set to true, if memoryThreshold is exceeded when reading or writing a soap
            // message, load it to local storage.
            requestContext.put("oracle.webservices.soap.streamInputDefault", "true");

            // oracle.webservices.soap.memoryThreshold:
            // Applies only to JRF client endpoints (not factory clients) and to endpoints and servlet endpoints. This
            // setting is read by the MIME processor for in-bound data. It has no meaning for out-bound data but the
            // setting is common to both.
            // The maximum amount of memory that may be used before the data will be written to local storage.
            // Default 1000000 bytes. -1 implies do not use threshold.
            // Only applicable if oracle.webservices.soap.streamInputDefault is true.
            requestContext.put("oracle.webservices.soap.memoryThreshold", "1000000");

            // oracle.webservices.soap.keepXop:
            // Default value is false. If true, the effective xop:Include reference to the attachment is kept in the XML
            // document. This is important in proxy scenarios where the client does not care about the attachment data.
            // If this flag is not set the XOP attachment reference is extracted from the XML data stream. A streaming
            // XOP reader will generate an implicit external entity reference in its place, instead of a character
            // reference to a tag, for instance:
            // &xop-ext-0000011a;
            // This reference must be resolved. Failure to resolve the reference will result in a failed parse.
            requestContext.put("oracle.webservices.soap.keepXop", "true");

            return requestPort;
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }
    
    /**
     * implemented by child class to return stack name for logging messages
     * @return 
     */
    public String getLoginStackNameForLog() {
    	return JaxWSClientConfig.JAXWSSTACK.jrf.toString();
    }
    
    /**
     * implemented by child class to return stack name for logging messages 
     * @return 
     */
    public String getRequestStackNameForLog() {
    	return JaxWSClientConfig.JAXWSSTACK.jrf.toString();
    }
}
