package oracle.ucm.client.auth;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import oracle.stellent.ridc.protocol.http.httpurlconnection.impl.HttpURLConnectionFactory;

/**
 * The main goal of this implementation is simply to return a URLConnection
 * instance. Hence, an implementation of the HttpURLConnectionFactory
 * interface.
 */
public class URLConnectionFactory
  implements HttpURLConnectionFactory
{
  /**
   * There is noop implementation of the main setProxy method.
   *
   * @param proxy
   *          a java.net.Proxy instance
   */
  @Override
  public void setProxy(Proxy proxy)
  {
    // Nothing.
  }

  /**
   * Opens a connection for the given URL.
   *
   * @param url
   *          a java.net.URL instance
   *
   * @return HttpURLConnection a java.net.HttpURLConnection instance
   *
   * @throws IOException
   *           when an I/O error occurs
   */
  @Override
  public HttpURLConnection openConnection(URL url) throws IOException
  {
    // Leverage the main connection from the java.net package.

    return (HttpURLConnection)url.openConnection();
  }

  /**
   * java.lang.Object debug string
   */
  public static Object idcVersionInfo(Object p) { return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 111472 $"; }
}
