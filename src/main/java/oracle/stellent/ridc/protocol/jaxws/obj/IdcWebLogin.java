package oracle.stellent.ridc.protocol.jaxws.obj;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The service endpoint interface of the content server's login web service (port type
 * <b>IdcWebLogin</b>, document/literal wrapped, SOAP 1.1). Logging in opens a session on the
 * server whose cookie is kept in the user context; logging out ends it. The credentials travel
 * with the HTTP request, not in the message.
 */
@WebService(name = "IdcWebLogin", targetNamespace = IdcWebLogin.NAMESPACE)
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL,
        parameterStyle = SOAPBinding.ParameterStyle.WRAPPED)
public interface IdcWebLogin
{
  /**
   * The target namespace of the login service.
   */
  String NAMESPACE = "urn:idcnativews:IdcWebLogin";

  /**
   * The name of the login service.
   */
  String SERVICE_NAME = "IdcWebLoginService";

  /**
   * Opens a session on the content server for the credentials of the HTTP request.
   */
  @WebMethod(operationName = "contentServerLogin")
  void contentServerLogin();

  /**
   * Ends the session named by the cookie of the HTTP request.
   */
  @WebMethod(operationName = "contentServerLogout")
  void contentServerLogout();
}
