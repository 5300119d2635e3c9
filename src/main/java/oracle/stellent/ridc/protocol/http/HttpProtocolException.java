package oracle.stellent.ridc.protocol.http;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.stellent.ridc.i18n.locale.LocaleMessage;
import oracle.stellent.ridc.protocol.ProtocolException;

/**
 * A ProtocolException for an HTTP response that the protocol does not accept, carrying the status
 * code and the response headers.
 */
public class HttpProtocolException extends ProtocolException
{
  private static final long serialVersionUID = 1L;

  private int m_statusCode;
  private Map<String, String> m_headers;

  public HttpProtocolException(LocaleMessage message, int statusCode, Map<String, String> headers)
  {
    super(message);
    m_statusCode = statusCode;
    m_headers = (headers == null) ? new HashMap<String, String>() : headers;
  }

  /**
   * @return the HTTP status code of the response
   */
  public int getStatusCode()
  {
    return m_statusCode;
  }

  /**
   * @return the response headers, by name
   */
  public Map<String, String> getHeaders()
  {
    return Collections.unmodifiableMap(m_headers);
  }
}
