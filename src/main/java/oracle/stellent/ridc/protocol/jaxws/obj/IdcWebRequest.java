package oracle.stellent.ridc.protocol.jaxws.obj;

import javax.activation.DataHandler;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlMimeType;

/**
 * The service endpoint interface of the content server's request web service (port type
 * <b>IdcWebRequest</b>, document/literal wrapped, SOAP 1.1, meant to be called with MTOM). The
 * request and the reply are binary: each is the stream of the content server's own socket
 * protocol (headers, then the serialized binder or the file), sent as an attachment.
 */
@WebService(name = "IdcWebRequest", targetNamespace = IdcWebRequest.NAMESPACE)
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL,
        parameterStyle = SOAPBinding.ParameterStyle.WRAPPED)
public interface IdcWebRequest
{
  /**
   * The target namespace of the request service.
   */
  String NAMESPACE = "urn:idcnativews:IdcWebRequest";

  /**
   * The name of the request service.
   */
  String SERVICE_NAME = "IdcWebRequestService";

  /**
   * Performs one content server request.
   *
   * @param instanceName
   *          The content server instance that serves the request.
   * @param binder
   *          The request as written by the socket protocol.
   * @return The reply as the socket protocol reads it.
   */
  @WebMethod(operationName = "contentServerRequest")
  @WebResult(name = "return")
  @XmlMimeType("application/octet-stream")
  DataHandler contentServerRequest(@WebParam(name = "instanceName") String instanceName,
          @WebParam(name = "binder") @XmlMimeType("application/octet-stream") DataHandler binder);
}
