package oracle.ucm.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import contentserver.ContentServer;
import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcClientManager;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.auth.impl.BasicCredentials;
import oracle.stellent.ridc.model.DataBinder;

/**
 * The tools' jobs over the stand-in's HTTP endpoint, with each HTTP library and each sign-in
 * scheme (one stand-in per scheme).
 */
public class HttpTransportTest extends ToolTestSupport
{
  private static final Map<String, ContentServer> s_servers = new HashMap<String, ContentServer>();

  @BeforeAll
  static void startHttpServers() throws IOException
  {
    for (String scheme : new String[] {"basic", "form", "oim", "oam", "oam11g"})
    {
      Properties settings = new Properties();
      settings.setProperty("socketPort", "0");
      settings.setProperty("httpPort", "0");
      settings.setProperty("httpAuth", scheme);
      settings.setProperty("dataDir", s_dir.resolve("http-" + scheme).toString());
      s_servers.put(scheme, ContentServer.start(settings));
    }
  }

  @AfterAll
  static void stopHttpServers() throws IOException
  {
    for (ContentServer server : s_servers.values())
    {
      server.stop();
    }
  }

  /** The endpoint of the stand-in with that sign-in scheme. */
  private static String url(String scheme, String path)
  {
    return "http://localhost:" + s_servers.get(scheme).getHttpPort() + path;
  }

  /** The common options for the stand-in with that scheme, then the given ones that are not empty. */
  private static String[] args(String scheme, String password, String... more)
  {
    List<String> args = new ArrayList<String>(Arrays.asList("--url=" + url(scheme, "/cs/idcplg"),
      "--username=sysadmin", "--password=" + password));
    for (String option : more)
    {
      if (!option.isEmpty())
      {
        args.add(option);
      }
    }
    return args.toArray(new String[0]);
  }

  @ParameterizedTest
  @ValueSource(strings = {"apache3", "apache4", "oracle", ""})
  public void checkInAndDownloadWithEachLibrary(String library) throws IOException
  {
    String lib = library.isEmpty() ? "" : "--httpLibrary=" + library;
    Path primary = file("http-" + library + ".txt", "sent with " + library + " \u00fc\u20ac");
    Outcome upload = run(new UploadTool(), args("basic", "idc", lib, "--primaryFile=" + primary,
      "--dDocTitle=T\u00eftle " + library));
    assertTrue(upload.succeeded(), upload.m_output);
    Matcher dID = Pattern.compile("dID=(\\d+)").matcher(upload.m_output);
    assertTrue(dID.find(), upload.m_output);

    Path copy = s_dir.resolve("http-copy-" + library + ".txt");
    Outcome download = run(new DownloadTool(), args("basic", "idc", lib, "--dID=" + dID.group(1),
      "--outputFile=" + copy));
    assertTrue(download.succeeded(), download.m_output);
    assertEquals(Files.readString(primary), Files.readString(copy));
  }

  @ParameterizedTest
  @CsvSource({"basic, 401 Unauthorized", "form, login failed", "oim, login failed", "oam, login failed",
    "oam11g, login failed"})
  public void connectionTestWithEachSignInAndWrongPasswordFails(String scheme, String failure)
  {
    Outcome ok = run(new SearchTool(), args(scheme, "idc", "--ping"));
    assertTrue(ok.succeeded() && ok.m_output.contains("Connection test successful"), ok.m_output);

    Outcome wrong = run(new SearchTool(), args(scheme, "wrong", "--ping"));
    assertFalse(wrong.succeeded());
    assertTrue(String.valueOf(wrong.m_error).contains(failure), String.valueOf(wrong.m_error));
  }

  @Test
  public void statusOutsideTheValidCodesEndsTheRequest()
  {
    Outcome outcome = run(new SearchTool(), "--url=" + url("basic", "/cs/nothing"), "--username=sysadmin",
      "--password=idc", "--ping");
    assertFalse(outcome.succeeded());
    assertTrue(String.valueOf(outcome.m_error).contains("404 Not Found"), String.valueOf(outcome.m_error));
  }

  /**
   * The ping's redirect picks the scheme, and the cookies of the sign-in go with later requests:
   * a new client with the same context is signed in by them alone (its password is wrong).
   */
  @ParameterizedTest
  @CsvSource({"form, LoginForm", "oim, OIM_SSO", "oam, OAM_SSO", "oam11g, OAM_11G_WG"})
  public void redirectPicksTheSchemeAndSignInCookiesAreCarried(String scheme, IdcContext.HttpAuthScheme expected)
    throws Exception
  {
    IdcClientManager manager = new IdcClientManager();
    IdcContext context = new IdcContext("sysadmin", "idc");
    assertEquals("sysadmin", ping(manager.createClient(url(scheme, "/cs/idcplg")), context));
    assertEquals(expected, context.getAuthScheme());
    assertNotNull(context.getCookie(context.getSessionCookie()));

    context.setCredentials(new BasicCredentials("sysadmin", "wrong"));
    assertEquals("sysadmin", ping(manager.createClient(url(scheme, "/cs/idcplg")), context));
  }

  /** Pings the server; the user it answers. */
  private static String ping(IdcClient client, IdcContext context) throws Exception
  {
    DataBinder binder = client.createBinder();
    binder.putLocal("IdcService", "PING_SERVER");
    return client.sendRequest(context, binder).getResponseAsBinder().getLocal("dUser");
  }
}
