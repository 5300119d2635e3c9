/*
 * Stand-in for the content server, which can't be had: its own reader of multipart/form-data
 * bodies (the check-in body of the socket and HTTP transports), kept apart from the client
 * library's writer so that a fault on either side shows.
 */
package contentserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Reads a multipart/form-data body whose first line is its {@code --boundary} line.
 */
public class Multipart
{
  /**
   * One part: a text field (no file name) or a file.
   */
  public static class Part
  {
    public String m_name;
    public String m_fileName;
    public String m_contentType;
    public byte[] m_data;
  }

  /**
   * Splits the body into its parts. The boundary is learnt from the first line; the parts end
   * at the {@code --boundary--} line, and whatever follows it (the socket transport's
   * {@code $$}) is ignored.
   */
  public static List<Part> read(byte[] body) throws IOException
  {
    int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
    String first = eol < 0 ? "" : new String(body, 0, eol, StandardCharsets.ISO_8859_1);
    if (!first.startsWith("--") || first.length() < 3)
    {
      throw new IOException("multipart body does not start with a boundary line");
    }
    byte[] delimiter = ("\r\n" + first).getBytes(StandardCharsets.ISO_8859_1);
    List<Part> parts = new ArrayList<Part>();
    int pos = eol + 2;
    while (true)
    {
      int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
      int end = indexOf(body, delimiter, pos);
      if (headersEnd < 0 || end < 0 || end < headersEnd)
      {
        throw new IOException("multipart part without headers or closing boundary");
      }
      Part part = new Part();
      String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
      for (String header : headers.split("\r\n"))
      {
        int colon = header.indexOf(':');
        String name = colon < 0 ? "" : header.substring(0, colon).trim().toLowerCase(Locale.ROOT);
        String value = header.substring(colon + 1).trim();
        if (name.equals("content-disposition"))
        {
          part.m_name = param(value, "name");
          part.m_fileName = param(value, "filename");
        }
        else if (name.equals("content-type"))
        {
          part.m_contentType = value;
        }
      }
      if (part.m_name == null)
      {
        throw new IOException("multipart part without a name: " + headers);
      }
      part.m_data = Arrays.copyOfRange(body, headersEnd + 4, end);
      parts.add(part);
      pos = end + delimiter.length;
      if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-')
      {
        return parts;
      }
      pos += 2; // the CRLF that ends the boundary line
    }
  }

  /** The value of a {@code name="value"} parameter of a header, or null. */
  private static String param(String header, String name)
  {
    for (String item : header.split(";"))
    {
      item = item.trim();
      if (item.toLowerCase(Locale.ROOT).startsWith(name + "="))
      {
        String value = item.substring(name.length() + 1).trim();
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
        {
          value = value.substring(1, value.length() - 1);
        }
        return value;
      }
    }
    return null;
  }

  private static int indexOf(byte[] data, byte[] pattern, int from)
  {
    outer:
    for (int i = from; i <= data.length - pattern.length; i++)
    {
      for (int j = 0; j < pattern.length; j++)
      {
        if (data[i + j] != pattern[j])
        {
          continue outer;
        }
      }
      return i;
    }
    return -1;
  }
}
