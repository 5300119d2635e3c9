package oracle.stellent.ridc.protocol.jaxws;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import javax.activation.DataSource;

import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.model.DataFactory;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.ServiceRequest;
import oracle.stellent.ridc.protocol.intradoc.HdaProtocol;
import oracle.stellent.ridc.protocol.jaxws.stack.JaxWSServiceStack;
import oracle.stellent.ridc.protocol.jaxws.stack.jrf.JaxWSbkServiceStack;
import oracle.stellent.ridc.protocol.jaxws.stack.jrf.JaxWSjrfServiceStack;
import oracle.stellent.ridc.protocol.jaxws.stack.wls.JaxWSwlsServiceStack;

/**
 * 
 * A JAX-WS protocol implementation. It delegates UCM login and request web
 * service invocation to the configured JAX-WS service stack.
 * 
 */
public class JaxWSProtocol extends HdaProtocol<JaxWSClientConnection>
        implements
        DataSource
{
    private static ILog log = LogFactory.getLog(JaxWSProtocol.class);
    private JaxWSClientConfig clientConfig = null;
    private PipedOutputStream pipedOutputStream = null;

  
  /**
   * Constructor for creating JAX-WS requests.
   * @param serviceRequest
   *          The service request being written to the server.
   * @param dataFactory
   *          The data factory to use for this request.
   * @param config The configuration for this request.
   * @throws ProtocolException Thrown if creating the protocol for this
   *           service request fails.
   */
  public JaxWSProtocol(ServiceRequest<JaxWSClientConnection> serviceRequest,
          DataFactory dataFactory, JaxWSClientConfig config) throws ProtocolException
  {
    super(dataFactory, serviceRequest);
    clientConfig = config;

    // limit jps searches to only the jps-config file as configured for connection
    String jpsConfigFile = clientConfig.getJpsConfigFile();
    if (jpsConfigFile != null)
    {
      System.setProperty("oracle.security.jps.config", jpsConfigFile);
    }

  }

  
    @Override
    public void writeRequest() throws ProtocolException
    {
        JaxWSServiceStack stack = getJaxWSStack();

        // authenticate
        boolean authenticated = stack.authenticateUser();
        if (!authenticated)
        {
            log.log(RIDCMessages.protocol_jaxws_unable_to_authenticate_user(getServiceRequest().getUserContext().getUser()),
                    ILog.Level.WARN);
            return;
        }

        // perform the service request
        stack.performServiceRequest();
    }

    public void logout() throws ProtocolException
    {
        JaxWSServiceStack stack = getJaxWSStack();
        stack.logout();
    }

    protected JaxWSServiceStack getJaxWSStack() throws ProtocolException
    {	
        JaxWSServiceStack stack = null;

        switch (clientConfig.getJaxWSStack())
        {
        case wls:
        	stack = new JaxWSwlsServiceStack(getServiceRequest(), getDataFactory(), clientConfig, this);
            break;
        case jrf:
        	stack = new JaxWSjrfServiceStack(getServiceRequest(), getDataFactory(), clientConfig, this);
            break;
		case bk:
			stack = new JaxWSbkServiceStack(getServiceRequest(), getDataFactory(), clientConfig, this);
			break;
        }

        return stack;
    }

    public void writeSuperRequest() throws IOException, ProtocolException
    {
        try
        {
            // Write the super protocol request.
            super.writeRequest();
			getRequestStream().flush();
			getRequestStream().close();
            // then set the piped output stream to null as we can only write
            // this piped output stream once.
            pipedOutputStream = null;
        }
        catch (ProtocolException exception)
        {
            throw exception;
        }
        catch (IOException exception)
        {
            throw exception;
        }
        finally
        {
            // a failed write closes the pipe too, so the reading side sees its
            // end instead of waiting for a writer.
            if (pipedOutputStream != null)
            {
                pipedOutputStream.close();
            }
        }
    }

    // enable this Protocol base HDA ServiceRequest to be a data source and
    // therefore
    // be placed directly into the attachment list of the binding implementation
    @Override
    public OutputStream getRequestStream() throws IOException
    {
        if (pipedOutputStream == null)
        {
            pipedOutputStream = new PipedOutputStream();
        }

        return pipedOutputStream;
    }

    // data source methods

    public String getContentType()
    {
        return "application/octet-stream";
    }

    public InputStream getInputStream() throws IOException
    {
        PipedInputStream inputStream = new PipedInputStream(
                clientConfig.getStreamingChunkSize());

        try
        {
            inputStream.connect((PipedOutputStream) getRequestStream());
        }
        catch (IOException exception)
        {
            throw exception;
        }

        // the request is written on a separate thread so that it can be
        // streamed through the pipe to the returned input stream
        new Thread("WriteRequest")
        {
            @Override
            public void run()
            {
                try
                {
                    writeSuperRequest();
                }
                catch (ProtocolException e)
                {
                    log.log(RIDCMessages.protocol_jaxws_error_writing_to_piped_input_stream(),
                            e, ILog.Level.ERROR);
                }
                catch (IOException e)
                {
                    log.log(RIDCMessages.protocol_jaxws_error_writing_to_piped_input_stream(),
                            e, ILog.Level.ERROR);
                }
            }
        }.start();

        return inputStream;
    }

    public String getName()
    {
        return "CIS";
    }

    public OutputStream getOutputStream() throws IOException
    {
        throw new IOException(RIDCMessages.protocol_jaxws_not_implemented().toString());
    }

    
}
