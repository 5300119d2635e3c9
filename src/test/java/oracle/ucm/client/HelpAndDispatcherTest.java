/*
 * Checks that --help and --version finish during setup without connecting, each printing fixed
 * text. It also runs JarEntryClass as a child JVM on this test's class path. The name given first,
 * short form or class name, picks a tool, which gets the remaining arguments. With no name, or an
 * unknown one, the usage line is printed.
 */
package oracle.ucm.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * --help and --version end a tool in setup, before url and username are asked;
 * JarEntryClass hands its arguments on to the tool named first.
 */
class HelpAndDispatcherTest extends ToolTestSupport
{
  @Test
  void helpPrintsEachToolsUsageWithoutConnecting()
  {
    // No url or username is given, so success proves each tool stopped before asking for them.
    AbstractTool[] tools = { new UploadTool(), new DownloadTool(), new SearchTool(), new StorageTool() };
    for (AbstractTool tool : tools)
    {
      Outcome outcome = run(tool, "--help");
      String name = tool.getClass().getSimpleName();
      assertTrue(outcome.succeeded(), name + ": " + outcome.m_error);
      // The usage header must carry the tool's own simple class name.
      assertTrue(outcome.m_output.contains("Usage: " + name + " options\n"), outcome.m_output);
      assertTrue(outcome.m_output.contains("--url|connectionURL="), outcome.m_output);
    }
  }

  @Test
  void versionPrintsClassAndRevisionWithoutConnecting()
  {
    Outcome outcome = run(new UploadTool(), "--version", "--quiet");
    assertTrue(outcome.succeeded(), String.valueOf(outcome.m_error));
    // Carriage returns are removed, so the check holds for CRLF line ends too.
    assertEquals("UploadTool [r101442]/[p101442]\n", outcome.m_output.replace("\r", ""));
  }

  @Test
  void dispatcherReachesTheNamedTool() throws Exception
  {
    // The short name "search" reaches SearchTool; the child exits 0 and prints that tool's version
    // line.
    assertEquals("0 SearchTool [r116121]/[p101442]\n", dispatch("search", "--version", "--quiet"));
    // Only the exit code and the space are compared, since the rest of the output is the error
    // text.
    assertEquals("1 ", dispatch("DownloadTool", "--quiet").substring(0, 2)); // no url: main exits 1
    for (String usage : new String[] { dispatch(), dispatch("ListTool") })
    {
      // Both no arguments and the unknown name ListTool print the usage line for the four tools
      // and exit 0.
      assertTrue(usage.matches("0 Usage: java -jar \\S+ UploadTool\\|DownloadTool\\|SearchTool\\|StorageTool options\\*\n"), usage);
    }
  }

  /** Runs JarEntryClass in a child JVM; returns its exit code, a space and its output. */
  private static String dispatch(String... args) throws Exception
  {
    // The child runs the java launcher from this JVM's home, with this JVM's class path, so it
    // loads the same classes.
    List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
        "-cp", System.getProperty("java.class.path"), JarEntryClass.class.getName()));
    command.addAll(List.of(args));
    // Standard error is merged into the output. All output is read before waitFor, so the child
    // cannot block on a full pipe.
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    return process.waitFor() + " " + output.replace("\r", "");
  }
}
