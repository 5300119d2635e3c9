/*
 * Runs the tools and RIDC client calls over HTTP against ContentServer instances, one for each
 * sign-in scheme, started once before all tests and stopped after. The tests cover check-in and
 * download with each HTTP library, and the right and a wrong password under each scheme. They also
 * cover rejection of an unexpected status, how the ping's redirect sets the context's auth scheme,
 * and how sign-in cookies carry over to later requests. Further tests cover cookies after
 * resetState, credential scope and a relative sign-on form action. A plain JDK HttpServer covers
 * permanent redirects and request content type. The helpers url, args, client and ping build each
 * request; ping returns the dUser the server answers with.
 */
package oracle.ucm.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;
import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.IdcClientManager;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.auth.impl.BasicCredentials;
import oracle.stellent.ridc.common.http.RIDCHttpClient;
import oracle.stellent.ridc.common.http.RIDCHttpMethod;
import oracle.stellent.ridc.common.http.RIDCHttpPostMethod;
import oracle.stellent.ridc.common.http.utils.RIDCHttpClientUtils;
import oracle.stellent.ridc.common.http.utils.RIDCHttpConstants.HttpLibrary;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.http.IdcHttpClientConfig;
import oracle.stellent.ridc.protocol.http.apache4.impl.HttpApache4Client;

/**
 * The tools' jobs over the stand-in's HTTP endpoint, with each HTTP library and each sign-in
 * scheme (one stand-in per scheme).
 */
public class HttpTransportTest extends ToolTestSupport
{
  /**
   * Maps each scheme name to its server; filled in startHttpServers and read by url.
   */
  private static final Map<String, ContentServer> s_servers = new HashMap<String, ContentServer>();

