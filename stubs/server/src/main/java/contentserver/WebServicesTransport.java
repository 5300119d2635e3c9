/*
 * Stand-in for the content server, which can't be had: its web-services transport (the
 * /idcnativews login and request ports), published with the JAX-WS reference implementation.
 */
package contentserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.annotation.Resource;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.soap.MTOM;

import com.sun.net.httpserver.HttpServer;

/**
 * Listens on a loopback port and serves {@code /idcnativews/IdcWebLoginPort} and
 * {@code /idcnativews/IdcWebRequestPort} (each answers {@code ?WSDL} without credentials).
 * Login checks the HTTP Basic credentials and opens a session named by the JSESSIONID cookie;
 * a request needs that session and hands its attachment, a socket-transport request, to
 * {@link SocketTransport#serve}, whose reply goes back as the attachment of the answer.
 */
public class WebServicesTransport
{
  /** The name of the session cookie. */
  public static final String SESSION_COOKIE = "JSESSIONID";

  private final HttpServer m_server;
  private final Endpoint m_login;
  private final Endpoint m_request;

  /** The open sessions: id to user. */
  private final Map<String, String> m_sessions = new ConcurrentHashMap<String, String>();

  /**
   * Binds the loopback port (0 picks a free one) and publishes the two ports.
   */
  public WebServicesTransport(Services services, ServerSettings settings, int port) throws IOException
  {
    m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
    m_login = Endpoint.create(new LoginPort(settings));
    m_login.publish(m_server.createContext("/idcnativews/IdcWebLoginPort"));
    m_request = Endpoint.create(new RequestPort(services));
    m_request.publish(m_server.createContext("/idcnativews/IdcWebRequestPort"));
    m_server.start();
  }

  /** The port listened on. */
  public int getPort()
  {
    return m_server.getAddress().getPort();
  }

  /** Stops listening. */
  public void close()
  {
    m_login.stop();
    m_request.stop();
    m_server.stop(0);
  }

  /** The HTTP headers of the call being served. */
  @SuppressWarnings("unchecked")
  private static List<String> header(WebServiceContext context, String name)
  {
    Map<String, List<String>> headers =
      (Map<String, List<String>>)context.getMessageContext().get(MessageContext.HTTP_REQUEST_HEADERS);
    List<String> values = headers.get(name);
    return (values == null) ? Collections.<String>emptyList() : values;
  }

  /** The session id of the call's JSESSIONID cookie, or null. */
  private static String sessionId(WebServiceContext context)
  {
    for (String cookies : header(context, "Cookie"))
    {
      for (String cookie : cookies.split(";"))
      {
        if (cookie.trim().startsWith(SESSION_COOKIE + "="))
        {
          return cookie.trim().substring(SESSION_COOKIE.length() + 1);
        }
      }
    }
    return null;
  }

  /**
   * The login port (port type IdcWebLogin).
   */
  @WebService(name = "IdcWebLogin", serviceName = "IdcWebLoginService", portName = "IdcWebLoginPort",
    targetNamespace = "urn:idcnativews:IdcWebLogin")
  @SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL,
    parameterStyle = SOAPBinding.ParameterStyle.WRAPPED)
  public class LoginPort
  {
    @Resource
    private WebServiceContext m_context;

    private final ServerSettings m_settings;

    LoginPort(ServerSettings settings)
    {
      m_settings = settings;
    }

    /**
     * Opens a session for the call's Basic credentials and sets its cookie; a fault when
     * they are missing or wrong.
     */
    @WebMethod(operationName = "contentServerLogin")
    public void contentServerLogin()
    {
      for (String authorization : header(m_context, "Authorization"))
      {
        if (authorization.startsWith("Basic "))
        {
          String user = m_settings.basicUser(authorization);
          if (user != null)
          {
            String id = UUID.randomUUID().toString().replace("-", "");
            m_sessions.put(id, user);
            m_context.getMessageContext().put(MessageContext.HTTP_RESPONSE_HEADERS, Collections.singletonMap(
              "Set-Cookie", Collections.singletonList(SESSION_COOKIE + "=" + id + "; Path=/")));
            return;
          }
          throw new WebServiceException("Login failed: wrong user name or password");
        }
      }
      throw new WebServiceException("Login failed: no credentials");
    }

    /** Ends the session of the call's cookie. */
    @WebMethod(operationName = "contentServerLogout")
    public void contentServerLogout()
    {
      String id = sessionId(m_context);
      if (id != null)
      {
        m_sessions.remove(id);
      }
    }
  }

  /**
   * The request port (port type IdcWebRequest), with MTOM.
   */
  @MTOM
  @WebService(name = "IdcWebRequest", serviceName = "IdcWebRequestService", portName = "IdcWebRequestPort",
    targetNamespace = "urn:idcnativews:IdcWebRequest")
  @SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL,
    parameterStyle = SOAPBinding.ParameterStyle.WRAPPED)
  public class RequestPort
  {
    @Resource
    private WebServiceContext m_context;

    private final Services m_services;

    RequestPort(Services services)
    {
      m_services = services;
    }

    /**
     * Serves the socket-transport request attached as {@code binder} for a logged-in session
     * and attaches its reply.
     */
    @WebMethod(operationName = "contentServerRequest")
    @WebResult(name = "return")
    @XmlMimeType("application/octet-stream")
    public DataHandler contentServerRequest(@WebParam(name = "instanceName") String instanceName,
      @WebParam(name = "binder") @XmlMimeType("application/octet-stream") DataHandler binder)
    {
      String id = sessionId(m_context);
      if (id == null || !m_sessions.containsKey(id))
      {
        throw new WebServiceException("Not logged in: no session cookie " + SESSION_COOKIE + " of an open session");
      }
      final ByteArrayOutputStream reply = new ByteArrayOutputStream();
      try (InputStream in = binder.getInputStream())
      {
        SocketTransport.serve(m_services, in, reply);
      }
      catch (IOException e)
      {
        throw new WebServiceException(e);
      }
      return new DataHandler(new DataSource()
      {
        public InputStream getInputStream()
        {
          return new ByteArrayInputStream(reply.toByteArray());
        }

        public OutputStream getOutputStream() throws IOException
        {
          throw new IOException("the reply is read-only");
        }

        public String getContentType()
        {
          return "application/octet-stream";
        }

        public String getName()
        {
          return "reply";
        }
      });
    }
  }
}
