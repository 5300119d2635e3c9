/*
 * Drives IntradocProtocol over a SocketConnection subclass that never opens a socket: requests go
 * into a byte buffer, and replies come from a fixed string. writesHeadersAndBody parses the
 * captured request as name=value header lines ending at a "$$$$" line, followed by the body. The
 * read tests feed replies with and without HTTP status and Content-Length headers, then check the
 * ServiceResponse type and content. Each test calls createProtocol first, because that method sets
 * the m_connection and m_binder the assertions use.
 */
package oracle.stellent.ridc.protocol.intradoc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.common.util.ServiceLog;
import oracle.stellent.ridc.common.util.StreamUtil;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.impl.DataFactoryImpl;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.ServiceException;
import oracle.stellent.ridc.protocol.ServiceRequest;
import oracle.stellent.ridc.protocol.ServiceResponse;
import oracle.stellent.ridc.protocol.intradoc.socket.SocketConnection;

import org.junit.jupiter.api.Test;

/**
 * Drives IntradocProtocol over an in-memory connection: the request it writes
 * and the binder, error and stream replies it reads.
 */
public class HdaProtocolTest {

    /**
     * A connection whose reply is fixed and whose request is captured.
     */
    private static class MemoryConnection extends SocketConnection {
        /**
         * Collects everything writeRequest writes, so the test can parse it afterwards.
         */
        final ByteArrayOutputStream m_request = new ByteArrayOutputStream();
        /**
         * The same stream comes back from every getInputStream call, so each read continues where
         * the last one stopped.
         */
        final InputStream m_reply;

        MemoryConnection(String reply) {
            super(new IntradocClientConfig("idc://localhost:4444"));
            m_reply = new ByteArrayInputStream(reply.getBytes(StandardCharsets.UTF_8));
        }

        /**
         * When true, every getOutputStream call throws, so each write attempt fails.
         */
        boolean m_failWrites = false;
        /**
         * Counts connect calls, so the retry test can see how many reconnects were made.
         */
        int m_connects = 0;

        @Override
        public void connect() {
            m_connects++;
        }

        @Override
        public InputStream getInputStream() {
            return m_reply;
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            if (m_failWrites) {
                throw new IOException("broken pipe");
            }
            return m_request;
        }
    }

    private MemoryConnection m_connection;
    private DataBinder m_binder;

    private IntradocProtocol createProtocol(String reply) {
        DataFactoryImpl factory = new DataFactoryImpl();
        m_connection = new MemoryConnection(reply);
        m_binder = factory.createBinder();
        m_binder.putLocal("IdcService", "PING_SERVER");
        ServiceRequest<SocketConnection> request =
                new ServiceRequest<SocketConnection>(new IdcContext("sysadmin"), m_binder, m_connection);
        request.setServiceLog(new ServiceLog(m_connection.getConfig(), request, m_binder));
        return new IntradocProtocol(factory, request);
    }

    /**
     * Content-Length counts UTF-8 bytes, not characters, so a body containing "Café" adds 5 for
     * that word, not 4. A blank CRLF line ends the headers.
     */
    private static String reply(String headers, String body) {
        return headers + "Content-Length: " + body.getBytes(StandardCharsets.UTF_8).length + "\r\n\r\n" + body;
    }

