package oracle.stellent.ridc.protocol.intradoc.socket;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import oracle.stellent.ridc.protocol.Connection;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.intradoc.IntradocClientConfig;

/**
 * A TCP connection to the host and port of an IntradocClientConfig. Each
 * connect opens a new socket (closing any open one), so the same object can be
 * connected, closed and connected again. The configured socket timeout bounds
 * both the connect and every read.
 */
public class SocketConnection implements Connection
  {

    private final IntradocClientConfig m_config;
    private Socket m_socket = null;
    private InputStream m_inputStream = null;

    public SocketConnection(IntradocClientConfig config)
      {
        m_config = config;
      }

    public IntradocClientConfig getConfig()
      {
        return m_config;
      }

    /**
     * Opens the socket.
     *
     * @throws ProtocolException if the connection cannot be made
     */
    @Override
    public void connect() throws ProtocolException
      {
        close();
        int timeout = Math.max(0, m_config.getSocketTimeout());
        Socket socket = null;
        try
          {
            socket = createSocket();
            socket.connect(new InetSocketAddress(m_config.getHost(), m_config.getPort()), timeout);
            socket.setSoTimeout(timeout);
            m_socket = socket;
          }
        catch (IOException exp)
          {
            closeQuietly(socket);
            throw new ProtocolException(exp);
          }
        catch (IllegalArgumentException exp)
          {
            // a missing host or a port out of range
            closeQuietly(socket);
            throw new ProtocolException(exp);
          }
      }

    /**
     * Creates the unconnected socket; SSL connections override this.
     */
    protected Socket createSocket() throws IOException
      {
        return new Socket();
      }

    /**
     * Closes the socket, if open. Errors while closing are ignored.
     */
    @Override
    public void close()
      {
        Socket socket = m_socket;
        m_socket = null;
        m_inputStream = null;
        closeQuietly(socket);
      }

    /**
     * @return the buffered (markable) input of the open socket
     */
    @Override
    public InputStream getInputStream() throws IOException
      {
        if (m_inputStream == null)
          {
            m_inputStream = new BufferedInputStream(getSocket().getInputStream());
          }
        return m_inputStream;
      }

    @Override
    public OutputStream getOutputStream() throws IOException
      {
        return getSocket().getOutputStream();
      }

    private Socket getSocket() throws IOException
      {
        if (m_socket == null)
          {
            throw new IOException("Not connected to " + m_config.getConnectionString());
          }
        return m_socket;
      }

    private static void closeQuietly(Socket socket)
      {
        if (socket != null)
          {
            try
              {
                socket.close();
              }
            catch (IOException ignore)
              {
                // nothing more can be done with a socket that fails to close
              }
          }
      }

  }
