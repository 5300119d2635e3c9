/*
 * Stand-in for the content server, which can't be had: the loopback listener its socket and
 * HTTP transports share.
 */
package contentserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Locale;

/**
 * Listens on a loopback port and serves each connection on a thread of its own; a transport
 * supplies its protocol in {@link #serve}.
 */
public abstract class LoopbackListener implements Runnable
{
  private ServerSocket m_serverSocket;

  /** The transport's name in thread names and messages. */
  private String m_name;

  /**
   * Binds the loopback port (0 picks a free one) and starts accepting connections; a
   * transport calls this last in its constructor.
   */
  protected void listen(int port, String name) throws IOException
  {
    m_name = name;
    m_serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    Thread thread = new Thread(this, "contentserver-" + name.toLowerCase(Locale.ROOT) + "-" + getPort());
    thread.setDaemon(true);
    thread.start();
  }

  /** Reads one request of the transport's protocol and writes its reply. */
  protected abstract void serve(InputStream input, OutputStream output) throws IOException;

  /** The port listened on. */
  public int getPort()
  {
    return m_serverSocket.getLocalPort();
  }

  /** Stops listening. */
  public void close() throws IOException
  {
    m_serverSocket.close();
  }

  @Override
  public void run()
  {
    while (!m_serverSocket.isClosed())
    {
      try
      {
        Socket socket = m_serverSocket.accept();
        Thread thread = new Thread(() -> {
          try (Socket s = socket)
          {
            serve(s.getInputStream(), s.getOutputStream());
          }
          catch (IOException e)
          {
            System.err.println("contentserver: " + m_name + " connection failed: " + e);
          }
        }, "contentserver-" + m_name.toLowerCase(Locale.ROOT) + "-connection");
        thread.setDaemon(true);
        thread.start();
      }
      catch (IOException e)
      {
        if (!m_serverSocket.isClosed())
        {
          System.err.println("contentserver: accept failed: " + e);
        }
      }
    }
  }
}
