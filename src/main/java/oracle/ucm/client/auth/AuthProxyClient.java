package oracle.ucm.client.auth;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;

import oracle.ucm.client.utils.ClientUtils;
import oracle.ucm.client.utils.LogUtils;

/**
 * A simple client that retrieves authentication cookies from an external
 * authentication proxy service. The client opens a socket (optionally
 * over SSL, optionally with client certificate authentication) to the
 * proxy, sends a GET_COOKIES request for a URL and extracts the cookies
 * from the proxy's response.
 */
public class AuthProxyClient
{
  /**
   * Simple command verb to write on to a proxy server's socket in order
   * to retrieve authentication cookies.
   */
  private static final String COOKIE_REQUEST_VERB = "GET_COOKIES URL=";

  /**
   * Simple response verb read from a proxy server's socket corresponding
   * to a preceding COOKIE_REQUEST_VERB.
   */
  private static final String COOKIE_RESPONSE_VERB = "GET_COOKIES RESPONSE=";

  /**
   * A simple common-used token used to delimit the end of a request or
   * response.
   */
  private static final String EOF_TOKEN = "<EOF>";

  /**
   * A member variable used for logging specific info into a configurable
   * log file.
   */
  private LogUtils m_logger;

  /**
   * Default constructor - initializes the logger to be used for this class.
   *
   * @param ridcLogger the main IdcClient instance's logger
   */
  public AuthProxyClient(final LogUtils ridcLogger)
  {
    m_logger = ridcLogger;
  }


  /**
   * Main logic of the authentication proxy client - responsible for making
   * the connection to the authentication server and returning the valid
   * authentication cookies.
   *
   * @param url A URL to potentially get OAM cookies for.
   * @param authProxy address and port of the external authentication proxy
   * server
   * @param authProxySSLEnabled flag to decide whether to create a proxy
   * socket over SSL link or not
   * @param authProxySSLTrustStore path to an SSL trust store file
   * @param authProxySSLTrustStorePassword password for the SSL trust store
   * @param authProxySSLClientAuth flag to decide whether to leverage client
   * certificate authentication or not
   * @param authProxySSLKeyStore path to an SSL key store file
   * @param authProxySSLKeyStorePassword password for the SSL key store
   * @param authProxySSLKeyStoreClientKeyAlias client certificate alias to
   * be used if it exists in the alias-based SSL key store
   * @param authProxySSLKeyStoreClientKeyPassword client certificate password to
   * be used if it exists in the alias-based SSL key store
   *
   * @return String A set of valid OAM cookies that should be used for making
   * the admin server call; null, if the response is not a valid cookies
   * response.
   *
   * @throws IllegalStateException if an I/O error occurs
   */
  public String getCookies(final String url, final String authProxy,
                           final boolean authProxySSLEnabled,
                           final String authProxySSLTrustStore,
                           final String authProxySSLTrustStorePassword,
                           final boolean authProxySSLClientAuth,
                           final String authProxySSLKeyStore,
                           final String authProxySSLKeyStorePassword,
                           final String authProxySSLKeyStoreClientKeyAlias,
                           final String authProxySSLKeyStoreClientKeyPassword)
  {
    String cookies               = null;
    Socket s                     = null;
    OutputStream os              = null;
    InputStream is               = null;

    try
    {
      // 1 - Open the socket to the authentication proxy.
      s = getSocket(authProxy, authProxySSLEnabled,
                    authProxySSLTrustStore,
                    authProxySSLTrustStorePassword,
                    authProxySSLClientAuth, authProxySSLKeyStore,
                    authProxySSLKeyStorePassword, authProxySSLKeyStoreClientKeyAlias,
                    authProxySSLKeyStoreClientKeyPassword);
      os = s.getOutputStream();
      is = s.getInputStream();

      // 2 - Write the GET_COOKIES command to the socket's output stream and
      // read the response from the input stream.
      writeGetCookiesRequest(url, os);
      String response = readGetCookiesResponse(is);

      // 3 - Extract the cookies from the response.
      cookies = extractCookiesFromResponse(response);
    }
    catch (IOException e)
    {
      logException(e);
      throw new IllegalStateException(e);
    }
    finally
    {
      // 4 - Close the socket and the streams.
      ClientUtils.streamClose(os);
      ClientUtils.streamClose(is);
      socketClose(s);
    }

    return cookies;
  }

