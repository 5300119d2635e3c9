package oracle.ucm.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import contentserver.ContentServer;

/**
 * Starts the stand-in content server for a test class and runs the tools against it,
 * the way their main methods do, collecting what they print.
 */
public abstract class ToolTestSupport
{
  protected static ContentServer s_server;
  protected static Path s_dir;

  @BeforeAll
  static void startServer() throws IOException
  {
    startServer(new Properties());
  }

  /**
   * Starts the stand-in with the given settings laid over the test's; a test class that needs
   * more (such as another transport's port) hides {@link #startServer()} and calls this.
   */
  protected static void startServer(Properties more) throws IOException
  {
    s_dir = Files.createTempDirectory("tooltest");
    Properties settings = new Properties();
    settings.setProperty("socketPort", "0");
    settings.setProperty("dataDir", s_dir.resolve("data").toString());
    settings.putAll(more);
    s_server = ContentServer.start(settings);
  }

  @AfterAll
  static void stopServer() throws IOException
  {
    s_server.stop();
  }

  /** The socket URL of the running stand-in. */
  protected static String idcUrl()
  {
    return "--url=idc://localhost:" + s_server.getSocketPort();
  }

  /** A file in the test's directory holding the given text. */
  protected static Path file(String name, String text) throws IOException
  {
    return Files.writeString(s_dir.resolve(name), text);
  }

  /** The outcome of one tool run: what it printed and what it threw. */
  protected static class Outcome
  {
    public final String m_output;
    public final Exception m_error;

    Outcome(String output, Exception error)
    {
      m_output = output;
      m_error = error;
    }

    /** Whether main would exit 0. */
    public boolean succeeded()
    {
      return m_error == null;
    }
  }

  /** Runs the tool with the given options, as its main method does. */
  protected static Outcome run(AbstractTool tool, String... args)
  {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
    Exception error = null;
    try
    {
      if (tool instanceof UploadTool) ((UploadTool) tool).run(args);
      else if (tool instanceof DownloadTool) ((DownloadTool) tool).run(args);
      else if (tool instanceof SearchTool) ((SearchTool) tool).run(args);
      else ((StorageTool) tool).run(args);
    }
    catch (Exception e)
    {
      error = e;
    }
    finally
    {
      System.setOut(out);
    }
    return new Outcome(buffer.toString(StandardCharsets.UTF_8), error);
  }
}
