/*
 * An HTTP GET request, which may or may not follow redirects itself.
 */
package oracle.stellent.ridc.common.http;

/**
 * An HTTP GET request of one of the supported HTTP libraries.
 */
public interface RIDCHttpGetMethod extends RIDCHttpMethod
{
  /**
   * Sets whether the library follows redirect responses by itself.
   *
   * @param followRedirects false to get the redirect response itself
   */
  void setFollowRedirects(boolean followRedirects);
}
