package oracle.ucm.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the tools over the socket transport (idc://) of the stand-in, as user sysadmin.
 */
public abstract class IdcToolTestSupport extends ToolTestSupport
{
  private static final Pattern UPLOADED = Pattern.compile("\\[dID=(\\d+) \\| dDocName=(\\S+)\\]");

  /** Runs the tool with the stand-in's URL and user followed by the given options. */
  protected static Outcome idc(AbstractTool tool, String... args)
  {
    List<String> all = new ArrayList<String>(Arrays.asList(idcUrl(), "--username=sysadmin"));
    all.addAll(Arrays.asList(args));
    return run(tool, all.toArray(new String[0]));
  }

  /** Runs the tool and fails the test unless it succeeds; returns what it printed. */
  protected static String ok(AbstractTool tool, String... args)
  {
    Outcome outcome = idc(tool, args);
    assertTrue(outcome.succeeded(), outcome.m_output);
    return outcome.m_output;
  }

  /** Uploads with the given options; returns the dID and dDocName the tool printed. */
  protected static String[] upload(String... args)
  {
    Matcher matcher = UPLOADED.matcher(ok(new UploadTool(), args));
    assertTrue(matcher.find());
    return new String[] {matcher.group(1), matcher.group(2)};
  }

  /** Downloads with the given options to a new file; returns the file's bytes. */
  protected static byte[] download(String... args) throws IOException
  {
    Path out = Files.createTempFile(s_dir, "download", ".bin");
    List<String> all = new ArrayList<String>(Arrays.asList(args));
    all.add("--outputFile=" + out);
    ok(new DownloadTool(), all.toArray(new String[0]));
    return Files.readAllBytes(out);
  }

  /** The result lines of a search: each row's fields, unpadded, joined by '|', without a heading. */
  protected static List<String> rows(String fields, String... args)
  {
    List<String> all = new ArrayList<String>(Arrays.asList("--quiet", "--pad=false", "--writeFieldHeading=false",
      "--defaultFields=false", "--fields=" + fields));
    all.addAll(Arrays.asList(args));
    String output = ok(new SearchTool(), all.toArray(new String[0]));
    String[] lines = output.substring(output.indexOf("Search completed.")).split("\\R");
    return Arrays.asList(lines).subList(1, lines.length);
  }
}