  /**
   * Closes the passed in socket instance.
   *
   * @param socket a socket instance
   */
  private void socketClose(final Socket socket)
  {
    try
    {
      if (null != socket)
      {
        socket.close();
      }
    }
    catch (Exception ignore)
    {
      // Ignored.

    }
  }

  /**
   * Extracts cookies from the response string.
   *
   * @param response response string, coming from the authentication
   * proxy server
   *
   * @return String a valid OAM cookie string
   */
  private String extractCookiesFromResponse(final String response)
  {
    String cookies = null;

    if ((null != response) && (response.length() > 0) &&
        (response.startsWith(COOKIE_RESPONSE_VERB)) &&
        (response.indexOf(EOF_TOKEN) != -1))
    {
      cookies = response.substring(COOKIE_RESPONSE_VERB.length(),
                                   response.indexOf(EOF_TOKEN));
    }

    return cookies;
  }

  /**
   * Read from the input stream of a socket
   *
   * @param is Input stream of the socket
   *
   * @return String value of the input stream
   *
   * @throws IOException if an error occurs
   */
  private String readGetCookiesResponse(final InputStream is)
    throws IOException
  {
    final String charset = "UTF-8";
    int count                         = 0;
    ByteArrayOutputStream baos        = new ByteArrayOutputStream(8192);
    byte[] buffer                     = new byte[8192];

    while ((count = is.read(buffer)) != -1)
    {
      baos.write(buffer, 0, count);
    }

    return baos.toString(charset);
  }

  /**
   * Write command to the output stream of a socket
   *
   * @param url a URL to potentially get OAM cookies for
   * @param os Output stream of the socket
   *
   * @throws IOException if an error occurs
   */
  private void writeGetCookiesRequest(final String url,
        final OutputStream os) throws IOException
  {
    final String charset = "UTF-8";

    byte[] requestBytes =
      new StringBuilder(COOKIE_REQUEST_VERB).append(url)
                                            .append(EOF_TOKEN).toString()
                                            .getBytes(charset);
    os.write(requestBytes);
    os.flush();
  }

  /**
   * Gets a socket (SSL or plain) to the auth service on the proxy server
   *
   * @param authProxy address and port of the external authentication proxy
   * server
   * @param authProxySSLEnabled flag to decide whether to create a proxy
   * socket over SSL link or not
   * @param authProxySSLTrustStore path to an SSL trust store file
   * @param authProxySSLTrustStorePassword password for the SSL trust store
   * @param authProxySSLClientAuth flag to decide whether to leverage client
   * certificate authentication or not
   * @param authProxySSLKeyStore path to an SSL key store file
   * @param authProxySSLKeyStorePassword password for the SSL key store
   * @param authProxySSLKeyStoreClientKeyAlias client certificate alias to
   * be used if it exists in the alias-based SSL key store
   * @param authProxySSLKeyStoreClientKeyPassword client certificate password to
   * be used if it exists in the alias-based SSL key store
   *
   * @return Socket
   */
  private Socket getSocket(final String authProxy,
                           final boolean authProxySSLEnabled,
                           final String authProxySSLTrustStore,
                           final String authProxySSLTrustStorePassword,
                           final boolean authProxySSLClientAuth,
                           final String authProxySSLKeyStore,
                           final String authProxySSLKeyStorePassword,
                           final String authProxySSLKeyStoreClientKeyAlias,
                           final String authProxySSLKeyStoreClientKeyPassword)
    throws IOException
  {
    final int defaultPort    = 16443;
    // A colon followed by at least one port character.
    final int minAddrLength  = 2;
      // split address to get host and port
      String proxyAddrStr    = authProxy.trim();
      int port               = defaultPort;
      String host            = proxyAddrStr;
      int colon              = proxyAddrStr.indexOf(':');

      if (colon >= 1 &&
          colon + minAddrLength <= proxyAddrStr.length())
      {
        host = proxyAddrStr.substring(0, colon);
        port = ClientUtils.getIntValue(proxyAddrStr.substring(colon + 1),
                                       defaultPort);
      }
      else if (colon != -1)
      {
        host = "127.0.0.1";
      }
      Socket socket = null;

      if (authProxySSLEnabled)
      {
        // ssl socket
        SSLSocketFactory factory =
          getSSLSocketFactory(authProxySSLTrustStore,
                              authProxySSLTrustStorePassword,
                              authProxySSLKeyStore,
                              authProxySSLKeyStorePassword,
                              authProxySSLClientAuth,
                              authProxySSLKeyStoreClientKeyAlias,
                              authProxySSLKeyStoreClientKeyPassword);
        socket = factory.createSocket(host, port);
        ((SSLSocket)socket).setUseClientMode(true);

        // Check that the proxy's certificate is issued for the host name.
        SSLParameters sslParameters = ((SSLSocket)socket).getSSLParameters();
        sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
        ((SSLSocket)socket).setSSLParameters(sslParameters);

        // Start the handshake process.
        ((SSLSocket)socket).startHandshake();
        // Log the socket info.
        logSSLSocketInfo((SSLSocket)socket);
      }
      else
      {
        // non-ssl Socket
        socket = new Socket(host, port);
      }

      socket.setKeepAlive(false);
      int readTimeout = 2 * 60000;
      socket.setSoTimeout(readTimeout);

      return socket;
  }

