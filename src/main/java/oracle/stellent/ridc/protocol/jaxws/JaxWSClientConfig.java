package oracle.stellent.ridc.protocol.jaxws;

import java.io.IOException;
import java.net.URI;

import oracle.stellent.ridc.IdcClientConfig;
import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.common.xml.XPathEvaluatorException;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.jaxws.xml.WSDLAndSchemaParser;

/**
 * A collection of configuration parameter properties for the
 * {@link JaxWSClient}. This is a subclass of {@link IdcClientConfig}. This
 * provides methods for reading properties specific to the {@link JaxWSClient}.
 * 
 * 
 */
public class JaxWSClientConfig extends IdcClientConfig
{

  public static final String PROP_LOGIN_SERVICE_WSDL = "loginServiceWSDLUrl";
  public static final String PROP_REQUEST_SERVICE_WSDL = "requestServiceWSDLUrl";
  public static final String PROP_SERVER_INSTANCE_NAME = "serverInstanceName";
  public static final String PROP_SERVER_INSTANCE_NAME_DEFAULT = "/cs/";
  public static final String PROP_CSF_KEY = "csfKey";
  public static final String PROP_CLIENT_SECURITY_POLICY = "clientSecurityPolicy";
  public static final String PROP_CLIENT_SECURITY_POLICY_DEFAULT = "oracle/wss11_username_token_with_message_protection_client_policy";
  public static final String PROP_JSP_CONFIG_FILE = "jpsConfigFile";
  public static final String PROP_LOGIN_SERVICE_NAME = "loginServiceName";
  public static final String PROP_LOGIN_SERVICE_PORT = "loginServicePort";
  public static final String PROP_LOGIN_NAMESPACE_URI = "loginNamespaceUri";
  public static final String PROP_LOGIN_OPERATION_NAME = "loginOperationName";
  public static final String PROP_LOGIN_OPERATION_NAME_DEFAULT = "contentServerLogin";
  public static final String PROP_LOGOUT_OPERATION_NAME = "logoutOperationName";
  public static final String PROP_LOGOUT_OPERATION_NAME_DEFAULT = "contentServerLogout";
  public static final String PROP_LOGIN_SERVICE_ENDPOINT = "loginServiceEndpointUrl";
  public static final String PROP_REQUEST_SERVICE_NAME = "requestServiceName";
  public static final String PROP_REQUEST_SERVICE_PORT = "requestServicePort";
  public static final String PROP_REQUEST_NAMESPACE_URI = "requestNamespaceUri";
  public static final String PROP_REQUEST_OPERATION_NAME = "requestOperationName";
  public static final String PROP_REQUEST_OPERATION_NAME_DEFAULT = "contentServerRequest";
  public static final String PROP_REQUEST_INSTANCE_NAME_ARG = "requestInstanceNameArg";
  public static final String PROP_REQUEST_BINDER_ARG = "requestBinderArg";
  public static final String PROP_REQUEST_SCHEMA_URL = "requestSchemaUrl";
  public static final String PROP_REQUEST_SERVICE_ENDPOINT = "requestServiceEndpointUrl";
  public static final String PROP_JAXWS_STACK = "jaxWsStack";
  public static final String PROP_STACK_OPTIMIZATIONS_SKIPPED = "stackOptimizationsSkipped";
  public static final String PROP_STREAMING_CHUNK_SIZE = "streamingChunkSize";
  public static final int PROP_STREAMING_CHUNK_SIZE_DEFAULT = 8192;

  public enum JAXWSSTACK
  { wls, jrf, bk };

  /**
   * Constructor for creating a new {@link JaxWSClientConfig}.
   */
  public JaxWSClientConfig()
  {
    super();
  }

  /**
   * Gets the JAX-WS communications stack enumeration value corresponding to this client's
   * configuration.
   * @return A {@link JAXWSSTACK} enum value corresponding to this client's
   *         configuration.
   * @throws ProtocolException Thrown if the client is configured with an
   *           unrecognized <b>jaxWsStack</b> value.
   */
  public JAXWSSTACK getJaxWSStack() throws ProtocolException
  {
    String stack = getProperty(PROP_JAXWS_STACK);
    JAXWSSTACK result = null;

    if (stack == null)
    {
      result = JAXWSSTACK.jrf;
    }
    else
    {
      try
      {
        result = JAXWSSTACK.valueOf(stack);
      }
      catch (IllegalArgumentException e)
      {
        throw new ProtocolException(e);
      }
    }

    return result;

  }

