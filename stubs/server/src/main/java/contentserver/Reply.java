/*
 * Stand-in for the content server, which can't be had: the answer to one service request, a
 * binder or a file, which each transport writes in its own way.
 */
package contentserver;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A reply: an HDA binder, or (GET_FILE) a file's bytes and name.
 */
public class Reply
{
  /** The binder answered, or null for a file. */
  public final Hda m_binder;

  /** The file's bytes, or null for a binder. */
  public final byte[] m_fileData;

  /** The file's name, or null for a binder. */
  public final String m_fileName;

  public Reply(Hda binder)
  {
    m_binder = binder;
    m_fileData = null;
    m_fileName = null;
  }

  public Reply(byte[] fileData, String fileName)
  {
    m_binder = null;
    m_fileData = fileData;
    m_fileName = fileName;
  }

  /** The error reply to a request that can't be read. */
  public static Reply unreadable(Exception e)
  {
    Hda error = new Hda();
    error.m_local.put("StatusCode", String.valueOf(Services.ERROR));
    error.m_local.put("StatusMessage", "Unable to read the request: " + e.getMessage());
    return new Reply(error);
  }

  /** Whether this reply is a file. */
  public boolean isFile()
  {
    return m_binder == null;
  }

  /** The body: the file's bytes, or the binder's HDA text in UTF-8. */
  public byte[] getBody()
  {
    return isFile() ? m_fileData : m_binder.write().getBytes(StandardCharsets.UTF_8);
  }

  /** The value of a Content-Disposition header for a file. */
  public String getContentDisposition()
  {
    return "attachment; filename=\"" + m_fileName + "\"";
  }

  /**
   * Writes the reply the socket way: a status line, Content-Length (and Content-Disposition
   * for a file), a blank line, then the body.
   */
  public void writeSocketReply(OutputStream out) throws IOException
  {
    byte[] body = getBody();
    StringBuilder head = new StringBuilder("HTTP/1.1 200 OK\r\n");
    head.append("Content-Length: ").append(body.length).append("\r\n");
    if (isFile())
    {
      head.append("Content-Disposition: ").append(getContentDisposition()).append("\r\n");
    }
    head.append("\r\n");
    out.write(head.toString().getBytes(StandardCharsets.UTF_8));
    out.write(body);
    out.flush();
  }
}