  /**
   * Get an SSLSocketFactory to be used to create
   * an SSL connection from the client to server.
   *
   * @param authProxySSLTrustStore path to an SSL trust store file
   * @param authProxySSLTrustStorePassword password for the SSL trust store
   * @param authProxySSLKeyStore path to an SSL key store file
   * @param authProxySSLKeyStorePassword password for the SSL key store
   * @param authProxySSLClientAuth flag to decide whether to leverage client
   * certificate authentication or not
   * @param authProxySSLKeyStoreClientKeyAlias client certificate alias to
   * be used if it exists in the alias-based SSL key store
   * @param authProxySSLKeyStoreClientKeyPassword client certificate password to
   * be used if it exists in the alias-based SSL key store
   *
   * @return an SSLSocketFactory instance
   */
  private SSLSocketFactory getSSLSocketFactory(final String authProxySSLTrustStore,
                                               final String authProxySSLTrustStorePassword,
                                               final String authProxySSLKeyStore,
                                               final String authProxySSLKeyStorePassword,
                                               final boolean authProxySSLClientAuth,
                                               final String authProxySSLKeyStoreClientKeyAlias,
                                               final String authProxySSLKeyStoreClientKeyPassword)
  {
    final String protocol           = "TLS";
    SSLSocketFactory factory        = null;
    TrustManager[] trustManagers    =
      getTrustManagers(authProxySSLTrustStore,
                       authProxySSLTrustStorePassword);
    KeyManager[] keyManagers        =
      getKeyManagers(authProxySSLKeyStore,
                     authProxySSLKeyStorePassword);

    if (authProxySSLClientAuth && null != authProxySSLKeyStoreClientKeyAlias)
    {
      // Initialize the client key corresponding to the alias.
      final X509KeyManager origKm = (X509KeyManager)keyManagers[0];
      // create override for X509KeyManager
      X509KeyManager km           =
        new X509KeyManager()
        {
          @Override
          public String chooseClientAlias(String[] keyType,
                                          Principal[] issuers,
                                          Socket socket)
          {
            return authProxySSLKeyStoreClientKeyAlias;
          }

          @Override
          public String[] getClientAliases(String keyType, Principal[] issuers)
          {
            return origKm.getClientAliases(keyType, issuers);
          }

          @Override
          public String[] getServerAliases(String keyType, Principal[] issuers)
          {
            return origKm.getServerAliases(keyType, issuers);
          }

          @Override
          public String chooseServerAlias(String keyType,
                                          Principal[] issuers,
                                          Socket socket)
          {
            return origKm.chooseServerAlias(keyType, issuers, socket);
          }

          @Override
          public X509Certificate[] getCertificateChain(String alias)
          {
            return origKm.getCertificateChain(alias);
          }

          @Override
          public PrivateKey getPrivateKey(String alias)
          {
            return origKm.getPrivateKey(alias);
          }
        };

      keyManagers = new KeyManager[] {km};
    }

    try
    {
      SSLContext sslContext = SSLContext.getInstance(protocol);
      sslContext.init(keyManagers, trustManagers, null);
      factory               = sslContext.getSocketFactory();
    }
    catch (GeneralSecurityException e)
    {
      logException(e);
      throw new IllegalStateException(e);
    }

    return factory;
  }

