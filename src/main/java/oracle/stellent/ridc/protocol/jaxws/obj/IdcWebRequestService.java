package oracle.stellent.ridc.protocol.jaxws.obj;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * The client view of the content server's request web service, read from the WSDL the server
 * publishes.
 */
@WebServiceClient(name = IdcWebRequest.SERVICE_NAME, targetNamespace = IdcWebRequest.NAMESPACE)
public class IdcWebRequestService extends Service
{
  /**
   * Creates the service from the server's WSDL.
   *
   * @param wsdlDocumentLocation
   *          The url of the request service WSDL.
   * @param serviceName
   *          The qualified name of the service in that WSDL.
   */
  public IdcWebRequestService(URL wsdlDocumentLocation, QName serviceName)
  {
    super(wsdlDocumentLocation, serviceName);
  }

  /**
   * Gets a proxy for the request port.
   *
   * @param portName
   *          The qualified name of the port in the WSDL.
   * @param features
   *          The features to configure the proxy with (MTOM); null entries are left out.
   * @return The request port.
   */
  public IdcWebRequest getIdcWebRequestPort(QName portName, WebServiceFeature... features)
  {
    return super.getPort(portName, IdcWebRequest.class,
            IdcWebLoginService.withoutNulls(features));
  }
}
