/*
 * Runs the upload and download tools over the HTTP web-services transport with each stack, checks
 * that a wrong password is refused, and exercises the client library's JAX-WS configuration and
 * request stream directly. Its class setup replaces ToolTestSupport's so that the server also
 * opens a web-services port. The ws() helper builds each run's options around that port, the
 * sysadmin user and the chosen stack.
 */
package oracle.ucm.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.stellent.ridc.IdcClientManager;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.common.util.ServiceLog;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.impl.DataFactoryImpl;
import oracle.stellent.ridc.protocol.ServiceRequest;
import oracle.stellent.ridc.protocol.jaxws.JaxWSClient;
import oracle.stellent.ridc.protocol.jaxws.JaxWSClientConfig;
import oracle.stellent.ridc.protocol.jaxws.JaxWSClientConnection;
import oracle.stellent.ridc.protocol.jaxws.JaxWSProtocol;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The tools over the web-services transport (http://…/idcnativews), with each stack, and the
 * client library's web-services configuration and request stream.
 */
class WebServicesTransportTest extends ToolTestSupport
{
  /**
   * Having the same name and signature hides ToolTestSupport.startServer(), so JUnit runs only
   * this one, and it still starts the server through startServer(Properties).
   */
  @BeforeAll
  static void startServer() throws IOException
  {
    Properties settings = new Properties();
    // Port 0 is passed for the web-services listener; the port in use is read back through
    // getWsPort.
    settings.setProperty("wsPort", "0");
    startServer(settings);
  }

  /** The options of a run over web services: the stack ("" for the default), user and password. */
  private static String[] ws(String stack, String password, String... options)
  {
    List<String> args = new ArrayList<String>(Arrays.asList(options));
    args.add("--url=http://localhost:" + s_server.getWsPort() + "/idcnativews");
    args.add("--username=sysadmin");
    args.add("--password=" + password);
    // An empty stack adds no --stack option, so the tool uses its own default.
    if (!stack.isEmpty())
    {
      args.add("--stack=" + stack);
    }
    return args.toArray(new String[0]);
  }

  /**
   * The empty string runs the same round trip with no stack named.
   */
  @ParameterizedTest
  @ValueSource(strings = { "wls", "bk", "" })
  void checkInAndDownloadRoundTrip(String stack) throws IOException
  {
    // The stack goes into the file name, for example "wswls.txt", or "ws.txt" for the default, so
    // each run writes its own file in the shared directory.
    Path primary = file("ws" + stack + ".txt", "sent over web services with stack '" + stack + "'");
    Outcome upload = run(new UploadTool(), ws(stack, "idc", "--primaryFile=" + primary));
    assertTrue(upload.succeeded(), upload.m_output);
    // The dID comes from the bracketed line that UploadTool prints on success.
    Matcher dID = Pattern.compile("\\[dID=(\\d+) \\|").matcher(upload.m_output);
    assertTrue(dID.find(), upload.m_output);

    Path copy = s_dir.resolve("copy" + stack + ".txt");
    Outcome download = run(new DownloadTool(), ws(stack, "idc", "--dID=" + dID.group(1), "--outputFile=" + copy));
    assertTrue(download.succeeded(), download.m_output);
    // The downloaded copy must match the original byte for byte.
    assertArrayEquals(Files.readAllBytes(primary), Files.readAllBytes(copy));
  }

  @Test
  void wrongPasswordIsRefused()
  {
    // Every other run here uses the password "idc"; this --ping with "wrong" must fail at login.
    Outcome ping = run(new SearchTool(), ws("", "wrong", "--ping"));
    assertFalse(ping.succeeded());
    assertTrue(ping.m_output.contains("Login failed"), ping.m_output);
  }

  @Test
  void wsdlUrlsAreThoseOfTheServices() throws Exception
  {
    // An http URL makes the manager return a JaxWSClient, which the cast depends on.
    JaxWSClient client = (JaxWSClient)new IdcClientManager().createClient(
      "http://localhost:" + s_server.getWsPort() + "/idcnativews");
    client.getConfig().setJaxWSStack(JaxWSClientConfig.JAXWSSTACK.wls);
    client.initialize();
    // After initialize() with the wls stack, the login and request WSDL URLs must equal their
    // service WSDL URLs.
    assertEquals(client.getConfig().getLoginServiceWSDLUrl(), client.getConfig().getLoginWSDLUrl());
    assertEquals(client.getConfig().getRequestServiceWSDLUrl(), client.getConfig().getRequestWSDLUrl());
  }

  @Test
  void failedWriteEndsTheRequestStream() throws Exception
  {
    DataFactoryImpl factory = new DataFactoryImpl();
    DataBinder binder = factory.createBinder();
    binder.putLocal("IdcService", "PING_SERVER");
    IdcContext context = new IdcContext("sysadmin");
    // The encoding name is not a known charset, so writing the request can't succeed.
    context.setEncoding("no-such-encoding");
    JaxWSClientConfig config = new JaxWSClientConfig();
    ServiceRequest<JaxWSClientConnection> request =
      new ServiceRequest<JaxWSClientConnection>(context, binder, new JaxWSClientConnection());
    request.setServiceLog(new ServiceLog(config, request, binder));
    InputStream in = new JaxWSProtocol(request, factory, config).getInputStream();
    // Reading must return end of stream, -1, rather than block; assertTimeoutPreemptively fails
    // the test if the read takes more than 10 seconds.
    assertEquals(-1, assertTimeoutPreemptively(Duration.ofSeconds(10), () -> in.read()));
  }
}
