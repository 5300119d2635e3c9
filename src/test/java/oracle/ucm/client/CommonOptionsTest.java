/*
 * Checks behaviour that all four command-line tools share, using the inherited helpers ok, run,
 * file, idcUrl and s_dir. With no work to do, each tool runs a connection test. --quiet and
 * --verbose change what is printed, a log file takes the output and is replaced or appended to,
 * and a missing option or an unusable file ends the run with an "Error - " message.
 */
package oracle.ucm.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Jobs 1 and 6 of the tools over idc://: the connection test, and the options every tool reads.
 */
public class CommonOptionsTest extends IdcToolTestSupport
{
  @Test
  public void everyToolTestsTheConnectionWhenGivenNoWork()
  {
    // UploadTool and DownloadTool need no flag to fall back to the connection test; SearchTool
    // needs --ping and StorageTool needs --testConnection.
    for (String output : new String[] {ok(new UploadTool()), ok(new DownloadTool()),
        ok(new SearchTool(), "--ping"), ok(new StorageTool(), "--testConnection")})
    {
      assertTrue(output.contains("(PING_SERVER)") && output.contains("Connection test successful."), output);
    }
  }

  @Test
  public void quietPrintsOnlyTheResultAndVerboseShowsBindersWithThePasswordMasked() throws Exception
  {
    Path file = file("quiet.txt", "quiet");
    String quiet = ok(new UploadTool(), "--quiet", "--primaryFile=" + file);
    // In quiet mode the first line is the result, followed directly by the bracketed dID list.
    assertTrue(quiet.startsWith("Upload successful.\n[dID="), quiet);

    String verbose = ok(new SearchTool(), "--verbose", "--password=secret", "--dDocName=NONE");
    // The password value must be printed as "*", and the real value must not appear anywhere.
    assertTrue(verbose.contains("PASSWORD=*") && !verbose.contains("secret"), verbose);
    // (?s) lets .* cross line ends. The request payload, holding the query built from --dDocName,
    // must come before the response payload and its result set.
    assertTrue(verbose.matches("(?s).*request payload:.*QueryText=dDocName <matches> `NONE`"
        + ".*response payload:.*StatusCode=0.*<resultset name='SearchResults'>.*"), verbose);
  }

  @Test
  public void logFileTakesTheOutputAndIsAppendedToWhenAsked() throws Exception
  {
    Path log = s_dir.resolve("tool.log");
    // The second run, without append, replaces what the first wrote, and the third appends to it,
    // so the log ends with two connection-test messages.
    for (String append : new String[] {"false", "false", "true"})
    {
      ok(new DownloadTool(), "--LOG_FILE_NAME=" + log, "--LOG_FILE_APPEND=" + append);
    }
    String text = Files.readString(log);
    // split with limit -1 keeps trailing empty strings, so the number of pieces minus one counts
    // the matches even at the end. For example, "aXbX" split on X gives 3 pieces, hence 2.
    assertEquals(2, text.split("Connection test successful.", -1).length - 1, text);
    // Every run closes its log with a line of 50 '#' characters.
    assertTrue(text.endsWith("\n##################################################\n"), text);
  }

  @Test
  public void aMissingOptionOrAnUnusableFileFailsWithItsMessage() throws Exception
  {
    // In each row, the first entry is the expected message and the rest are the tool arguments.
    String[][] cases = {
      {"Program option \"url\" must be provided", "--username=sysadmin"},
      {"Program option \"username\" must be provided", idcUrl()},
      {"file 'nosuch.properties' cannot be read", idcUrl(), "--username=sysadmin", "--propertiesFile=nosuch.properties"},
      {"cannot be written to", idcUrl(), "--username=sysadmin", "--LOG_FILE_NAME=" + s_dir},
      {"File \"nosuch.txt\" cannot be read", idcUrl(), "--username=sysadmin", "--primaryFile=nosuch.txt"},
    };
    for (String[] c : cases)
    {
      // copyOfRange drops the message at index 0 and passes only the arguments.
      Outcome outcome = run(new UploadTool(), Arrays.copyOfRange(c, 1, c.length));
      assertFalse(outcome.succeeded());
      assertTrue(outcome.m_output.contains("Error - ") && outcome.m_output.contains(c[0]), outcome.m_output);
    }
  }
}
