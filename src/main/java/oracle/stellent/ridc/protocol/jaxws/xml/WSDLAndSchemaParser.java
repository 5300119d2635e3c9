package oracle.stellent.ridc.protocol.jaxws.xml;

import java.io.IOException;
import java.net.URL;

import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.common.xml.XPathEvaluator;
import oracle.stellent.ridc.common.xml.XPathEvaluatorException;
import oracle.stellent.ridc.protocol.jaxws.JaxWSClientConfig;

/**
 * Reads the names of the request operation's arguments from the schema of the request web
 * service.
 */
public class WSDLAndSchemaParser
{
  /**
   * Reads the request schema (the schema the request WSDL imports, else the WSDL with its inline
   * schema) and sets the names of the request operation's first argument (the instance name) and
   * second argument (the binder) in the configuration.
   *
   * @param config
   *          The configuration holding the request WSDL url, the schema url and the request
   *          operation name; it receives the two argument names.
   * @throws XPathEvaluatorException
   *           Thrown if the schema is not well formed.
   * @throws IOException
   *           Thrown if the schema cannot be read.
   */
  public static void readAndSetRequestSchema(JaxWSClientConfig config)
          throws XPathEvaluatorException, IOException
  {
    URL wsdlUrl = new URL(config.getRequestServiceWSDLUrl());
    String schemaLocation = config.getRequestSchemaUrl();
    URL schemaUrl = StringTools.isEmpty(schemaLocation) ? wsdlUrl : new URL(wsdlUrl, schemaLocation);

    XPathEvaluator schema = new XPathEvaluator(schemaUrl.openStream(), null, false, null);

    // the operation's wrapper element holds the arguments, in its own or in a named type
    String operation = config.getRequestOperationName();
    String element = "//xsd:element[@name='" + operation + "']";
    String type = schema.evaluateToString(element + "/@type");
    String arguments = StringTools.isEmpty(type) ? element + "/xsd:complexType//xsd:element"
            : "//xsd:complexType[@name='" + type.substring(type.indexOf(':') + 1) + "']//xsd:element";

    config.setRequestInstanceNameArg(schema.evaluateToString("(" + arguments + ")[1]/@name"));
    config.setRequestBinderArg(schema.evaluateToString("(" + arguments + ")[2]/@name"));
  }
}
