package oracle.stellent.ridc.protocol.http.oracle.obj;

import HTTPClient.Cookie;
import HTTPClient.HTTPClientModule;
import HTTPClient.HTTPConnection;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;
import HTTPClient.Request;
import HTTPClient.Response;
import HTTPClient.RoRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The cookie module of the oracle HTTP library client, installed in place of HTTPClient's
 * CookieModule. It keeps the cookies per connection context (the client), accepts, with no cookie
 * policy handler to ask, every cookie that HTTPClient's Set-Cookie parser admits, and sends the
 * matching ones in a single <code>Cookie</code> header, longest path first. Unlike CookieModule it leaves the
 * <code>Set-Cookie</code> header in the response, where the protocol looks for it.
 */
public class CustomCookieModule implements HTTPClientModule
{
  /**
   * Cookies by connection context; a cookie replaces one of the same name, domain and path.
   */
  private static final Map<Object, Map<Cookie, Cookie>> s_cookieLists = new WeakHashMap<Object, Map<Cookie, Cookie>>();

  public CustomCookieModule()
  {
  }

  /**
   * Adds a cookie to the context, replacing one of the same name, domain and path.
   */
  public static void addCookie(Cookie cookie, Object context)
  {
    synchronized (s_cookieLists)
    {
      getCookieList(context).put(cookie, cookie);
    }
  }

  /**
   * Lists the cookies of the context.
   */
  public static Cookie[] listAllCookies(Object context)
  {
    synchronized (s_cookieLists)
    {
      return getCookieList(context).values().toArray(new Cookie[0]);
    }
  }

  /**
   * Discards all cookies of the context.
   */
  public static void discardAllCookies(Object context)
  {
    synchronized (s_cookieLists)
    {
      s_cookieLists.remove(context);
    }
  }

  private static Map<Cookie, Cookie> getCookieList(Object context)
  {
    Map<Cookie, Cookie> cookies = s_cookieLists.get(context);
    if (cookies == null)
    {
      cookies = new LinkedHashMap<Cookie, Cookie>();
      s_cookieLists.put(context, cookies);
    }
    return cookies;
  }

  /**
   * Replaces the request's Cookie headers by one holding the cookies that match the request;
   * expired cookies are dropped.
   */
  public int requestHandler(Request req, Response[] resp)
  {
    List<NVPair> headers = new ArrayList<NVPair>();
    for (NVPair header : req.getHeaders())
    {
      if (!header.getName().equalsIgnoreCase("Cookie"))
      {
        headers.add(header);
      }
    }

    List<Cookie> matching = new ArrayList<Cookie>();
    synchronized (s_cookieLists)
    {
      Iterator<Cookie> cookies = getCookieList(req.getConnection().getContext()).values().iterator();
      while (cookies.hasNext())
      {
        Cookie cookie = cookies.next();
        if (cookie.hasExpired())
        {
          cookies.remove();
        }
        else if (matches(cookie, req))
        {
          int idx = 0;
          while (idx < matching.size() && matching.get(idx).getPath().length() >= cookie.getPath().length())
          {
            idx++;
          }
          matching.add(idx, cookie);
        }
      }
    }

    if (!matching.isEmpty())
    {
      StringBuilder value = new StringBuilder();
      for (Cookie cookie : matching)
      {
        if (value.length() > 0)
        {
          value.append("; ");
        }
        value.append(cookie.getName()).append('=').append(cookie.getValue());
      }
      headers.add(new NVPair("Cookie", value.toString()));
    }
    req.setHeaders(headers.toArray(new NVPair[headers.size()]));
    return REQ_CONTINUE;
  }

  /**
   * Stores the cookies of the response's Set-Cookie header; an expired one removes the stored
   * cookie of the same name, domain and path.
   */
  public void responsePhase1Handler(Response resp, RoRequest req) throws IOException
  {
    handleCookies(resp.getHeader("Set-Cookie"), req);
  }

  public int responsePhase2Handler(Response resp, Request req)
  {
    return RSP_CONTINUE;
  }

  public void responsePhase3Handler(Response resp, RoRequest req)
  {
  }

  public void trailerHandler(Response resp, RoRequest req) throws IOException
  {
    handleCookies(resp.getTrailer("Set-Cookie"), req);
  }

  private void handleCookies(String setCookie, RoRequest req) throws IOException
  {
    if (setCookie == null)
    {
      return;
    }
    Cookie[] cookies = CookieParser.parseSetCookie(setCookie, req);
    synchronized (s_cookieLists)
    {
      Map<Cookie, Cookie> cookieList = getCookieList(req.getConnection().getContext());
      for (Cookie cookie : cookies)
      {
        if (cookie.hasExpired())
        {
          cookieList.remove(cookie);
        }
        else
        {
          cookieList.put(cookie, cookie);
        }
      }
    }
  }

  /**
   * A cookie matches a request to its host (or a host in its domain, if the domain starts with a
   * dot), on its path, and, if secure, over https. Hosts without a dot get ".local" appended, as
   * HTTPClient's cookies do.
   */
  private static boolean matches(Cookie cookie, RoRequest req)
  {
    HTTPConnection con = req.getConnection();
    String host = con.getHost().toLowerCase();
    if (host.indexOf('.') == -1)
    {
      host += ".local";
    }
    String domain = cookie.getDomain();
    boolean domainMatch = domain.startsWith(".") ? host.endsWith(domain) : host.equals(domain);

    String path = req.getRequestURI();
    int end = path.length();
    for (char c : new char[] { '?', ';', '#' })
    {
      int idx = path.indexOf(c);
      if (idx != -1 && idx < end)
      {
        end = idx;
      }
    }
    path = path.substring(0, end);

    return domainMatch && path.startsWith(cookie.getPath())
        && (!cookie.isSecure() || "https".equalsIgnoreCase(con.getProtocol()));
  }

  /**
   * Gives access to HTTPClient's Set-Cookie parser, which Cookie keeps for its subclasses.
   */
  private static class CookieParser extends Cookie
  {
    private static final long serialVersionUID = 1L;

    private CookieParser(RoRequest req)
    {
      super(req);
    }

    static Cookie[] parseSetCookie(String setCookie, RoRequest req) throws java.net.ProtocolException
    {
      return Cookie.parse(setCookie, req);
    }
  }
}
