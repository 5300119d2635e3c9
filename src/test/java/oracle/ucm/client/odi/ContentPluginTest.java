/*
 * Runs the ContentUpload and ContentDownload plug-ins the way the host does: parameter values are
 * set by code, then execute() is called with System.out captured. An upload is checked through
 * SearchTool, and a download is checked against the original bytes and the MD5 line it prints. A
 * missing URL must end in OpenToolExecutionException.
 */
package oracle.ucm.client.odi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

import oracle.odi.sdk.opentools.IOpenTool;
import oracle.odi.sdk.opentools.IOpenToolParameter;
import oracle.odi.sdk.opentools.OpenToolExecutionException;
import oracle.ucm.client.SearchTool;
import oracle.ucm.client.ToolTestSupport;

/**
 * The plug-ins run the way the data-integration host runs them: parameter values set, then execute().
 */
class ContentPluginTest extends ToolTestSupport
{
  @Test
  void uploadThenDownloadThroughExecute() throws Exception
  {
    Path primary = file("plugin.txt", "content checked in by the host\n");
    // Plug-in parameters take the bare URL; idcUrl() would add the "--url=" option prefix.
    String url = "idc://localhost:" + s_server.getSocketPort();
    execute(withValues(new ContentUpload(), "URL", url, "USERNAME", "sysadmin", "PRIMARY", primary.toString(),
        "DDOCNAME", "PLUGIN1", "DDOCTITLE", "Host upload", "K0", "xComments", "V0", "from the host"));

    String found = run(new SearchTool(), idcUrl(), "--username=sysadmin", "--dDocName=PLUGIN1",
        "--defaultFields=false", "--fields=dDocTitle,xComments").m_output;
    // Fields given without a width print joined by a single space, as this check expects.
    assertTrue(found.contains("Host upload from the host"), found);

    Path copy = s_dir.resolve("plugin-copy.txt");
    String output = execute(withValues(new ContentDownload(), "URL", url, "USERNAME", "sysadmin",
        "DDOCNAME", "PLUGIN1", "MD5", "true", "OUTPUTFILE", copy.toString()));
    byte[] bytes = Files.readAllBytes(primary);
    assertArrayEquals(bytes, Files.readAllBytes(copy));
    // The expected digest is the upper-case hex MD5 of the original bytes, matching the "[MD5=…]"
    // the plug-in prints.
    String md5 = HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
    assertTrue(output.contains("[MD5=" + md5 + "]"), output);
  }

  @Test
  void missingMandatoryUrlEndsInExecutionException()
  {
    // Only USERNAME is set, leaving the mandatory URL empty.
    IOpenTool upload = withValues(new ContentUpload(), "USERNAME", "sysadmin");
    OpenToolExecutionException e = assertThrows(OpenToolExecutionException.class, upload::execute);
    assertEquals("ContentUpload property \"URL\" is mandatory.", e.getMessage());
  }

  /** Sets parameter values as the host does: code, value, code, value... */
  private static IOpenTool withValues(IOpenTool tool, String... codesAndValues)
  {
    // Codes and values are read as pairs. A code that matches no parameter is ignored, and a code
    // shared by several parameters sets them all.
    for (int i = 0; i < codesAndValues.length; i += 2)
    {
      for (IOpenToolParameter parameter : tool.getParameters())
      {
        if (parameter.getCode().equals(codesAndValues[i]))
        {
          parameter.setValue(codesAndValues[i + 1]);
        }
      }
    }
    return tool;
  }

  /** Runs execute() and returns what the tool printed. */
  private static String execute(IOpenTool tool) throws OpenToolExecutionException
  {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Capture starts only now; the finally block restores the real stream even when execute()
    // throws. The exception then propagates, and what was printed is lost.
    System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
    try
    {
      tool.execute();
    }
    finally
    {
      System.setOut(out);
    }
    return buffer.toString(StandardCharsets.UTF_8);
  }
}
