package oracle.stellent.ridc.protocol.jaxws.obj;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * The client view of the content server's login web service, read from the WSDL the server
 * publishes.
 */
@WebServiceClient(name = IdcWebLogin.SERVICE_NAME, targetNamespace = IdcWebLogin.NAMESPACE)
public class IdcWebLoginService extends Service
{
  /**
   * Creates the service from the server's WSDL.
   *
   * @param wsdlDocumentLocation
   *          The url of the login service WSDL.
   * @param serviceName
   *          The qualified name of the service in that WSDL.
   */
  public IdcWebLoginService(URL wsdlDocumentLocation, QName serviceName)
  {
    super(wsdlDocumentLocation, serviceName);
  }

  /**
   * Gets a proxy for the login port.
   *
   * @param portName
   *          The qualified name of the port in the WSDL.
   * @param features
   *          The features to configure the proxy with; null entries (no feature) are left out.
   * @return The login port.
   */
  public IdcWebLogin getIdcWebLoginPort(QName portName, WebServiceFeature... features)
  {
    return super.getPort(portName, IdcWebLogin.class, withoutNulls(features));
  }

  /**
   * Leaves out the null entries of a feature list: callers pass null for a feature they do
   * not use, and the JAX-WS runtime rejects null features.
   *
   * @param features
   *          The features as given, may be null.
   * @return The features that are not null.
   */
  static WebServiceFeature[] withoutNulls(WebServiceFeature... features)
  {
    List<WebServiceFeature> result = new ArrayList<WebServiceFeature>();
    if (features != null)
    {
      for (WebServiceFeature feature : features)
      {
        if (feature != null)
        {
          result.add(feature);
        }
      }
    }
    return result.toArray(new WebServiceFeature[result.size()]);
  }
}
