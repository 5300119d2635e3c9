/*
 * Checks DownloadTool against the content server provided by the support class. It must fetch the
 * revision and rendition asked for by dID or dDocName, and print the file's MD5 in upper or lower
 * case. On a failed request it prints the error binder and writes no file. It must also save a
 * body that a local HttpServer sends chunked. Test files come from bytes(seed), so each seed gives
 * different content that spans several read buffers.
 */
package oracle.ucm.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Job 3 of the tools over idc://: downloads.
 */
public class DownloadToolTest extends IdcToolTestSupport
{
  /** Bytes of every value, over more than two 32 KiB chunks. */
  private static byte[] bytes(int seed)
  {
    // 70000 is more than 2 × 32768 = 65536, so a copy with 32 KiB buffers needs three reads, the
    // last one short.
    byte[] data = new byte[70000];
    for (int i = 0; i < data.length; i++)
    {
      // The cast keeps the low 8 bits; for example, i = 40 with seed 7 gives 280, which becomes
      // 24. Seeds 7, 11 and 13 give different contents, so a wrong revision or rendition shows as
      // a mismatch.
      data[i] = (byte) (i * seed);
    }
    return data;
  }

  @Test
  public void downloadsTheRevisionAndRenditionAskedForByIdOrName() throws Exception
  {
    Path first = Files.write(s_dir.resolve("first.bin"), bytes(7));
    Path alternate = Files.write(s_dir.resolve("first.alt"), bytes(11));
    Path second = Files.write(s_dir.resolve("second.bin"), bytes(13));
    // The first check-in carries both a primary and an alternate file; the first element of
    // upload's result is used as the dID.
    String dID = upload("--primaryFile=" + first, "--alternateFile=" + alternate, "--dDocName=DL_DATA")[0];
    // A second check-in under the same dDocName, with --checkout, adds a later revision holding
    // bytes(13).
    upload("--primaryFile=" + second, "--dDocName=DL_DATA", "--checkout");

    assertArrayEquals(bytes(7), download("--dID=" + dID));
    // By name with no selection method, the latest revision comes back.
    assertArrayEquals(bytes(13), download("--dDocName=DL_DATA"));
    // Earliest selects the first revision, and rendition alternate selects its alternate file,
    // bytes(11).
    assertArrayEquals(bytes(11), download("--dDocName=DL_DATA", "--RevisionSelectionMethod=Earliest", "--rendition=alternate"));
  }

  @Test
  public void md5OptionsPrintTheDigestOfTheFile() throws Exception
  {
    String dID = upload("--primaryFile=" + Files.write(s_dir.resolve("digest.bin"), bytes(3)))[0];
    // HexFormat gives lower-case hex; --md5 is expected to print upper case and --md5lowercase
    // lower case.
    String md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes(3)));
    assertTrue(ok(new DownloadTool(), "--dID=" + dID, "--md5").contains("[MD5=" + md5.toUpperCase() + "]"));
    assertTrue(ok(new DownloadTool(), "--dID=" + dID, "--md5lowercase").contains("[MD5=" + md5.toLowerCase() + "]"));
  }

  @Test
  public void anErrorFromGetFilePrintsTheErrorBinderAndFails()
  {
    Path out = s_dir.resolve("missing.bin");
    // dID 99999 was never checked in, so the request fails.
    Outcome outcome = idc(new DownloadTool(), "--dID=99999", "--outputFile=" + out);
    assertFalse(outcome.succeeded());
    // (?s) lets the pattern span lines. It keeps only the text between <localdata> tags that comes
    // before the "Error - " line, so the assertion reads the printed error binder.
    String binder = outcome.m_output.replaceAll("(?s).*<localdata>(.*)</localdata>.*Error - .*", "$1");
    assertTrue(binder.contains("dID=99999") && binder.contains("StatusCode=-"), outcome.m_output);
    // After the failure no output file may be left behind.
    assertFalse(Files.exists(out));
  }

  @Test
  public void aFileSentWithoutContentLengthIsWritten() throws Exception
  {
    // an HTTP server that answers every request with the file, chunked, so with no Content-Length
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      // The request body is drained before the handler answers.
      exchange.getRequestBody().readAllBytes();
      exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"chunked.bin\"");
      // A response length of 0 makes the JDK HttpServer use chunked transfer encoding, so no
      // Content-Length header is sent.
      exchange.sendResponseHeaders(200, 0);
      try (OutputStream body = exchange.getResponseBody())
      {
        body.write(bytes(5));
      }
    });
    server.start();
    try
    {
      Path out = s_dir.resolve("chunked.bin");
      // The port comes from the server, which was bound to port 0 and so got a free one.
      Outcome outcome = run(new DownloadTool(), "--url=http://localhost:" + server.getAddress().getPort() + "/cs/idcplg",
        "--username=sysadmin", "--password=idc", "--dID=1", "--outputFile=" + out, "--verbose");
      assertTrue(outcome.succeeded(), outcome.m_output);
      assertArrayEquals(bytes(5), Files.readAllBytes(out));
    }
    finally
    {
      server.stop(0);
    }
  }
}
