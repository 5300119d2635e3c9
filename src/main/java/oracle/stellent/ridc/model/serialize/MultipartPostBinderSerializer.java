package oracle.stellent.ridc.model.serialize;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.DataFactory;
import oracle.stellent.ridc.model.TransferFile;

/**
 * Writes a binder that holds files as a multipart/form-data body.
 * <p>
 * The body's first line is its boundary line, so a reader learns the
 * boundary from it. Each local value becomes a text part named after it, and
 * each file a file part named after its key in the binder, with its file name
 * and content type; the body ends with the closing boundary line:
 * <pre>
 * --boundary CRLF
 * Content-Disposition: form-data; name="IdcService" CRLF
 * CRLF
 * CHECKIN_UNIVERSAL CRLF
 * --boundary CRLF
 * Content-Disposition: form-data; name="primaryFile"; filename="a.txt" CRLF
 * Content-Type: text/plain CRLF
 * CRLF
 * (the file's bytes) CRLF
 * --boundary-- CRLF
 * </pre>
 * Headers and text values are written in the request encoding. Result sets
 * and option lists are not sent.
 * <p>
 * Use: {@link #prepareMultipartPost()}, then {@link #countBytes()} for the
 * content length, then {@link #writeBinder(OutputStream)}, which writes
 * exactly that many bytes.
 */
public class
MultipartPostBinderSerializer
{
    private static final String CRLF = "\r\n";

    private final DataBinder m_binder;
    private final String     m_encoding;
    private String           m_boundary = null;
    /** The text parts, all written before the first file part. */
    private byte[]           m_textParts = null;
    /** The file keys, in the order of m_fileHeaders. */
    private List<String>     m_fileKeys = null;
    /** Each file part's boundary line and headers. */
    private List<byte[]>     m_fileHeaders = null;
    private byte[]           m_lineEnd = null;
    private byte[]           m_closing = null;

    /**
     * Constructor.
     *
     * @param binder The binder to write.
     *
     * @param encoding The request encoding.
     */
    public MultipartPostBinderSerializer(final DataBinder binder,
                                         final String encoding) {
        m_binder = binder;
        m_encoding = encoding;
    }

    /**
     * Picks the boundary and builds the text parts and the file part
     * headers from the binder's current local data and files. The binder's
     * field types are first stored into its local data.
     *
     * @throws IOException if the encoding is not supported.
     */
    public void prepareMultipartPost() throws IOException {
        m_binder.synchronizeData(DataFactory.Direction.OUT);
        m_boundary = "----------------" +
                UUID.randomUUID().toString().replace("-", "");

        ByteArrayOutputStream text = new ByteArrayOutputStream();
        for (Map.Entry<String,String> entry :
                m_binder.getLocalData().entrySet()) {
            String value = (null != entry.getValue()) ? entry.getValue() : "";
            text.write(bytes("--" + m_boundary + CRLF +
                    "Content-Disposition: form-data; name=\"" +
                    quote(entry.getKey()) + "\"" + CRLF + CRLF +
                    value + CRLF));
        }
        m_textParts = text.toByteArray();

        m_fileKeys = new ArrayList<String>(m_binder.getFileNames());
        m_fileHeaders = new ArrayList<byte[]>(m_fileKeys.size());
        for (String key : m_fileKeys) {
            TransferFile file = m_binder.getFile(key);
            String fileName = (null != file.getFileName()) ?
                    file.getFileName() : key;
            m_fileHeaders.add(bytes("--" + m_boundary + CRLF +
                    "Content-Disposition: form-data; name=\"" + quote(key) +
                    "\"; filename=\"" + quote(fileName) + "\"" + CRLF +
                    "Content-Type: " + file.getContentType() + CRLF + CRLF));
        }
        m_lineEnd = bytes(CRLF);
        m_closing = bytes("--" + m_boundary + "--" + CRLF);
    }

    /**
     * Counts the bytes that writeBinder writes.
     *
     * @return The length of the body.
     *
     * @throws IOException if preparing the body fails.
     */
    public long countBytes() throws IOException {
        if (null == m_boundary) {
            prepareMultipartPost();
        }
        long count = m_textParts.length + m_closing.length;
        for (int i = 0; i < m_fileKeys.size(); i++) {
            count += m_fileHeaders.get(i).length +
                    m_binder.getFile(m_fileKeys.get(i)).getContentLength() +
                    m_lineEnd.length;
        }
        return count;
    }

    /**
     * Writes the body: the text parts, the file parts with the content
     * length of bytes each file declares, and the closing boundary line.
     * Each file's stream is closed once its bytes are written.
     *
     * @param out The stream to write to; it is not flushed or closed.
     *
     * @throws IOException if writing fails, or a file has fewer bytes than
     *                     its content length.
     */
    public void writeBinder(final OutputStream out) throws IOException {
        if (null == m_boundary) {
            prepareMultipartPost();
        }
        out.write(m_textParts);
        byte[] buffer = new byte[8192];
        for (int i = 0; i < m_fileKeys.size(); i++) {
            TransferFile file = m_binder.getFile(m_fileKeys.get(i));
            out.write(m_fileHeaders.get(i));
            InputStream in = file.getInputStream();
            try {
                long remaining = file.getContentLength();
                while (remaining > 0) {
                    int n = in.read(buffer, 0,
                            (int) Math.min(buffer.length, remaining));
                    if (n == -1) {
                        throw new EOFException(file.toString());
                    }
                    out.write(buffer, 0, n);
                    remaining -= n;
                }
            } finally {
                in.close();
            }
            out.write(m_lineEnd);
        }
        out.write(m_closing);
    }

    private byte[] bytes(final String text) throws IOException {
        return text.getBytes(m_encoding);
    }

    /**
     * Makes a name fit between the double quotes of a part header: a quote,
     * CR and LF are percent-encoded, as browsers do.
     */
    private static String quote(final String name) {
        return name.replace("\"", "%22").replace("\r", "%0D")
                .replace("\n", "%0A");
    }
}
