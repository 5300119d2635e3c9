/*
 * Builds a client that reaches the content server through SOAP web services. On initialize it
 * downloads the request and login service WSDL documents and reads each one's target namespace,
 * service name and port name with XPath, plus the request schema location. It stores these values
 * in the shared JaxWSClientConfig, applies optional HTTP client tuning, and only then runs the
 * base class initialization. Connections come from JaxWSConnectionManager, and each service
 * request gets its own JaxWSProtocol built on the same config.
 */
package oracle.stellent.ridc.protocol.jaxws;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.IdcClientManager;
import oracle.stellent.ridc.common.xml.XPathEvaluator;
import oracle.stellent.ridc.protocol.ConnectionManager;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.ServiceRequest;

/**
 * A client for the Oracle Universal Content Management service SOAP web service.
 * 
 */
public class JaxWSClient extends
        IdcClient<JaxWSClientConfig, JaxWSProtocol, JaxWSClientConnection>
{
    protected JaxWSClient(IdcClientManager clientManager,
            JaxWSClientConfig clientConfig)
    {
        super(clientManager, clientConfig);
    }

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.stellent.ridc.IdcClient#createConnectionManager()
   */
    @Override
    protected ConnectionManager<JaxWSClientConnection, JaxWSClientConfig> createConnectionManager()
    {
        return new JaxWSConnectionManager();
    }

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.stellent.ridc.IdcClient#createProtocol(oracle.stellent.ridc.protocol
   * .ServiceRequest)
   */
    @Override
    protected JaxWSProtocol createProtocol(
            ServiceRequest<JaxWSClientConnection> serviceRequest)
            throws ProtocolException
    {
        // A new protocol object is made for every request, so each one reads the values that
        // initialize stored in the shared config.
        return new JaxWSProtocol(serviceRequest, getDataFactory(), getConfig());
    }

    /**
     * Discovery runs before super.initialize, so the config already holds the names and ports when
     * the base class starts. A malformed URL or failed read becomes an IdcClientException, and
     * super.initialize is then skipped.
     */
    @Override
    public synchronized void initialize() throws IdcClientException
    {
        try
        {
            JaxWSClientConfig clientConfig = getConfig();

            // Each evaluator gets this same prefix, and every path expression below uses it, so
            // the two must agree.
            String defaultPrefix = "wsdl";

            // first we get the request service information from the request
            // service wsdl
            URL requestUrl = new URL(clientConfig.getRequestServiceWSDLUrl());
            XPathEvaluator requestXpathEval = new XPathEvaluator(requestUrl.openStream(), null,
                    false, defaultPrefix);
            // Nothing is written to the config until both documents have been read, so a failure
            // on the login WSDL leaves the config unchanged.
            String requestNamespace = requestXpathEval.evaluateToString("@targetNamespace");
            String requestServiceName = requestXpathEval.evaluateToString(defaultPrefix
                    + ":service/@name");
            String requestPortName = requestXpathEval.evaluateToString(defaultPrefix + ":service/"
                    + defaultPrefix + ":port/@name");

            // Reads the schemaLocation of the schema import in the types section, which is stored
            // below as the request schema URL.
            String requestSchemaString = requestXpathEval.evaluateToString(defaultPrefix
                    + ":types/xsd:schema/xsd:import/@schemaLocation");

            // next we get the login service information from the login service
            // wsdl
            URL loginUrl = new URL(clientConfig.getLoginServiceWSDLUrl());
            XPathEvaluator loginXpathEval = new XPathEvaluator(
                    loginUrl.openStream(), null, false, defaultPrefix);
            String loginNamespace = loginXpathEval.evaluateToString("@targetNamespace");
            String loginServiceName = loginXpathEval.evaluateToString(defaultPrefix
                    + ":service/@name");
            String loginPortName = loginXpathEval.evaluateToString(defaultPrefix + ":service/"
                    + defaultPrefix + ":port/@name");

            clientConfig.setLoginNamespaceUri(loginNamespace);
            clientConfig.setLoginServiceName(loginServiceName);
            clientConfig.setLoginServicePort(loginPortName);

            clientConfig.setRequestNamespaceUri(requestNamespace);
            clientConfig.setRequestServiceName(requestServiceName);
            clientConfig.setRequestServicePort(requestPortName);

            clientConfig.setRequestSchemaUrl(requestSchemaString);

            // Tuning runs only after discovery has succeeded and its values are stored.
            initializeStack();
        }
        catch (MalformedURLException exception)
        {
            throw new IdcClientException(exception);
        }
        catch (IOException exception)
        {
            throw new IdcClientException(exception);
        }

        super.initialize();
    }

    /**
     * Reaches the HTTP client library only through reflection, so the library need not be present.
     * A missing class or setter, or a failing call, is ignored, and the second setter is still
     * tried after the first fails.
     */
    protected void initializeStack() throws IdcClientException
    {
        JaxWSClientConfig clientConfig = getConfig();
        boolean skipOptimizations = clientConfig.isStackOptimizationsSkipped();
        // Tuning applies only when optimizations are not skipped, by either the system property or
        // the config property, and the stack is jrf or bk. An unset stack counts as jrf. An
        // unrecognized stack name makes getJaxWSStack throw here, outside the try blocks.
        if (skipOptimizations == false && (
                (clientConfig.getJaxWSStack()) == JaxWSClientConfig.JAXWSSTACK.jrf
                || (clientConfig.getJaxWSStack()) == JaxWSClientConfig.JAXWSSTACK.bk))
        {
            try
            {
                Class configClass = Class.forName("HTTPClient.HttpClientConfiguration");
                // Mostly only care if we can get the class method set call, but don't fail though if we can't
                if (configClass != null)
                {
                    try 
                    {
                        Method m = configClass.getDeclaredMethod("setStaleSocketCheckEnabled", Boolean.TYPE);
                        if (m != null)
                        {
                            // The target is null because the setter is static; true is boxed to
                            // match its boolean parameter.
                            m.invoke(null, true);
                        }
                    }
                    catch (Throwable ignore)
                    {                       
                    }
                    
                    try 
                    {
                        Method m = configClass.getDeclaredMethod("setSocketIdleTime", Integer.TYPE);
                        if (m != null)
                        {
                            // This call has its own try block, so a failure here does not affect
                            // the stale socket setting already applied.
                            m.invoke(null, 25);
                        }
                    }
                    catch (Throwable ignore)
                    {                       
                    }

                }
            }
            catch (Throwable ignore)
            {                
            }
        }
        
    }
}