  @BeforeAll
  static void startHttpServers() throws IOException
  {
    for (String scheme : new String[] {"basic", "form", "oim", "oam", "oam11g"})
    {
      Properties settings = new Properties();
      // Both ports are 0, so each server binds free ports; getHttpPort reads the HTTP port back.
      settings.setProperty("socketPort", "0");
      settings.setProperty("httpPort", "0");
      settings.setProperty("httpAuth", scheme);
      // Each server gets its own data directory, so their content stays apart.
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
      // Empty strings are skipped, so the default-library case passes "" without adding an
      // argument.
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
    // An empty library adds no --httpLibrary option, so the tool uses its default library.
    String lib = library.isEmpty() ? "" : "--httpLibrary=" + library;
    // Non-ASCII characters in the file and the title check the encoding through each library.
    Path primary = file("http-" + library + ".txt", "sent with " + library + " \u00fc\u20ac");
    Outcome upload = run(new UploadTool(), args("basic", "idc", lib, "--primaryFile=" + primary,
      "--dDocTitle=T\u00eftle " + library));
    assertTrue(upload.succeeded(), upload.m_output);
    // The new dID is read from the upload output and then downloaded.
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
    // String.valueOf turns a null m_error into "null", so the check fails instead of throwing.
    assertTrue(String.valueOf(wrong.m_error).contains(failure), String.valueOf(wrong.m_error));
  }

  @Test
  public void statusOutsideTheValidCodesEndsTheRequest()
  {
    // The path /cs/nothing is expected to return 404, and that status must end the request with an
    // error.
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
    // JUnit converts the second CSV column to the HttpAuthScheme constant of that name.
    assertEquals(expected, context.getAuthScheme());
    // The sign-in must have stored the cookie whose name getSessionCookie returns.
    assertNotNull(context.getCookie(context.getSessionCookie()));

    // With a wrong password, a second client still gets dUser back, so the cookie in the context
    // alone signs it in.
    context.setCredentials(new BasicCredentials("sysadmin", "wrong"));
    assertEquals("sysadmin", ping(manager.createClient(url(scheme, "/cs/idcplg")), context));
  }

  /** A session cookie of the form stand-in as a Set-Cookie header gives it, with no domain, carries the sign-in. */
  @ParameterizedTest
  @ValueSource(strings = {"apache3", "apache4", "oracle"})
  public void contextCookieWithNoDomainIsSent(String library) throws Exception
  {
    RIDCCookie session = sessionCookie();
    IdcContext context = new IdcContext("sysadmin", "wrong");
    // The cookie is rebuilt from Set-Cookie text with Path=/cs and no Domain, and the client must
    // still send it to localhost.
    context.addCookie(new RIDCCookie(session.getName() + "=" + session.getValue() + "; Path=/cs"));
    assertEquals("sysadmin", ping(client("form", library), context));
  }

  /** After resetState a client still takes the cookies added to it (apache4: cookie spec; oracle: cookie module). */
  @ParameterizedTest
  @ValueSource(strings = {"apache4", "oracle"})
  public void cookiesAreSentAfterResetState(String library) throws Exception
  {
    // A bare HTTP client is built from the configuration of a form client over the chosen library.
    RIDCHttpClient http = RIDCHttpClientUtils.createHttpClient((IdcHttpClientConfig) client("form", library).getConfig(), false);
    // resetState runs first, so the cookie added next must still be used afterwards.
    http.resetState();
    http.addCookie(sessionCookie());
    RIDCHttpMethod get = http.getGetMethod(url("form", "/cs/idcplg?IdcService=PING_SERVER&IsJava=1"));
    get.setCookiePolicy("idcAllCookies");
    // The GET is expected to return 200, with only the added cookie to sign it in.
    assertEquals(200, get.execute());
  }

  /** Credentials set for a scope other than "any" answer the Basic challenge. */
  @Test
  public void apache4CredentialsForAnotherScopeAreUsed() throws Exception
  {
    HttpApache4Client http = new HttpApache4Client();
    // The credentials are registered for the scope "idc" rather than "any".
    http.setCredentials("idc", new BasicCredentials("sysadmin", "idc"));
    assertEquals(200, http.getGetMethod(url("basic", "/cs/idcplg?IdcService=PING_SERVER&IsJava=1")).execute());
  }

  /** A relative form action goes to the sign-on server's login folder (where the stand-in has no form). */
  @Test
  public void relativeSingleSignOnFormActionIsPosted() throws Exception
  {
    IdcContext context = new IdcContext("sysadmin", "idc");
    // The form action "auth" is relative, so it resolves against the sign-on server's login
    // folder.
    context.setLoginForm(new IdcContext.LoginForm("ssousername", "password", "auth", "POST"));
    // No form is served at that address, so the post fails with a "form login failed"
    // ProtocolException.
    Exception error = assertThrows(ProtocolException.class, () -> ping(client("oim", "apache3"), context));
    assertTrue(error.getMessage().contains("form login failed"), error.getMessage());
  }

  /**
   * A plain server: a permanent redirect is no answer, and the content type of a string body
   * goes out as given.
   */
  @Test
  public void permanentRedirectFailsAndStringBodyKeepsItsContentType() throws Exception
  {
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    server.createContext("/", exchange -> {
      // The handler echoes the request's Content-Type as the body; String.valueOf gives "null" if
      // none was sent.
      byte[] type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().add("Location", "/elsewhere");
      // /moved answers 301, and every other path answers 200; both carry a Location header.
      exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/moved") ? 301 : 200, type.length);
      exchange.getResponseBody().write(type);
      exchange.close();
    });
    server.start();
    try
    {
      String base = "http://localhost:" + server.getAddress().getPort();
      IdcClient moved = new IdcClientManager().createClient(base + "/moved");
      Exception error = assertThrows(IdcClientException.class, () -> ping(moved, new IdcContext()));
      // The client does not follow the 301; the error it raises names that status.
      assertTrue(error.getMessage().contains("301"), error.getMessage());

      RIDCHttpPostMethod post = new HttpApache4Client().getPostMethod(base + "/cs/idcplg");
      // The type "text/hda" with charset UTF-8 is expected to go out as "text/hda; charset=UTF-8".
      post.setRequestEntity("IsJava=1", "text/hda", "UTF-8");
      post.execute();
      assertEquals("text/hda; charset=UTF-8", new String(post.getResponseBodyAsStream().readAllBytes(), StandardCharsets.UTF_8));
    }
    finally
    {
      server.stop(0);
    }
  }

  /** The session cookie of a sign-in at the form stand-in. */
  private static RIDCCookie sessionCookie() throws Exception
  {
    IdcContext context = new IdcContext("sysadmin", "idc");
    // Signing in over the form server with apache3 stores the session cookie in the context.
    ping(client("form", "apache3"), context);
    return context.getCookie(context.getSessionCookie());
  }

  /** A client of the stand-in with that scheme, over that HTTP library. */
  private static IdcClient client(String scheme, String library) throws Exception
  {
    IdcClient client = new IdcClientManager().createClient(url(scheme, "/cs/idcplg"));
    ((IdcHttpClientConfig) client.getConfig()).setHttpLibrary(HttpLibrary.valueOf(library));
    return client;
  }

  /** Pings the server; the user it answers. */
  private static String ping(IdcClient client, IdcContext context) throws Exception
  {
    DataBinder binder = client.createBinder();
    binder.putLocal("IdcService", "PING_SERVER");
    // getResponseAsBinder throws on an error status, so a failed sign-in fails the ping instead of
    // returning null.
    return client.sendRequest(context, binder).getResponseAsBinder().getLocal("dUser");
  }
}
