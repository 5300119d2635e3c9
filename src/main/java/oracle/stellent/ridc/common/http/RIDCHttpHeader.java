/*
 * One HTTP header, name and value, independent of the HTTP library.
 */
package oracle.stellent.ridc.common.http;

/**
 * An HTTP header.
 */
public interface RIDCHttpHeader
{
  /**
   * @return the header name
   */
  String getName();

  /**
   * @return the header value
   */
  String getValue();
}
