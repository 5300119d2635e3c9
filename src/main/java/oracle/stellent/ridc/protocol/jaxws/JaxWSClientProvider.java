package oracle.stellent.ridc.protocol.jaxws;

import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.IdcClientManager;
import oracle.stellent.ridc.IdcClientProvider;

/**
 * An {@link IdcClientProvider} for creating clients that leverage a Oracle
 * Universal Content managment server soap web service to perform remote content
 * server actions.
 * 
 * 
 */
public class JaxWSClientProvider implements IdcClientProvider
{
  /**
   * The portion of the JAX-WS login url that represents the WSDL connection.
   */
  public static final String JAXWS_LOGIN_URL_ENDPOINT_FRAG = "IdcWebLoginPort";
  public static final String JAXWS_LOGIN_URL_WSDL_FRAG = "?WSDL";
  /**
   * The portion of the JAX-WS request url that represents the WSDL connection.
   */
  public static final String JAXWS_REQUEST_URL_ENDPOINT_FRAG = "IdcWebRequestPort";
  public static final String JAXWS_REQUEST_URL_WSDL_FRAG = "?WSDL";

  @Override
  public IdcClient createClient(IdcClientManager clientManager, String url)
          throws IdcClientException
  {
    JaxWSClientConfig clientConfig = new JaxWSClientConfig();

    url = url.trim();
    if (!url.endsWith("/"))
    {
      url += "/";
    }

    clientConfig.setLoginServiceEndpointUrl(url
            + JaxWSClientProvider.JAXWS_LOGIN_URL_ENDPOINT_FRAG);
    clientConfig.setRequestServiceEndpointUrl(url
            + JaxWSClientProvider.JAXWS_REQUEST_URL_ENDPOINT_FRAG);

    clientConfig.setLoginServiceWSDLUrl(clientConfig
            .getLoginServiceEndpointUrl()
            + JaxWSClientProvider.JAXWS_LOGIN_URL_WSDL_FRAG);
    clientConfig.setRequestServiceWSDLUrl(clientConfig
            .getRequestServiceEndpointUrl()
            + JaxWSClientProvider.JAXWS_REQUEST_URL_WSDL_FRAG);

    return new JaxWSClient(clientManager, clientConfig);
  }
}
