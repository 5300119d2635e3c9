/*
 * Stand-in for the content server, which can't be had: its socket (idc://) transport. It
 * trusts its caller (as it would behind a web server): the user is the REMOTE_USER header.
 */
package contentserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Listens on a loopback port; per connection, reads one request and writes one reply.
 */
public class SocketTransport extends LoopbackListener
{
  private final Services m_services;

  /**
   * Binds the loopback port (0 picks a free one) and starts accepting connections.
   */
  public SocketTransport(Services services, int port) throws IOException
  {
    m_services = services;
    listen(port, "socket");
  }

  @Override
  protected void serve(InputStream input, OutputStream output) throws IOException
  {
    serve(m_services, input, output);
  }

  /**
   * Serves one request of the socket transport: {@code NAME=value} header lines up to
   * {@code $$$$}, then exactly CONTENT_LENGTH bytes of body; the reply as
   * {@link Reply#writeSocketReply}. A stream that ends before any header carries no request
   * and gets no reply. The web-services endpoint hands its attachment here too.
   */
  public static void serve(Services services, InputStream input, OutputStream output) throws IOException
  {
    InputStream in = new BufferedInputStream(input);
    Map<String, String> headers = new HashMap<String, String>();
    String line;
    while (!"$$$$".equals(line = readLine(in)))
    {
      if (line == null)
      {
        return; // nothing (or only part of a header block) was sent
      }
      int eq = line.indexOf('=');
      if (eq > 0)
      {
        headers.put(line.substring(0, eq), line.substring(eq + 1));
      }
    }
    OutputStream out = new BufferedOutputStream(output);
    String user = headers.getOrDefault("REMOTE_USER", "anonymous");
    String charset = headers.getOrDefault("HEADER_ENCODING", "UTF-8");
    Reply reply;
    try
    {
      int length = Integer.parseInt(headers.getOrDefault("CONTENT_LENGTH", "").trim());
      byte[] body = in.readNBytes(length);
      if (body.length < length)
      {
        throw new IOException("the body ends after " + body.length + " of CONTENT_LENGTH " + length + " bytes");
      }
      reply = services.handle(Request.parse(body, user, charset));
    }
    catch (IOException | IllegalArgumentException e)
    {
      reply = Reply.unreadable(e);
    }
    reply.writeSocketReply(out);
  }

  /** Reads a line ending in LF (a CR before it is dropped); null at the end of the stream. */
  static String readLine(InputStream in) throws IOException
  {
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    int b;
    while ((b = in.read()) != '\n')
    {
      if (b < 0)
      {
        return null;
      }
      line.write(b);
    }
    String text = line.toString(StandardCharsets.UTF_8);
    return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
  }
}
