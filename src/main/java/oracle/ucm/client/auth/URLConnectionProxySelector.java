package oracle.ucm.client.auth;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;

import oracle.ucm.client.utils.LogUtils;

/**
 * A ProxySelector subclass implementing a static HTTP proxy with static
 * no-proxy host exclusion. Decisions for hosts matching or not matching
 * the non-proxy hosts pattern are cached.
 *
 * HTTP(S) hosts that had an initial connect failure are handed to the
 * wrapped default proxy selector, if any; hosts that failed again are
 * connected without a proxy. Non-HTTP connections always use the default
 * proxy selector, if any, or no proxy.
 */
public class URLConnectionProxySelector
  extends ProxySelector
{
  private final ProxySelector m_defaultProxySelector;
  private final String m_nonProxyHostsPattern;
  private final boolean m_nonProxyHostsInUse;
  private final ConcurrentSkipListSet<String> m_proxyExcludedHosts
    = new ConcurrentSkipListSet<String>();
  private final ConcurrentSkipListSet<String> m_proxyApplicableHosts
    = new ConcurrentSkipListSet<String>();
  private final ConcurrentSkipListSet<String>
    m_hostsWithInitialConnectFailure =
      new ConcurrentSkipListSet<String>();
  // Hosts that failed again after their initial connect failure; these
  // are no longer handed to the default proxy selector.
  private final ConcurrentSkipListSet<String>
    m_hostsWithMultipleConnectFailure =
      new ConcurrentSkipListSet<String>();
  private final Proxy m_httpProxy;

  private LogUtils m_logger;

  /**
   * A URLConnectionProxySelector constructor - creates a proxy selector
   * instance which is a part of the URL connection factory.
   *
   * @param proxySelector a java.net.ProxySelector instance
   * @param proxyHost proxy host
   * @param proxyPort proxy port
   * @param nonProxyHosts a non-proxy hosts expression, in which '*'
   * matches any characters
   * @param ridcLogger the main IdcClient instance's logger
   */
  public URLConnectionProxySelector(final ProxySelector proxySelector,
                                    final String proxyHost,
                                    final int proxyPort,
                                    final String nonProxyHosts,
                                    final LogUtils ridcLogger)
  {
    super();
    m_defaultProxySelector = proxySelector;
    m_logger               = ridcLogger;

    m_httpProxy = new Proxy(Proxy.Type.HTTP,
                            InetSocketAddress.createUnresolved(proxyHost,
                                                               proxyPort));
    log(String.format("proxy: %s:%d", proxyHost, proxyPort));

    m_nonProxyHostsInUse = (nonProxyHosts != null &&
      nonProxyHosts.length() > 0);

    if (m_nonProxyHostsInUse)
    {
      String nonProxyHostsLower = nonProxyHosts.toLowerCase();

      StringBuilder sb = new StringBuilder();

      for (int i = 0; i < nonProxyHostsLower.length(); i++)
      {
        char ch = nonProxyHostsLower.charAt(i);

        switch (ch)
        {
          case '*':
            {
              sb.append(".*");
              break;
            }

          case '.':
            {
              sb.append("\\.");
              break;
            }

          default:
            {
              sb.append(ch);
              break;
            }

        }
      }

      m_nonProxyHostsPattern = sb.toString();
      log(String.format("non-proxy hosts regex pattern: %s",
                        m_nonProxyHostsPattern));
    }
    else
    {
      m_nonProxyHostsPattern = null;
    }
  }


  /**
   * A URLConnectionProxySelector override to actually decide which proxy
   * configuration should be used for making a particular connection or
   * returns NO_PROXY if no proxies are applicable.
   *
   * @param uri a java.net.URI instance for which the proxy selection
   * will be attempted.
   *
   * @return List of proxies - the selected proxy or NO_PROXY, or the
   * list returned by the default proxy selector
   *
   * @throws IllegalArgumentException if the argument URI is null or has
   * no protocol or host
   */
  @Override
  public List<Proxy> select(URI uri)
  {
    if (uri == null)
    {
      throw new IllegalArgumentException("URI can't be null.");
    }

    String protocol = uri.getScheme();
    String host = uri.getHost();

    if (host == null)
    {
      host = getHostFromAuthority(uri);
    }

    if (protocol == null || host == null)
    {
      throw new IllegalArgumentException("protocol = " + protocol +
                                         " host = " + host);
    }

    String hostLower = host.toLowerCase();
    boolean isHTTP = "http".equalsIgnoreCase(protocol) ||
                     "https".equalsIgnoreCase(protocol);


    if (isHTTP && !m_hostsWithInitialConnectFailure.contains(hostLower))
    {
      Proxy proxy = null;

      if (!m_nonProxyHostsInUse)
      {
        // Static proxy selection.

        log(String.format("static - proxy for host: %s", hostLower));
        proxy = m_httpProxy;
      }
      else if (m_proxyApplicableHosts.contains(hostLower))
      {
        // Static proxy selection.

        log(String.format("cached - proxy for host: %s", hostLower));
        proxy = m_httpProxy;
      }
      else if (m_proxyExcludedHosts.contains(hostLower))
      {
        // Static proxy exclusion.

        log(String.format("cached - no-proxy for host: %s", hostLower));
        proxy = Proxy.NO_PROXY;
      }
      else
      {
        // Static proxy exclusion find.

        boolean excluded = hostLower.matches(m_nonProxyHostsPattern);

        if (excluded)
        {
          // Static proxy exclusion.

          log(String.format("no-proxy for host: %s", hostLower));
          m_proxyExcludedHosts.add(hostLower);
          proxy = Proxy.NO_PROXY;
        }
        else
        {
          // Static proxy selection.

          log(String.format("proxy for host: %s", hostLower));
          m_proxyApplicableHosts.add(hostLower);
          proxy = m_httpProxy;
        }
      }

      return Collections.singletonList(proxy);
    }

    if (m_defaultProxySelector != null &&
        (!isHTTP ||
         (isHTTP && !m_hostsWithMultipleConnectFailure.contains(hostLower))))
    {
      if (isHTTP)
      {
        log(String.format("reverted to default proxy selector for host: %s",
                          hostLower));
      }

      return m_defaultProxySelector.select(uri);
    }

    if (isHTTP)
    {
      log(String.format("reverted to no-proxy for host: %s", hostLower));
    }

    return Collections.singletonList(Proxy.NO_PROXY);
  }

  /**
   * A URLConnectionProxySelector override - records connect failures of
   * HTTP(S) hosts, so that later proxy selections for those hosts fall
   * back to the default proxy selector or to no proxy.
   *
   * @throws IllegalArgumentException if any argument is null
   */
  @Override
  public void connectFailed(URI uri, SocketAddress sa, IOException ioe)
  {
    if (uri == null || sa == null || ioe == null)
    {
      throw new IllegalArgumentException("Arguments can't be null.");
    }

    String protocol = uri.getScheme();
    String host = uri.getHost();

    if (host == null)
    {
      host = getHostFromAuthority(uri);
    }

    String hostLower = host.toLowerCase();

    boolean isHTTP = "http".equalsIgnoreCase(protocol) ||
                     "https".equalsIgnoreCase(protocol);

    if (isHTTP)
    {
      log(String.format("connection failure to host %s leveraging proxy %s :" +
                        " %s",
                        hostLower, sa.toString(),
                        ioe.getMessage()));
      logException(ioe);

      if (!m_hostsWithInitialConnectFailure.contains(hostLower))
      {
        // Remember the host, since an initial connect failure occurred.
        m_hostsWithInitialConnectFailure.add(hostLower);
      }
      else if (!m_hostsWithMultipleConnectFailure.contains(hostLower))
      {
        // A repeated failure: remember the host so it is no longer
        // handed to the default proxy selector.
        m_hostsWithMultipleConnectFailure.add(hostLower);
      }
    }
  }

  /**
   * Gets a Host from an authority that is part of the passed in URI
   * argument.
   *
   * @param uri an URI instance
   *
   * @return String a host name, extracted from the passed in URI instance
   */
  private String getHostFromAuthority(URI uri)
  {
    String host = null;
    String auth = uri.getAuthority();

    if (auth != null)
    {
      int i = auth.indexOf('@');

      if (i >= 0)
      {
        auth = auth.substring(i + 1);
      }

      i = auth.lastIndexOf(':');

      if (i >= 0)
      {
        auth = auth.substring(0, i);
      }

      host = auth;
    }

    return host;
  }

  /**
   * Gets the logger instance
   *
   * @return LogUtils the logger, may be null
   */
  protected LogUtils getLogger()
  {
    return m_logger;
  }

  /**
   * Logs info
   *
   * @param message message string
   */
  protected void log(final String message)
  {
    LogUtils logger = getLogger();

    if (null != logger)
    {
      logger.log("[URLConnectionProxySelector] " + message);
    }
  }

  /**
   * Logs exception
   *
   * @param e java.lang.Exception instance
   */
  protected void logException(final Exception e)
  {
    LogUtils logger = getLogger();

    if (null != logger)
    {
      logger.logException(e);
    }
  }

  /**
   * java.lang.Object debug string
   */
  public static Object idcVersionInfo(Object p) { return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 114141 $"; }
}
