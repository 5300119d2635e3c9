/*
 * Round-trips binders through the HDA serializer and checks the helpers around it. A binder with
 * awkward local values, a result set and an option list is written, then parsed back twice: once
 * as written, with LF line ends, and once rewritten with CRLF line ends, a charset line and an
 * unknown section added. The other tests check that a field type survives the trip, and that
 * format sniffing and the IdcContentLength reader leave the stream positioned as expected. The
 * last test checks that the multipart post body is exactly as long as countBytes predicts.
 */
package oracle.stellent.ridc.model.serialize;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.DataResultSet;
import oracle.stellent.ridc.model.TransferFile;
import oracle.stellent.ridc.model.impl.DataFactoryImpl;
import oracle.stellent.ridc.model.serialize.HdaSerializerUtils.FormatType;

/**
 * HDA text out and back, format sniffing, and the multipart body length.
 */
public class HdaBinderSerializerTest
{
    /**
     * JUnit Jupiter makes a new instance for each test method by default, so every test gets its
     * own factory.
     */
    private final DataFactoryImpl m_factory = new DataFactoryImpl();

    @Test
    public void binderSurvivesWritingAndReadingWithLfOrCrlf() throws Exception {
        DataBinder binder = m_factory.createBinder();
        binder.putLocal("IdcService", "GET_SEARCH_RESULTS");
        // One value holds a backslash, a bare LF, a CRLF and the two characters backslash and n.
        // The writer must escape each so the parser can tell an escaped newline from a real line
        // end and from literal text.
        binder.putLocal("tricky", "a\\b\nline 2\r\nn\\n end");
        // Accented letters, CJK characters and the euro sign take several bytes each in UTF-8,
        // which exercises the charset on both the writing and the reading side.
        binder.putLocal("title", "Été 日本 €");
        DataResultSet rs = m_factory.createResultSet();
        rs.setFields(Arrays.asList(new DataResultSet.Field("dID"),
                new DataResultSet.Field("dDocName")));
        rs.addRow(Arrays.asList("7", "DOC_1"));
        // A newline inside a result set cell must not split the row when it is read back.
        rs.addRow(Arrays.asList("8", "two\nlines"));
        binder.addResultSet("SearchResults", rs);
        // An empty item and an item ending in a backslash both have to survive, so empty entries
        // are not dropped and a trailing escape character is kept.
        binder.addOptionList("someList", Arrays.asList("a", "", "c\\"));

        HdaBinderSerializer serializer = new HdaBinderSerializer("UTF-8", m_factory);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        serializer.serializeBinder(out, binder);
        String hda = out.toString("UTF-8");
        // The writer puts no charset line in front; its output begins directly with the LocalData
        // section and uses LF line ends.
        assertTrue(hda.startsWith("@Properties LocalData\n"), hda);

        // The second form adds the hda charset line, turns every LF into CRLF, and appends a
        // section with an unrecognised name. The parser is expected to skip that section without
        // disturbing the others.
        String crlf = "<?hda jcharset=UTF-8?>\r\n" + hda.replace("\n", "\r\n")
                + "@Properties Unknown\r\nx=y\r\n@end\r\n";
        for (String text : Arrays.asList(hda, crlf)) {
            DataBinder back = serializer.parseBinder(
                    new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
            // The whole local data map is compared, so the x=y from the unknown section must not
            // have been merged into it.
            assertEquals(binder.getLocalData(), back.getLocalData());
            List<DataObject> rows = back.getResultSet("SearchResults").getRows();
            assertEquals(2, rows.size());
            assertEquals("8", rows.get(1).get("dID"));
            // The embedded LF comes back as LF even from the CRLF text, so only real line ends may
            // be translated, not escaped content.
            assertEquals("two\nlines", rows.get(1).get("dDocName"));
            assertEquals(Arrays.asList("a", "", "c\\"), back.getOptionList("someList"));
        }
    }

    @Test
    public void fieldTypeSetOnANewBinderIsWrittenAndReadBack() throws Exception {
        DataBinder binder = m_factory.createBinder();
        binder.putLocal("dInDate", "1/2/25 10:00 AM");
        binder.setFieldType("dInDate", "date");

        HdaBinderSerializer serializer = new HdaBinderSerializer("UTF-8", m_factory);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        serializer.serializeBinder(out, binder);
        String hda = out.toString("UTF-8");
        // The field type is written as a blFieldTypes local of "name type", here "dInDate date".
        assertTrue(hda.contains("\nblFieldTypes=dInDate date\n"), hda);
        DataBinder back = serializer.parseBinder(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("date", back.getFieldType("dInDate"));
    }

    @Test
    public void formatIsSniffedWithoutConsumingTheBody() throws Exception {
        // A body counts as HDA when it starts with the hda charset line, or with a byte order mark
        // and a line break before @Properties.
        assertSniffed(FormatType.HDA_TYPE, "<?hda jcharset=UTF-8?>\r\n@Properties LocalData\n");
        assertSniffed(FormatType.HDA_TYPE, "\uFEFF\r\n@Properties LocalData\n");
        // A partial "@Prop" prefix, a PDF header and an empty body are all judged as a plain
        // stream; empty input gives STREAM_TYPE rather than an error.
        assertSniffed(FormatType.STREAM_TYPE, "@Prop but not HDA");
        assertSniffed(FormatType.STREAM_TYPE, "%PDF-1.4 file bytes");
        assertSniffed(FormatType.STREAM_TYPE, "");

        InputStream plain = new ByteArrayInputStream("HELLO".getBytes(StandardCharsets.UTF_8));
        // With no prefix the reader returns -1 and gives back the byte it looked at, so 'H' is
        // still the next byte.
        assertEquals(-1, HdaSerializerUtils.readIdcContentLength(plain));
        assertEquals('H', plain.read());
        InputStream prefixed = new ByteArrayInputStream(
                "IdcContentLength=5\r\nHELLO".getBytes(StandardCharsets.UTF_8));
        // With the prefix, the value 5 is returned and only the "IdcContentLength=5\r\n" line is
        // consumed, leaving the body at 'H'.
        assertEquals(5, HdaSerializerUtils.readIdcContentLength(prefixed));
        assertEquals('H', prefixed.read());
    }

    @Test
    public void multipartBodyIsAsLongAsCounted() throws Exception {
        DataBinder binder = m_factory.createBinder();
        binder.putLocal("IdcService", "CHECKIN_UNIVERSAL");
        binder.putLocal("dDocTitle", "Été");
        // The file content ends with CRLF and "--", which looks like the start of a boundary line;
        // the writer must pass these bytes through unchanged.
        byte[] content = "file bytes\r\n--".getBytes(StandardCharsets.UTF_8);
        binder.addFile("primaryFile", new TransferFile(
                new ByteArrayInputStream(content), "a \"b\".txt", content.length, "text/plain"));

        MultipartPostBinderSerializer serializer = new MultipartPostBinderSerializer(binder, "UTF-8");
        serializer.prepareMultipartPost();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        serializer.writeBinder(out);
        // countBytes must match the bytes writeBinder actually writes. The title "Été" is 3
        // characters but 5 bytes in UTF-8, so counting characters instead of bytes would come out
        // short.
        assertEquals(serializer.countBytes(), out.size());

        String body = out.toString("UTF-8");
        // The body opens with the boundary line, so its first line gives the boundary string.
        String boundary = body.substring(0, body.indexOf("\r\n"));
        // The closing delimiter is the boundary followed by "--" and CRLF.
        assertTrue(body.endsWith(boundary + "--\r\n"), body);
        assertTrue(body.contains("name=\"primaryFile\"; filename=\"a %22b%22.txt\"\r\n"
                + "Content-Type: text/plain\r\n\r\nfile bytes\r\n--\r\n" + boundary), body);
    }

    /**
     * Checks the detected format, and that available() still equals the full length. That means
     * determineFormat left no bytes consumed, with the read position back at 0.
     */
    private static void assertSniffed(FormatType expected, String body) throws Exception {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        InputStream in = new ByteArrayInputStream(bytes);
        assertEquals(expected, HdaSerializerUtils.determineFormat(in, "UTF-8"));
        assertEquals(bytes.length, in.available());
    }
}
