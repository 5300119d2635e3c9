package oracle.stellent.ridc.protocol.jaxws.stack.jrf;

import HTTPClient.Cookie;

import java.net.URL;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceFeature;

import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.model.DataFactory;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.ServiceRequest;
import oracle.stellent.ridc.protocol.jaxws.JaxWSClientConfig;
import oracle.stellent.ridc.protocol.jaxws.JaxWSClientConnection;
import oracle.stellent.ridc.protocol.jaxws.JaxWSProtocol;
import oracle.stellent.ridc.protocol.jaxws.obj.IdcWebLogin;
import oracle.stellent.ridc.protocol.jaxws.stack.wls.JaxWSwlsServiceStack;
import oracle.webservices.ClientFactory;
import oracle.webservices.ImplType;
import oracle.webservices.WsMetaFactory;

import weblogic.wsee.jws.jaxws.owsm.SecurityPolicyFeature;

public class JaxWSbkServiceStack extends JaxWSwlsServiceStack {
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
    public JaxWSbkServiceStack(ServiceRequest<JaxWSClientConnection> serviceRequest, DataFactory dataFactory,
                               JaxWSClientConfig config, JaxWSProtocol protocol) throws ProtocolException {
        super(serviceRequest, dataFactory, config, protocol);
    }


    /*
     * ====================================================
     * BASE CLASS ABSTRACT METHOD OVERRIDES
     * ====================================================
     */
    /**
     * implemented by child class to parse the cookies from JAXWS session and add to the user context
     * @param loginPort
     * @return
     */
    public boolean saveCookiesToUserContext(IdcWebLogin loginPort) {
        // get the web service client property context
        // different method for bea vs. oracle - bea uses weblogic.wsee.cookie.map
        // oracle uses oracle.webservices.cookieMap

        Map<String, Object> requestContext =
            ((BindingProvider) loginPort).getRequestContext();

        Map<Cookie, Cookie> cookies =
            (Map<Cookie, Cookie>) requestContext.get("oracle.webservices.cookieMap");

        if ((null != cookies) && (!cookies.isEmpty())) {
            // cookies map will have more than one cookie
            // need to parse each one into a RIDCCookie class

            for (Map.Entry<Cookie, Cookie> entry : cookies.entrySet()) {
                Cookie cookie = entry.getKey();
                int maxAge = -1;

                RIDCCookie idcCookie =
                    new RIDCCookie(cookie.getDomain(), cookie.getName(),
                                   cookie.getValue(), cookie.getPath(),
                                   maxAge, cookie.isSecure());

                // set the cookie back in the user context - this is where ridc will look
                // for the cookie in subsequent web service calls
                getServiceRequest().getUserContext().addCookie(idcCookie);
            }

            // check if we found the session cookie in the map
            if (null ==
                getServiceRequest().getUserContext().getCookie(getServiceRequest().getUserContext().getSessionCookie())) {
                logCookieWarning();
            }

            return true;
        }

        // didn't get any cookies back so nothing to parse
        logCookieWarning();

        return false;
    }


    public IdcWebLogin getLoginPort() throws ProtocolException {
        try {
            // create service and port qnames
            QName loginServiceQName = new QName(getClientConfig().getLoginNamespaceUri(), getClientConfig().getLoginServiceName());
            QName loginPortQName = new QName(getClientConfig().getLoginNamespaceUri(), getClientConfig().getLoginServicePort());

            WsMetaFactory jrfWsMetaFactory = WsMetaFactory.newInstance(ImplType.JRF);
            ClientFactory jrfClientFactory = jrfWsMetaFactory.createClientFactory();
            Service proxyService =
                jrfClientFactory.create(new URL(getClientConfig().getLoginServiceWSDLUrl()), loginServiceQName);

            // set security feature only if one is provided i.e. not null
            // if no security is required then we should submit null as the feature
            WebServiceFeature securityFeature = null;
            if (!StringTools.isEmpty(getClientConfig().getClientSecurityPolicy())) {
                securityFeature = new SecurityPolicyFeature(getClientConfig().getClientSecurityPolicy());
            }
            return proxyService.getPort(loginPortQName, IdcWebLogin.class, securityFeature);
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    public String getLoginStackNameForLog() {
        return JaxWSClientConfig.JAXWSSTACK.jrf.toString();
    }

}
