/*
 * Stand-in for the content server's web tier, which can't be had: its HTTP endpoint
 * (http://localhost:<httpPort>/cs/idcplg) behind the sign-in scheme of setting httpAuth, with
 * plain stand-ins of the sign-in servers in front of it (the container's form login, the
 * single sign-on server, the access manager and its 11g webgate).
 */
package contentserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Listens on a loopback port; per connection, reads one HTTP request and writes one reply
 * ({@code Connection: close}). Calls to {@link #IDCPLG} (an HDA POST, a GET with the local data
 * in its query, or a multipart/form-data check-in) go to {@link Services#handle} once the caller
 * is signed in; until then they get the challenge of the scheme:
 * <ul>
 * <li>{@code basic}: 401; every call carries {@code Authorization: Basic}.</li>
 * <li>{@code form}: a redirect to the login page; {@code /cs/j_security_check} takes
 * j_username/j_password, redirects and sets the session cookie JSESSIONID.</li>
 * <li>{@code oim}: a redirect to the sign-on server with {@code Site2pstoreToken=<token>};
 * {@code /sso/auth} takes ssousername/password/site2pstoretoken, sets SSO_ID and redirects back.</li>
 * <li>{@code oam}: a redirect that sets ObFormLoginCookie; {@code /access/sso} takes userid/password
 * with that cookie, sets ObSSOCookie and redirects back.</li>
 * <li>{@code oam11g}: a redirect to {@code /oam/server/obrareq.cgi?encquery=<query>};
 * {@code /access/sso} takes userid/password/encquery and redirects to the webgate's
 * {@code /obrar.cgi}, which sets OAMAuthnCookie and redirects back.</li>
 * </ul>
 * A call carrying a single sign-on cookie gets a JSESSIONID session as well. A wrong password
 * gets a 401 (basic) or the login page again (200), and no cookie.
 */
public class HttpTransport extends LoopbackListener
{
  /** The path of the content server's endpoint. */
  public static final String IDCPLG = "/cs/idcplg";

  /** The session cookie. */
  public static final String SESSION_COOKIE = "JSESSIONID";

  private final Services m_services;
  private final ServerSettings m_settings;
  private final String m_auth;

  /** Session ids and single sign-on tickets, to their user. */
  private final Map<String, String> m_signedIn = new ConcurrentHashMap<String, String>();

  /** Sign-ins under way (token, encquery, form login cookie or ticket), to the URL to go back to. */
  private final Map<String, String> m_pending = new ConcurrentHashMap<String, String>();

  /**
   * One request and its reply.
   */
  private static class Exchange
  {
    String m_method;
    String m_path;
    String m_query;
    final Map<String, String> m_headers = new HashMap<String, String>();
    byte[] m_body;
    final StringBuilder m_replyHeaders = new StringBuilder();
    OutputStream m_out;

    /** A request header by its lower-case name, or null. */
    String header(String name)
    {
      return m_headers.get(name);
    }

    /** The value of a cookie the request carries, or null. */
    String cookie(String name)
    {
      for (String cookie : String.valueOf(header("cookie")).split("[;,]"))
      {
        int eq = cookie.indexOf('=');
        if (eq > 0 && cookie.substring(0, eq).trim().equals(name))
        {
          return cookie.substring(eq + 1).trim();
        }
      }
      return null;
    }

    /** The URL of this server as the caller addressed it. */
    String base()
    {
      return "http://" + header("host");
    }

    /** Adds a header to the reply. */
    Exchange with(String name, String value)
    {
      m_replyHeaders.append(name).append(": ").append(value).append("\r\n");
      return this;
    }

    /** Writes the reply: status, the headers added, Content-Length and the body. */
    void reply(int status, String reason, String contentType, byte[] body) throws IOException
    {
      String head = "HTTP/1.1 " + status + " " + reason + "\r\n" + m_replyHeaders
        + (contentType == null ? "" : "Content-Type: " + contentType + "\r\n")
        + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
      m_out.write(head.getBytes(StandardCharsets.ISO_8859_1));
      m_out.write(body);
      m_out.flush();
    }

    /** Answers a redirect. */
    void redirect(String location) throws IOException
    {
      with("Location", location).reply(302, "Found", null, new byte[0]);
    }

    /** Answers a small HTML page. */
    void page(int status, String reason, String text) throws IOException
    {
      reply(status, reason, "text/html; charset=UTF-8",
        ("<html><body>" + text + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
  }

  /**
   * Binds the loopback port (0 picks a free one) and starts accepting connections.
   */
  public HttpTransport(Services services, ServerSettings settings, int port) throws IOException
  {
    m_services = services;
    m_settings = settings;
    m_auth = settings.m_properties.getProperty("httpAuth", "basic").trim().toLowerCase(Locale.ROOT);
    if (!m_auth.matches("basic|form|oim|oam|oam11g"))
    {
      throw new IllegalArgumentException("httpAuth '" + m_auth + "' is none of basic, form, oim, oam, oam11g");
    }
    listen(port, "HTTP");
  }

  /** The sign-in scheme. */
  public String getAuth()
  {
    return m_auth;
  }

  /**
   * Reads one request (its body by Content-Length or chunked) and answers it.
   */
  @Override
  protected void serve(InputStream input, OutputStream output) throws IOException
  {
    InputStream in = new BufferedInputStream(input);
    Exchange ex = new Exchange();
    ex.m_out = new BufferedOutputStream(output);
    String requestLine = SocketTransport.readLine(in);
    if (requestLine == null || requestLine.isEmpty())
    {
      return;
    }
    String[] parts = requestLine.split(" ");
    ex.m_method = parts[0];
    String target = parts.length > 1 ? parts[1] : "/";
    int q = target.indexOf('?');
    ex.m_path = q < 0 ? target : target.substring(0, q);
    ex.m_query = q < 0 ? "" : target.substring(q + 1);
    String line;
    while (!(line = line(in)).isEmpty())
    {
      int colon = line.indexOf(':');
      if (colon > 0)
      {
        String name = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
        String value = line.substring(colon + 1).trim();
        ex.m_headers.merge(name, value, (a, b) -> a + (name.equals("cookie") ? "; " : ", ") + b);
      }
    }
    if ("100-continue".equalsIgnoreCase(ex.header("expect")))
    {
      ex.m_out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
      ex.m_out.flush();
    }
    if ("chunked".equalsIgnoreCase(ex.header("transfer-encoding")))
    {
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      int size;
      while ((size = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0)
      {
        body.write(in.readNBytes(size));
        line(in);
      }
      while (!line(in).isEmpty())
      {
        // trailers
      }
      ex.m_body = body.toByteArray();
    }
    else
    {
      ex.m_body = in.readNBytes(Integer.parseInt(ex.m_headers.getOrDefault("content-length", "0").trim()));
    }
    switch (ex.m_path)
    {
      case IDCPLG:
        String user = signIn(ex);
        if (user != null)
        {
          service(ex, user);
        }
        break;
      case "/cs/j_security_check":
      case "/sso/auth":
      case "/access/sso":
        login(ex);
        break;
      case "/obrar.cgi":
        String ticket = Request.parseQuery(ex.m_query, "UTF-8").get("encreply");
        String url = ticket == null ? null : m_pending.remove(ticket);
        if (url == null || !m_auth.equals("oam11g"))
        {
          ex.page(404, "Not Found", "No sign-in under way.");
          break;
        }
        ex.with("Set-Cookie", "OAMAuthnCookie=" + ticket + "; Path=/").redirect(url);
        break;
      default:
        ex.page(404, "Not Found", "Not found: " + ex.m_path);
    }
  }

  /**
   * The signed-in caller of a call to the endpoint, or null after answering the challenge of
   * the scheme.
   */
  private String signIn(Exchange ex) throws IOException
  {
    if (m_auth.equals("basic"))
    {
      String user = m_settings.basicUser(ex.header("authorization"));
      if (user != null)
      {
        return user;
      }
      ex.with("WWW-Authenticate", "Basic realm=\"idc\"")
        .page(401, "Unauthorized", "Sign-in required: wrong or missing user name and password.");
      return null;
    }
    String session = ex.cookie(SESSION_COOKIE);
    String user = session == null ? null : m_signedIn.get(session);
    if (user != null)
    {
      return user;
    }
    String ticket = ex.cookie(m_auth.equals("oim") ? "SSO_ID" : m_auth.equals("oam") ? "ObSSOCookie" : "OAMAuthnCookie");
    user = ticket == null || m_auth.equals("form") ? null : m_signedIn.get(ticket);
    if (user != null)
    {
      session = newId();
      m_signedIn.put(session, user);
      ex.with("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/cs");
      return user;
    }
    String back = ex.base() + ex.m_path + (ex.m_query.isEmpty() ? "" : "?" + ex.m_query);
    String key = newId();
    if (!m_auth.equals("form"))
    {
      m_pending.put(key, back);
    }
    switch (m_auth)
    {
      case "form":
        ex.redirect(ex.base() + "/cs/login.htm");
        break;
      case "oim":
        ex.redirect(ex.base() + "/pls/orasso/orasso.wwsso_app_admin.ls_login?Site2pstoreToken=" + key);
        break;
      case "oam":
        ex.with("Set-Cookie", "ObFormLoginCookie=" + key + "; Path=/").redirect(ex.base() + "/oam/login.html");
        break;
      default:
        ex.redirect(ex.base() + "/oam/server/obrareq.cgi?encquery=" + key);
    }
    return null;
  }

  /**
   * A login form posted to the container ({@code form}), the single sign-on server
   * ({@code oim}) or the access manager ({@code oam}, {@code oam11g}).
   */
  private void login(Exchange ex) throws IOException
  {
    Map<String, String> form = Request.parseQuery(new String(ex.m_body, StandardCharsets.ISO_8859_1), "UTF-8");
    boolean jaas = m_auth.equals("form");
    boolean oim = m_auth.equals("oim");
    String path = jaas ? "/cs/j_security_check" : oim ? "/sso/auth" : "/access/sso";
    if (!ex.m_path.equals(path) || m_auth.equals("basic"))
    {
      ex.page(404, "Not Found", "Not found: " + ex.m_path);
      return;
    }
    String user = form.get(jaas ? "j_username" : oim ? "ssousername" : "userid");
    String password = form.get(jaas ? "j_password" : "password");
    String key = oim ? form.get("site2pstoretoken") : m_auth.equals("oam") ? ex.cookie("ObFormLoginCookie") : form.get("encquery");
    String back = jaas ? ex.base() + IDCPLG : key == null ? null : m_pending.remove(key);
    if (back == null || !m_settings.authenticate(user, password))
    {
      ex.page(200, "OK", "Sign-in failed: wrong user name or password.");
      return;
    }
    String ticket = newId();
    m_signedIn.put(ticket, user);
    switch (m_auth)
    {
      case "form":
        ex.with("Set-Cookie", SESSION_COOKIE + "=" + ticket + "; Path=/cs").redirect(back);
        break;
      case "oim":
        ex.with("Set-Cookie", "SSO_ID=" + ticket + "; Path=/").redirect(back);
        break;
      case "oam":
        ex.with("Set-Cookie", "ObSSOCookie=" + ticket + "; Path=/").redirect(back);
        break;
      default:
        m_pending.put(ticket, back);
        ex.redirect(ex.base() + "/obrar.cgi?encreply=" + ticket);
    }
  }

  /**
   * Answers a call of the signed-in user: 200 with an HDA binder, or for a file its bytes with
   * Content-Disposition and Content-Length.
   */
  private void service(Exchange ex, String user) throws IOException
  {
    String contentType = String.valueOf(ex.header("content-type"));
    int cs = contentType.toLowerCase(Locale.ROOT).indexOf("charset=");
    String charset = cs < 0 ? "UTF-8" : contentType.substring(cs + 8).split(";")[0].trim();
    Reply reply;
    try
    {
      byte[] body = ex.m_method.equals("GET") ? (ex.m_query + "\n").getBytes(StandardCharsets.ISO_8859_1) : ex.m_body;
      reply = m_services.handle(Request.parse(body, user, charset));
    }
    catch (IOException | IllegalArgumentException e)
    {
      reply = Reply.unreadable(e);
    }
    if (reply.isFile())
    {
      ex.with("Content-Disposition", reply.getContentDisposition());
    }
    ex.reply(200, "OK", reply.isFile() ? "application/octet-stream" : "text/plain; charset=UTF-8", reply.getBody());
  }

  /** A line of the request; the stream must not end before it. */
  private static String line(InputStream in) throws IOException
  {
    String line = SocketTransport.readLine(in);
    if (line == null)
    {
      throw new EOFException("the request ends early");
    }
    return line;
  }

  private static String newId()
  {
    return UUID.randomUUID().toString().replace("-", "");
  }
}
