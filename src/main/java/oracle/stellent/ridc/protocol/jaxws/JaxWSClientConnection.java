package oracle.stellent.ridc.protocol.jaxws;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataHandler;

import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.protocol.Connection;
import oracle.stellent.ridc.protocol.ProtocolException;

/**
 * A connection of the JAX-WS protocol. The request itself travels through the web-service port
 * (the protocol is the data source of its attachment); the connection holds the reply attachment,
 * whose stream the protocol reads the response from.
 */
public class JaxWSClientConnection implements Connection
{
  /**
   * The reply attachment of the last request.
   */
  private DataHandler m_response = null;

  /**
   * The stream of the reply attachment, once it was asked for.
   */
  private InputStream m_responseStream = null;

  /**
   * Sets the reply attachment of the request just performed.
   *
   * @param response
   *          The attachment the request web service returned.
   */
  public void setResponse(DataHandler response)
  {
    m_response = response;
    m_responseStream = null;
  }

  /**
   * Gets the stream of the reply attachment; every call gives the same stream.
   *
   * @return The reply.
   * @throws IOException
   *           Thrown if no reply was received or its stream cannot be opened.
   */
  @Override
  public InputStream getInputStream() throws IOException
  {
    if (m_responseStream == null)
    {
      if (m_response == null)
      {
        throw new IOException(RIDCMessages.protocol_jaxws_no_response().toString());
      }
      m_responseStream = m_response.getInputStream();
    }
    return m_responseStream;
  }

  /**
   * Not available: the request is written to the attachment of the web-service call.
   *
   * @throws IOException
   *           Always.
   */
  @Override
  public OutputStream getOutputStream() throws IOException
  {
    throw new IOException(RIDCMessages.protocol_jaxws_not_implemented().toString());
  }

  /**
   * Prepares the connection for a request: no reply is held yet.
   */
  @Override
  public void connect() throws ProtocolException
  {
    setResponse(null);
  }

  /**
   * Releases the reply attachment, closing its stream if it was opened.
   */
  @Override
  public void close() throws ProtocolException
  {
    try
    {
      if (m_responseStream != null)
      {
        m_responseStream.close();
      }
    }
    catch (IOException exception)
    {
      throw new ProtocolException(exception);
    }
    finally
    {
      setResponse(null);
    }
  }
}
