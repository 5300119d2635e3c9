/*
 * Stand-in for the content server, which can't be had: keeps real documents in a data
 * directory and answers the services the tools call, over its loopback transports.
 */
package contentserver;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

/**
 * Starts and stops the stand-in server.
 * <pre>
 *   ContentServer server = ContentServer.start(settings);   // Properties over the defaults
 *   int port = server.getSocketPort();                       // idc://localhost:port
 *   server.stop();
 * </pre>
 * Command line: {@code java -jar stubs-server-1.0.jar [settings.properties] [name=value ...]};
 * system properties {@code -Dcontentserver.<name>=value} override both.
 */
public class ContentServer
{
  private final ServerSettings m_settings;
  private final Services m_services;
  private final SocketTransport m_socket;
  private final WebServicesTransport m_webServices;
  private final HttpTransport m_http;

  private ContentServer(ServerSettings settings) throws IOException
  {
    m_settings = settings;
    m_services = new Services(settings, new DocumentStore(settings.m_dataDir));
    m_socket = new SocketTransport(m_services, settings.m_socketPort);
    String wsPort = settings.m_properties.getProperty("wsPort", "").trim();
    m_webServices = wsPort.isEmpty() ? null : new WebServicesTransport(m_services, settings, Integer.parseInt(wsPort));
    String httpPort = settings.m_properties.getProperty("httpPort", "").trim();
    m_http = httpPort.isEmpty() ? null : new HttpTransport(m_services, settings, Integer.parseInt(httpPort));
  }

  /**
   * Starts a server with the given settings laid over the defaults (see {@link ServerSettings}).
   */
  public static ContentServer start(Properties settings) throws IOException
  {
    return new ContentServer(new ServerSettings(settings));
  }

  /** The port of the socket transport. */
  public int getSocketPort()
  {
    return m_socket.getPort();
  }

  /** The port of the web-services transport (http://localhost:port/idcnativews), or -1 when it is off. */
  public int getWsPort()
  {
    return (m_webServices == null) ? -1 : m_webServices.getPort();
  }

  /** The port of the HTTP transport (http://localhost:port/cs/idcplg), or -1 when it is off. */
  public int getHttpPort()
  {
    return (m_http == null) ? -1 : m_http.getPort();
  }

  /** The settings in force. */
  public ServerSettings getSettings()
  {
    return m_settings;
  }

  /** Stops listening. */
  public void stop() throws IOException
  {
    m_socket.close();
    if (m_webServices != null)
    {
      m_webServices.close();
    }
    if (m_http != null)
    {
      m_http.close();
    }
  }

  /**
   * Starts the server from the command line and runs until the process ends.
   */
  public static void main(String[] args) throws Exception
  {
    Properties settings = new Properties();
    for (String arg : args)
    {
      int eq = arg.indexOf('=');
      if (eq > 0)
      {
        settings.setProperty(arg.substring(0, eq), arg.substring(eq + 1));
      }
      else
      {
        try (InputStream in = new FileInputStream(arg))
        {
          settings.load(in);
        }
      }
    }
    for (String name : System.getProperties().stringPropertyNames())
    {
      if (name.startsWith("contentserver."))
      {
        settings.setProperty(name.substring("contentserver.".length()), System.getProperty(name));
      }
    }
    ContentServer server = start(settings);
    System.out.println("Content server stand-in: socket port " + server.getSocketPort()
      + " (idc://localhost:" + server.getSocketPort() + "), data directory " + server.getSettings().m_dataDir);
    if (server.getWsPort() >= 0)
    {
      System.out.println("Web services: port " + server.getWsPort() + " (http://localhost:" + server.getWsPort() + "/idcnativews)");
    }
    if (server.getHttpPort() >= 0)
    {
      System.out.println("HTTP: port " + server.getHttpPort() + " (http://localhost:" + server.getHttpPort()
        + HttpTransport.IDCPLG + "), sign-in " + server.m_http.getAuth());
    }
    new CountDownLatch(1).await();
  }
}
