package oracle.stellent.ridc.protocol.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.stellent.ridc.common.http.RIDCHttpClient;
import oracle.stellent.ridc.common.http.RIDCHttpMethod;
import oracle.stellent.ridc.protocol.Connection;
import oracle.stellent.ridc.protocol.ProtocolException;

/**
 * A pooled connection of an {@link IdcHttpClient}: the HTTP client of the configured library that
 * its requests go through, and the current request, whose response the protocol reads.
 */
public class IdcHttpClientConnection implements Connection
{
  private RIDCHttpClient m_httpClient = null;
  private RIDCHttpMethod m_method = null;

  public IdcHttpClientConnection(RIDCHttpClient httpClient)
  {
    m_httpClient = httpClient;
  }

  /**
   * @return the HTTP client the connection's requests go through
   */
  public RIDCHttpClient getHttpClient()
  {
    return m_httpClient;
  }

  /**
   * @return the current request, or null before the first one
   */
  public RIDCHttpMethod getMethod()
  {
    return m_method;
  }

  public void setMethod(RIDCHttpMethod method)
  {
    m_method = method;
  }

  /**
   * The HTTP library opens its sockets per request, so there is nothing to open here.
   */
  public void connect()
  {
  }

  /**
   * Releases the current request and its socket.
   */
  public void close()
  {
    if (m_method != null)
    {
      m_method.releaseConnection();
      m_method = null;
    }
  }

  /**
   * @return the response body of the current request
   */
  public InputStream getInputStream() throws IOException
  {
    try
    {
      return (m_method != null) ? m_method.getResponseBodyAsStream() : null;
    }
    catch (ProtocolException exp)
    {
      throw new IOException(exp);
    }
  }

  /**
   * An HTTP request body is set on the request itself (see {@link IdcHttpProtocol}), not written
   * to the connection.
   */
  public OutputStream getOutputStream() throws IOException
  {
    throw new IOException("An HTTP connection has no request stream; the request body is set on the request.");
  }
}