  /**
   * Sets the JAX-WS communications stack for this configuration to the stack identified by the
   * given string value.
   * 
   * @param stackName
   *          The name of the JAX-WS stack. Valid values are "wls", "jrf" and "bk".
   * @throws ProtocolException Thrown if the given stack name does not correspond to one of the
   *           recognized stacks.
   */
  public void setJaxWSStack(String stackName) throws ProtocolException
  {
    try
    {
      JAXWSSTACK.valueOf(stackName);
    }
    catch (IllegalArgumentException e)
    {
      throw new ProtocolException(e);
    }

    setProperty(PROP_JAXWS_STACK, stackName);

  }

  /**
   * Sets the JAX-WS communications stack configured for this client's configuration. 
   * @param stack A JAXWSSTACK enum value corresponding to the desired JAX-WS stack.
   */
  public void setJaxWSStack(JAXWSSTACK stack)
  {
    setProperty(PROP_JAXWS_STACK, stack.name());
  }

  /**
   * Gets the url for the system defined login service.
   * 
   * @return The url for the system defined login service.
   */
  public String getLoginServiceWSDLUrl()
  {
    return getProperty(PROP_LOGIN_SERVICE_WSDL);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getConnectionString()
  {
    return getRequestServiceWSDLUrl();
  }

  /**
   * Sets the url for the system defined login service.
   * 
   * @param loginServiceWSDLUrl
   *          The url for the system defined login service.
   */
  public void setLoginServiceWSDLUrl(String loginServiceWSDLUrl)
  {
    setProperty(PROP_LOGIN_SERVICE_WSDL, loginServiceWSDLUrl);
  }

  /**
   * Gets the url for the system defined request service.
   * 
   * @return The url for the system defined request service.
   */
  public String getRequestServiceWSDLUrl()
  {
    return getProperty(PROP_REQUEST_SERVICE_WSDL);
  }

  /**
   * Sets the url for the system defined request service.
   * 
   * @param requestServiceWSDLUrl
   *          The url for the system defined request service.
   */
  public void setRequestServiceWSDLUrl(String requestServiceWSDLUrl)
  {
    setProperty(PROP_REQUEST_SERVICE_WSDL, requestServiceWSDLUrl);
  }

  /**
   * Gets the WS-Security login WSDL url of the Content Server to which this
   * client is connected.
   * 
   * @return The WS-Security login WSDL url of the Content Server to which this
   *         client is connected.
   */
  public String getLoginWSDLUrl()
  {
    String urlString = getLoginEndPointUrl();
    urlString += JaxWSClientProvider.JAXWS_LOGIN_URL_WSDL_FRAG;
    return urlString;
  }

  /**
   * Gets the WS-Security login endpoint url of the Content Server to which this
   * client is connected.
   * 
   * @return The WS-Security login endpoint url of the Content Server to which
   *         this client is connected.
   */
  public String getLoginEndPointUrl()
  {
    // the connection string is the request WSDL url; the ports sit in its folder
    String urlString = URI.create(getConnectionString()).resolve(".").toString();
    urlString = StringTools.wrapIfRequired(urlString, null, "/");
    urlString += getLoginServicePort();
    return urlString;
  }

  /**
   * Gets the WS-Security request WSDL url of the Content Server to which this
   * client is connected.
   * 
   * @return The WS-Security request WSDL url of the Content Server to which this
   *         client is connected.
   */
  public String getRequestWSDLUrl()
  {
    String urlString = getRequestEndPointUrl();
    urlString += JaxWSClientProvider.JAXWS_REQUEST_URL_WSDL_FRAG;
    return urlString;
  }

  private String getRequestEndPointUrl()
  {
    // the connection string is the request WSDL url; the ports sit in its folder
    String urlString = URI.create(getConnectionString()).resolve(".").toString();
    urlString = StringTools.wrapIfRequired(urlString, null, "/");
    urlString += getRequestServicePort();
    return urlString;
  }

  /**
   * Gets the content server instance name to be used as the target instance for
   * the Content Server to which this client is connected.
   * 
   * @return The content server instance name to be used as the target instance
   *         for the Content Server to which this client is connected.
   */
  public String getServerInstanceName()
  {
    return this.getStringProperty(PROP_SERVER_INSTANCE_NAME,
            PROP_SERVER_INSTANCE_NAME_DEFAULT);
  }

  /**
   * Sets the content server instance name to be used as the target instance for
   * the Content Server to which this client is connected.
   * 
   * @param serverInstanceName
   *          The content server instance name to be used as the target instance
   *          for the Content Server to which this client is connected.
   */
  public void setServerInstanceName(String serverInstanceName)
  {
    setProperty(PROP_SERVER_INSTANCE_NAME, serverInstanceName);
  }

  /**
   * Gets the name of the client side security policy into which a WS-Security
   * username/password credential map key is embedded.
   * 
   * @return The name of the client side security policy into which a WS-Security
   *         username/password credential map key is embedded.
   */
  public String getClientSecurityPolicy()
  {
    return getStringProperty(PROP_CLIENT_SECURITY_POLICY, 
      // no default policy
      null
    );  
  }

  /**
   * Sets the name of the client side security policy into which a WS-Security
   * username/password credential map key is embedded.
   * 
   * @param clientSecurityPolicy
   *          The name of the client side security policy into which a
   *          WS-Security username/password credential map key is embedded.
   */
  public void setClientSecurityPolicy(String clientSecurityPolicy)
  {
    setProperty(PROP_CLIENT_SECURITY_POLICY, clientSecurityPolicy);
  }

  /**
   * Gets the path of the jps-config.xml configuration file defined for the
   * Content Server to which this client is connected.
   * 
   * @return The file name of the jps-config.xml configuration file.
   */
  public String getJpsConfigFile()
  {
    return getProperty(PROP_JSP_CONFIG_FILE);
  }

  /**
   * Sets the path of the jps-config.xml configuration file defined for the
   * Content Server to which this client is connected.
   * 
   * @param jpsConfigFile
   *          The file name of the jps-config.xml configuration file to set.
   */
  public void setJpsConfigFile(String jpsConfigFile)
  {
    setProperty(PROP_JSP_CONFIG_FILE, jpsConfigFile);
  }

  /**
   * Gets the name of the system defined login service content server SOAP web service.
   * 
   * @return The name of the system defined login service.
   */
  public String getLoginServiceName()
  {
    return getProperty(PROP_LOGIN_SERVICE_NAME);
  }

  /**
   * Sets the name of the system defined login service content server SOAP web service.
   * 
   * @param loginServiceName
   *          The name of the system defined login service to set.
   */
  public void setLoginServiceName(String loginServiceName)
  {
    setProperty(PROP_LOGIN_SERVICE_NAME, loginServiceName);
  }

  /**
   * Gets the name of the system defined login portname.
   * 
   * @return The name of the system defined login portname.
   */
  public String getLoginServicePort()
  {
    return getProperty(PROP_LOGIN_SERVICE_PORT);
  }

  /**
   * Sets the name of the system defined login portname.
   * 
   * @param loginServicePort
   *          The name of the system defined login portname.
   */
  public void setLoginServicePort(String loginServicePort)
  {
    setProperty(PROP_LOGIN_SERVICE_PORT, loginServicePort);
  }

  /**
   * Gets the namespace URI for the system defined login service.
   * 
   * @return The namespace URI for the system defined login service.
   */
  public String getLoginNamespaceUri()
  {
    return getProperty(PROP_LOGIN_NAMESPACE_URI);
  }

  /**
   * Sets the namespace URI for the system defined login service.
   * 
   * @param loginNamespaceUri
   *          The namespace URI for the system defined login service.
   */
  public void setLoginNamespaceUri(String loginNamespaceUri)
  {
    setProperty(PROP_LOGIN_NAMESPACE_URI, loginNamespaceUri);
  }

  /**
   * Gets the name of the system defined request service.
   * 
   * @return The name of the system defined request service.
   */
  public String getRequestServiceName()
  {
    return getProperty(PROP_REQUEST_SERVICE_NAME);
  }

  /**
   * Sets the name of the system defined request service.
   * 
   * @param requestServiceName
   *          The name of the system defined request service.
   */
  public void setRequestServiceName(String requestServiceName)
  {
    setProperty(PROP_REQUEST_SERVICE_NAME, requestServiceName);
  }

  /**
   * Gets the name of the system defined request port.
   * 
   * @return The name of the system defined request port.
   */
  public String getRequestServicePort()
  {
    return getProperty(PROP_REQUEST_SERVICE_PORT);
  }

  /**
   * Sets the name of the system defined request port.
   * 
   * @param requestServicePort
   *          The name of the system defined request port.
   */
  public void setRequestServicePort(String requestServicePort)
  {
    setProperty(PROP_REQUEST_SERVICE_PORT, requestServicePort);
  }

  /**
   * Gets the namespace URI for the system defined request service.
   * 
   * @return The namespace URI for the system defined request service.
   */
  public String getRequestNamespaceUri()
  {
    return getProperty(
            PROP_REQUEST_NAMESPACE_URI);
  }

  /**
   * Sets the namespace URI for the system defined request service.
   * 
   * @param requestNamespaceUri
   *          The namespace URI for the system defined request service.
   */
  public void setRequestNamespaceUri(String requestNamespaceUri)
  {
    setProperty(PROP_REQUEST_NAMESPACE_URI, requestNamespaceUri);
  }

  /**
   * Gets the public user visible UCM SOAP login operation. Defaults to
   * 'contentServerLogin'.
   * 
   * @return The public user visible UCM SOAP login operation.
   */
  public String getLoginOperationName()
  {
    return this.getStringProperty(PROP_LOGIN_OPERATION_NAME,
            PROP_LOGIN_OPERATION_NAME_DEFAULT);
  }

  /**
   * Sets the public user visible UCM SOAP login operation. Default to
   * 'contentServerLogin'
   * 
   * @param loginOperationName
   *          The public user visible UCM SOAP login operation to set.
   */
  public void setLoginOperationName(String loginOperationName)
  {
    setProperty(PROP_LOGIN_OPERATION_NAME, loginOperationName);
  }

  public String getLogoutOperationName()
  {
    return this.getStringProperty(PROP_LOGOUT_OPERATION_NAME,
            PROP_LOGOUT_OPERATION_NAME_DEFAULT);
  }
  
  public void setLogoutOperationName(String logoutOperationName)
  {
    setProperty(PROP_LOGOUT_OPERATION_NAME, logoutOperationName);
  }
  
  /**
   * Gets the public user visible UCM SOAP request operation. Defaults to
   * 'contentServerRequest'.
   * 
   * @return The public user visible UCM SOAP request operation.
   */
  public String getRequestOperationName()
  {
    return this.getStringProperty(PROP_REQUEST_OPERATION_NAME,
            PROP_REQUEST_OPERATION_NAME_DEFAULT);
  }

  /**
   * Sets the public user visible UCM SOAP request operation. Default to
   * 'contentServerRequest'
   * 
   * @param requestOperationName
   *          The public user visible UCM SOAP request operation to set.
   */
  public void setRequestOperationName(String requestOperationName)
  {
    setProperty(PROP_REQUEST_OPERATION_NAME, requestOperationName);
  }

  /**
   * Gets the name of the idc name/value list item that maps to the instance
   * name argument.
   * 
   * @throws XPathEvaluatorException Thrown if retrieving the instance argument name 
   *         requires parsing request schema information for the binder arguments and none is parsed.
   * @throws IOException Thrown if retrieving the instance argument name 
   *         requires parsing request schema information for the binder arguments and no schema file is found.
   * @return The name of the idc name/value list item that maps to the instance
   *         name argument.
   */
  public String getRequestInstanceNameArg() throws XPathEvaluatorException,
          IOException
  {
    String requestInstanceNameArg = getProperty(PROP_REQUEST_INSTANCE_NAME_ARG);

    if (requestInstanceNameArg == null)
    {
      WSDLAndSchemaParser.readAndSetRequestSchema(this);
    }

    return getProperty(PROP_REQUEST_INSTANCE_NAME_ARG);
  }

  /**
   * Sets the name of the idc name/value list item that maps to the instance
   * name argument.
   * 
   * @param requestInstanceNameArg
   *          The name of the idc name/value list item that maps to the instance
   *          name argument.
   */
  public void setRequestInstanceNameArg(String requestInstanceNameArg)
  {
    setProperty(PROP_REQUEST_INSTANCE_NAME_ARG, requestInstanceNameArg);
  }

  /**
   * Gets the name of the idc name/value list argument defined for the binder
   * element. This enables to use a different named argument to be used for the
   * IDC binder argument.
   * 
   * @throws XPathEvaluatorException Thrown if retrieving the binder argument name 
   * requires parsing request schema information for the binder arguments and none is parsed.
   * @throws IOException Thrown if retrieving the binder argument name
   *         requires parsing request schema information for the binder arguments and no schema file is found.
   * @return The name of the idc name/value list argument defined for the binder
   *         element.
   */
  public String getRequestBinderArg() throws XPathEvaluatorException,
          IOException
  {
    String requestBinderArg = getProperty(PROP_REQUEST_BINDER_ARG);

    if (requestBinderArg == null)
    {
      WSDLAndSchemaParser.readAndSetRequestSchema(this);
    }

    return getProperty(PROP_REQUEST_BINDER_ARG);
  }

  /**
   * Sets the name of the idc name/value list argument defined for the binder
   * element. This enables to use a different named argument to be used for the
   * IDC binder argument.
   * 
   * @param requestBinderArg
   *          The name of the idc name/value list argument defined for the
   *          binder element.
   */
  public void setRequestBinderArg(String requestBinderArg)
  {
    setProperty(PROP_REQUEST_BINDER_ARG, requestBinderArg);
  }

  /**
   * Gets the url of the request service schema document.
   * 
   * @return The url of the request service schema document.
   */
  public String getRequestSchemaUrl()
  {
    return getProperty(PROP_REQUEST_SCHEMA_URL);
  }

  /**
   * Sets the url of the request service schema document.
   * 
   * @param requestSchemaUrl
   *          The url of the request service schema document.
   */
  public void setRequestSchemaUrl(String requestSchemaUrl)
  {
    setProperty(PROP_REQUEST_SCHEMA_URL, requestSchemaUrl);
  }

  /**
   * Gets the size in bytes of the buffer to use with
   * streaming, default 8192.
   * 
   * @return The size of the buffer for streaming requests.
   */
  public int getStreamingChunkSize()
  {
    return getIntProperty(PROP_STREAMING_CHUNK_SIZE, PROP_STREAMING_CHUNK_SIZE_DEFAULT);
  }

  /**
   * Sets the size of the buffer to use for streaming .
   * @param streamingChunkSize The size in bytes of the buffer to
   *          use for streaming.
   */
  public void setStreamingChunkSize(int streamingChunkSize)
  {
    setProperty(PROP_STREAMING_CHUNK_SIZE, String.valueOf(streamingChunkSize));
  }

  /**
   * Gets the url for the system defined login service endpoint.
   * 
   * @return The url for the system defined login service endpoint.
   */
  public String getLoginServiceEndpointUrl()
  {
    return this.getProperty(PROP_LOGIN_SERVICE_ENDPOINT);
  }

  /**
   * Sets the url for the system defined login service endpoint.
   * 
   * @param loginEndpointUrl
   *          The url for the system defined login service endpoint.
   */
  public void setLoginServiceEndpointUrl(String loginEndpointUrl)
  {
    setProperty(PROP_LOGIN_SERVICE_ENDPOINT, loginEndpointUrl);
  }

  /**
   * Gets the url for the system defined request service endpoint.
   * 
   * @return The url for the system defined request service endpoint.
   */
  public String getRequestServiceEndpointUrl()
  {
    return this.getProperty(PROP_REQUEST_SERVICE_ENDPOINT);
  }

  /**
   * Sets the url for the system defined request service endpoint.
   * 
   * @param requestEndpointUrl
   *          The url for the system defined request service endpoint.
   */
  public void setRequestServiceEndpointUrl(String requestEndpointUrl)
  {
    setProperty(PROP_REQUEST_SERVICE_ENDPOINT, requestEndpointUrl);
  }
  
  /**
   * Returns true if stack optimizations should be skipped. False
   * otherwise.
   * @return true if stack optimizations should be skipped. False otherwise.
   */
  public boolean isStackOptimizationsSkipped()
  {
    boolean skipOptimizations = Boolean.getBoolean("ridc.jaxws.stackoptimizationsskipped");
    
    return skipOptimizations || getBooleanProperty(PROP_STACK_OPTIMIZATIONS_SKIPPED, false);
  }
  
  /**
   * Sets the flag determining if stack optimizations should be skipped. 
   * @param stackOptimizationsSkipped true if stack optimizations should be skipped. False otherwise.
   */
  public void setStackOptimizationsSkipped(boolean stackOptimizationsSkipped)
  {
    setProperty(PROP_STACK_OPTIMIZATIONS_SKIPPED, String.valueOf(stackOptimizationsSkipped));
  }
}