  /**
   * Creates an array of trust managers for the given trust store
   *
   * @param authProxySSLTrustStore
   *          path to an SSL trust store file
   * @param authProxySSLTrustStorePassword
   *          password for the SSL trust store
   */
  private TrustManager[] getTrustManagers(final String authProxySSLTrustStore,
                                          final String authProxySSLTrustStorePassword)
  {
    TrustManager[] trustManagers = null;

    if (null != authProxySSLTrustStore &&
        null != authProxySSLTrustStorePassword)
    {
      try
      {
        // 1 - Initialize the trust store.
        final KeyStore trustStore =
          loadJKSKeyStore(authProxySSLTrustStore,
                          authProxySSLTrustStorePassword);

        if (null != trustStore)
        {
          // 2 - Create the trust manager.
          final String alg = TrustManagerFactory.getDefaultAlgorithm();
          TrustManagerFactory factory = TrustManagerFactory.getInstance(alg);
          factory.init(trustStore);
          trustManagers = factory.getTrustManagers();
        }
      }
      catch (final IOException ioe)
      {
        logException(ioe);
        throw new IllegalStateException(ioe);
      }
      catch (final GeneralSecurityException gse)
      {
        logException(gse);
        throw new IllegalStateException(gse);
      }
    }

    return trustManagers;
  }

  /**
   * Creates an array of key managers for the given key store
   *
   * @param authProxySSLKeyStore
   *          path to an SSL key store file
   * @param authProxySSLKeyStorePassword
   *          password for the SSL key store
   */
  private KeyManager[] getKeyManagers(final String authProxySSLKeyStore,
                                      final String authProxySSLKeyStorePassword)
  {
    KeyManager[] keyManagers = null;

    if (null != authProxySSLKeyStore &&
        null != authProxySSLKeyStorePassword)
    {
      try
      {
        // 1 - Initialize the key store.
        final KeyStore keyStore =
          loadJKSKeyStore(authProxySSLKeyStore,
                          authProxySSLKeyStorePassword);

        if (null != keyStore)
        {
          // 2 - Create the key manager.
          final String alg = KeyManagerFactory.getDefaultAlgorithm();
          KeyManagerFactory factory = KeyManagerFactory.getInstance(alg);
          factory.init(keyStore, authProxySSLKeyStorePassword.toCharArray());
          keyManagers = factory.getKeyManagers();
        }
      }
      catch (final IOException ioe)
      {
        logException(ioe);
        throw new IllegalStateException(ioe);
      }
      catch (final GeneralSecurityException gse)
      {
        logException(gse);
        throw new IllegalStateException(gse);
      }
    }

    return keyManagers;
  }

  /**
   * Loads and returns JKS key store.
   *
   * @param path to a JKS key or trust store
   * @param password password for the JKS store
   */
  private KeyStore loadJKSKeyStore(final String path, final String password)
    throws GeneralSecurityException, IOException
  {
    KeyStore ks         = null;
    FileInputStream fis = null;

    try
    {
      fis                   = new FileInputStream(path);
      final KeyStore store  = KeyStore.getInstance("JKS");
      store.load(fis, password.toCharArray());
      ks                    = store;
    }
    finally
    {
      ClientUtils.streamClose(fis);
    }

    return ks;
  }

  /**
   * Logs SSL socket secure info.
   *
   * @param s
   *          an SSLSocket instance
   */
  private void logSSLSocketInfo(final SSLSocket s)
  {
    log("Socket class: " + s.getClass());

    log("   Remote address = " + s.getInetAddress().toString());
    log("   Remote port = " + s.getPort());
    log("   Local socket address = " + s.getLocalSocketAddress().toString());
    log("   Local address = " + s.getLocalAddress().toString());
    log("   Local port = " + s.getLocalPort());

    SSLSession ss = s.getSession();
    log("   Cipher suite = " + ss.getCipherSuite());
    log("   Protocol = " + ss.getProtocol());
  }

  /**
   * Gets the logger instance.
   *
   * @return LogUtils the logger, may be null
   */
  protected LogUtils getLogger()
  {
    return m_logger;
  }

  /**
   * Logs info.
   *
   * @param message message string
   */
  protected void log(final String message)
  {
    LogUtils logger = getLogger();

    if (null != logger)
    {
      logger.log("[AuthProxyClient] "+ message);
    }
  }

  /**
   * Logs exception.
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
  public static Object idcVersionInfo(Object p) { return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 117128 $"; }
}
