/*
 * Stand-in for the vendor's web-services API class oracle.webservices.ClientFactory (creates
 * web-service clients of the JRF runtime, whose ports keep their HTTP cookies in the request
 * context property "oracle.webservices.cookieMap"). Only the member the client calls; the work is
 * handed on to the JAX-WS reference implementation.
 */
package oracle.webservices;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceFeature;
import javax.xml.ws.handler.MessageContext;

import HTTPClient.Cookie;

/**
 * Creates web-service clients. The ports of the services it creates exchange cookies through the
 * request context property {@link #COOKIE_MAP}, a <code>Map&lt;HTTPClient.Cookie,
 * HTTPClient.Cookie&gt;</code>: the cookies in it are sent with each call, and the cookies the
 * server sets are put into it (the map is created when the context has none).
 */
public class ClientFactory
{
  /**
   * The request context property holding the cookies of a port.
   */
  public static final String COOKIE_MAP = "oracle.webservices.cookieMap";

  /**
   * Creates a service from its WSDL.
   *
   * @param wsdlDocumentLocation
   *          The url of the WSDL.
   * @param serviceName
   *          The qualified name of the service in that WSDL.
   * @return The service; its ports keep their cookies in {@link #COOKIE_MAP}.
   */
  public Service create(URL wsdlDocumentLocation, QName serviceName)
  {
    return new CookieMapService(wsdlDocumentLocation, serviceName);
  }

  /**
   * A service whose ports keep their cookies in the cookie map.
   */
  private static class CookieMapService extends Service
  {
    CookieMapService(URL wsdlDocumentLocation, QName serviceName)
    {
      super(wsdlDocumentLocation, serviceName);
    }

    /**
     * Gets a port; null features (no feature) are left out.
     */
    @Override
    public <T> T getPort(QName portName, Class<T> serviceEndpointInterface,
            WebServiceFeature... features)
    {
      List<WebServiceFeature> given = new ArrayList<WebServiceFeature>();
      if (features != null)
      {
        for (WebServiceFeature feature : features)
        {
          if (feature != null)
          {
            given.add(feature);
          }
        }
      }
      T port = super.getPort(portName, serviceEndpointInterface,
              given.toArray(new WebServiceFeature[given.size()]));
      return serviceEndpointInterface.cast(Proxy.newProxyInstance(
              serviceEndpointInterface.getClassLoader(),
              new Class<?>[] { serviceEndpointInterface, BindingProvider.class },
              new CookieMapHandler(port, serviceEndpointInterface)));
    }
  }

  /**
   * Passes every call on to the port of the JAX-WS runtime; around the web-service operations it
   * moves the cookies between the cookie map and the HTTP headers.
   */
  private static class CookieMapHandler implements InvocationHandler
  {
    private final Object m_port;
    private final Class<?> m_serviceEndpointInterface;

    CookieMapHandler(Object port, Class<?> serviceEndpointInterface)
    {
      m_port = port;
      m_serviceEndpointInterface = serviceEndpointInterface;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
      boolean operation = method.getDeclaringClass() == m_serviceEndpointInterface;
      Map<String, Object> requestContext = ((BindingProvider) m_port).getRequestContext();
      if (operation)
      {
        sendCookies(requestContext);
      }
      Object result;
      try
      {
        result = method.invoke(m_port, args);
      }
      catch (InvocationTargetException exception)
      {
        throw exception.getCause();
      }
      if (operation)
      {
        receiveCookies(requestContext, ((BindingProvider) m_port).getResponseContext());
      }
      return result;
    }

    /**
     * Adds the cookies of the map to the request's Cookie header.
     */
    @SuppressWarnings("unchecked")
    private void sendCookies(Map<String, Object> requestContext)
    {
      Map<Cookie, Cookie> cookies = (Map<Cookie, Cookie>) requestContext.get(COOKIE_MAP);
      if (cookies == null || cookies.isEmpty())
      {
        return;
      }
      StringBuilder header = new StringBuilder();
      for (Cookie cookie : cookies.values())
      {
        if (header.length() > 0)
        {
          header.append("; ");
        }
        header.append(cookie.getName()).append('=').append(cookie.getValue());
      }
      Map<String, List<String>> headers = new HashMap<String, List<String>>();
      Map<String, List<String>> given =
              (Map<String, List<String>>) requestContext.get(MessageContext.HTTP_REQUEST_HEADERS);
      if (given != null)
      {
        headers.putAll(given);
      }
      headers.put("Cookie", Collections.singletonList(header.toString()));
      requestContext.put(MessageContext.HTTP_REQUEST_HEADERS, headers);
    }

    /**
     * Puts the cookies of the response's Set-Cookie headers into the map.
     */
    @SuppressWarnings("unchecked")
    private void receiveCookies(Map<String, Object> requestContext,
            Map<String, Object> responseContext)
    {
      Map<Cookie, Cookie> cookies = (Map<Cookie, Cookie>) requestContext.get(COOKIE_MAP);
      if (cookies == null)
      {
        cookies = new HashMap<Cookie, Cookie>();
        requestContext.put(COOKIE_MAP, cookies);
      }
      Map<String, List<String>> headers = (responseContext == null) ? null
              : (Map<String, List<String>>) responseContext.get(MessageContext.HTTP_RESPONSE_HEADERS);
      if (headers == null)
      {
        return;
      }
      String host = URI.create(String.valueOf(
              requestContext.get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY))).getHost();
      for (Map.Entry<String, List<String>> header : headers.entrySet())
      {
        if (header.getKey() == null || !header.getKey().equalsIgnoreCase("Set-Cookie"))
        {
          continue;
        }
        for (String value : header.getValue())
        {
          for (HttpCookie parsed : HttpCookie.parse(value))
          {
            Date expires = (parsed.getMaxAge() < 0) ? null
                    : new Date(System.currentTimeMillis() + parsed.getMaxAge() * 1000L);
            Cookie cookie = new Cookie(parsed.getName(), parsed.getValue(),
                    (parsed.getDomain() == null) ? host : parsed.getDomain(),
                    (parsed.getPath() == null) ? "/" : parsed.getPath(), expires,
                    parsed.getSecure());
            cookies.put(cookie, cookie);
          }
        }
      }
    }
  }
}
