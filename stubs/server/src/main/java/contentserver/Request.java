/*
 * Stand-in for the content server, which can't be had: one service request as every transport
 * hands it to the shared request handling (Services.handle), whatever carried it.
 */
package contentserver;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A service request: the caller, the request binder (IdcService among its local data) and the
 * uploaded files by their field name (primaryFile, alternateFile).
 */
public class Request
{
  /** The caller. */
  public final String m_user;

  /** The request binder. */
  public final Hda m_binder;

  /** The uploaded files by field name. */
  public final Map<String, Multipart.Part> m_files = new LinkedHashMap<String, Multipart.Part>();

  public Request(String user, Hda binder)
  {
    m_user = user;
    m_binder = binder;
  }

  /** The service named by local IdcService. */
  public String getService()
  {
    return m_binder.m_local.get("IdcService");
  }

  /**
   * Reads a request body: a multipart/form-data body (its first line is the boundary line; text
   * parts become local data, file parts files), or a query line (e.g.
   * {@code NoHttpHeaders=0&IsJava=1&IdcService=X} or {@code IsJava=1}) followed by HDA text,
   * or HDA text alone. Values of the HDA text win over those of the query line.
   */
  public static Request parse(byte[] body, String user, String charset) throws IOException
  {
    Charset cs = Charset.forName(charset);
    if (body.length > 1 && body[0] == '-' && body[1] == '-')
    {
      Request request = new Request(user, new Hda());
      for (Multipart.Part part : Multipart.read(body))
      {
        if (part.m_fileName != null)
        {
          request.m_files.put(part.m_name, part);
        }
        else
        {
          request.m_binder.m_local.put(part.m_name, new String(part.m_data, cs));
        }
      }
      return request;
    }
    String text = new String(body, cs);
    Map<String, String> query = new LinkedHashMap<String, String>();
    if (!text.startsWith("<?hda") && !text.startsWith("@"))
    {
      int eol = text.indexOf('\n');
      String first = (eol < 0 ? text : text.substring(0, eol)).trim();
      text = eol < 0 ? "" : text.substring(eol + 1);
      query.putAll(parseQuery(first, charset));
    }
    Request request = new Request(user, Hda.read(text));
    for (Map.Entry<String, String> entry : query.entrySet())
    {
      request.m_binder.m_local.putIfAbsent(entry.getKey(), entry.getValue());
    }
    return request;
  }

  /** Parses a URL query ({@code a=1&b=2}, URL-encoded). */
  public static Map<String, String> parseQuery(String query, String charset)
    throws UnsupportedEncodingException
  {
    Map<String, String> values = new LinkedHashMap<String, String>();
    for (String pair : query.split("&"))
    {
      if (pair.isEmpty())
      {
        continue;
      }
      int eq = pair.indexOf('=');
      String name = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      values.put(URLDecoder.decode(name, charset), URLDecoder.decode(value, charset));
    }
    return values;
  }
}