    @Test
    public void writesHeadersAndBody() throws Exception {
        IntradocProtocol protocol = createProtocol("");
        // The é must reach the body as UTF-8, and the backslash must be doubled by the HDA writer,
        // as asserted below.
        m_binder.putLocal("dDocTitle", "Caf\u00e9 a\\b");
        // A local whose name starts with IdcHeader: becomes a header line named X-Foo and is left
        // out of the body.
        m_binder.putLocal("IdcHeader:X-Foo", "bar");
        protocol.writeRequest();

        InputStream in = new ByteArrayInputStream(m_connection.m_request.toByteArray());
        Map<String, String> headers = new HashMap<String, String>();
        // Reads header lines up to the "$$$$" line. Each line must end in LF and have '=' after at
        // least one character; the stored value drops that trailing LF.
        for (String line; !(line = StreamUtil.readLine(in, "UTF-8")).equals("$$$$\n");) {
            assertTrue(line.endsWith("\n") && line.indexOf('=') > 0, line);
            headers.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1, line.length() - 1));
        }
        assertEquals("POST", headers.get("REQUEST_METHOD"));
        assertEquals("sysadmin", headers.get("REMOTE_USER"));
        assertEquals("text/html", headers.get("CONTENT_TYPE"));
        assertEquals("UTF-8", headers.get("HEADER_ENCODING"));
        assertEquals("bar", headers.get("X-Foo"));

        byte[] body = in.readAllBytes();
        // CONTENT_LENGTH must equal the number of bytes after the "$$$$" line.
        assertEquals(Integer.parseInt(headers.get("CONTENT_LENGTH")), body.length);
        String text = new String(body, StandardCharsets.UTF_8);
        // The body starts with a query-string line naming the service, then CRLF, the charset
        // line, and the local data with LF line ends.
        assertTrue(text.startsWith("NoHttpHeaders=0&IsJava=1&IdcService=PING_SERVER\r\n<?hda jcharset=UTF-8?>\r\n@Properties LocalData\n"), text);
        assertTrue(text.contains("\ndDocTitle=Caf\u00e9 a\\\\b\n"), text);
        assertFalse(text.contains("IdcHeader"), text);
        assertTrue(text.endsWith("@end\n"), text);
    }

    @Test
    public void failsWhenEveryWriteFails() throws Exception {
        IntradocProtocol protocol = createProtocol("");
        m_connection.m_failWrites = true;
        assertThrows(ProtocolException.class, () -> protocol.writeRequest());
        // Every write fails, and connect is expected to have been called exactly RETRY_COUNT - 1
        // times before the ProtocolException.
        assertEquals(HdaProtocol.RETRY_COUNT - 1, m_connection.m_connects);
    }

    @Test
    public void readsBinderReply() throws Exception {
        String hda = "<?hda jcharset=UTF-8?>\n@Properties LocalData\nStatusCode=0\ndUser=sysadmin\n@end\n"
                + "@ResultSet Users\n1\ndName\nsysadmin\n@end\n";
        // Content-Length bounds the read, so the "trailing bytes" after the HDA must not end up in
        // the binder.
        ServiceResponse response = createProtocol(reply("HTTP/1.1 200 OK\r\n", hda) + "trailing bytes").readResponse();
        AtomicInteger closed = new AtomicInteger();
        // The counter records how often close runs the method set here; it is expected to run
        // exactly once.
        response.setCloseMethod(() -> closed.incrementAndGet());

        assertEquals(ServiceResponse.ResponseType.BINDER, response.getResponseType());
        DataBinder binder = response.getResponseAsBinder();
        assertEquals("sysadmin", binder.getLocal("dUser"));
        assertEquals("sysadmin", binder.getResultSet("Users").getRows().get(0).get("dName"));
        response.close();
        assertEquals(1, closed.get());
    }

    @Test
    public void readsBinderReplyWithoutLength() throws Exception {
        // With no headers at all, the reply starts at the charset line and is read as a binder up
        // to the end of the stream.
        String hda = "<?hda jcharset=UTF-8?>\n@Properties LocalData\nStatusCode=0\ndDocTitle=Caf\u00e9\n@end\n";
        DataBinder binder = createProtocol(hda).readResponse().getResponseAsBinder();
        assertEquals("Caf\u00e9", binder.getLocal("dDocTitle"));
    }

    @Test
    public void readsErrorReply() throws Exception {
        // The negative StatusCode marks a service error; the header part holds only
        // Content-Length.
        String hda = "@Properties LocalData\nStatusCode=-22\nStatusMessage=Not checked out\n@end\n";
        ServiceResponse response = createProtocol(reply("", hda)).readResponse();

        assertEquals(ServiceResponse.ResponseType.BINDER, response.getResponseType());
        // getResponseAsBinder() turns the error into a ServiceException carrying the status code
        // and message, while getResponseAsBinder(false) returns the binder without checking it.
        ServiceException exp = assertThrows(ServiceException.class, () -> response.getResponseAsBinder());
        assertEquals(-22, exp.getStatusCode());
        assertEquals("Not checked out", exp.getMessage());
        assertEquals("-22", response.getResponseAsBinder(false).getLocal("StatusCode"));
    }

    @Test
    public void readsStreamReply() throws Exception {
        // This body is 25 bytes, which is the HTTP Content-Length. The IdcContentLength prefix
        // inside it says the file itself is 5 bytes.
        String body = "IdcContentLength=5\r\nHELLO";
        ServiceResponse response = createProtocol(
                reply("Content-Disposition: attachment; filename=a.txt\r\n", body) + "XYZ").readResponse();

        assertEquals(ServiceResponse.ResponseType.STREAM, response.getResponseType());
        // The header is looked up in lower case and gives "5" from the IdcContentLength prefix,
        // not the HTTP header's 25.
        assertEquals("5", response.getHeader("content-length"));
        // The stream yields just the 5 file bytes: neither the prefix line nor the "XYZ" after the
        // counted body.
        assertEquals("HELLO", new String(response.getResponseStream().readAllBytes(), StandardCharsets.UTF_8));

        // a file sent without a length is read to its end
        ServiceResponse unsized = createProtocol("Content-Type: text/plain\r\n\r\nHELLO WORLD").readResponse();
        assertEquals(ServiceResponse.ResponseType.STREAM, unsized.getResponseType());
        assertEquals("HELLO WORLD", new String(unsized.getResponseStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
