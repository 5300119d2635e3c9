package oracle.stellent.ridc.protocol.http.apache3.obj;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.stellent.ridc.model.TransferFile;

import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.PartSource;

/**
 * A file of a multipart request to the content server, read from a {@link TransferFile}. The part
 * carries the file's content type; the file name in its Content-Disposition header is written in
 * the request charset.
 */
public class HdaFilePart extends FilePart {

    private String m_charset;

    public HdaFilePart(String name, final TransferFile file, String charset) {
        super(name, new PartSource() {
            public long getLength() {
                return file.getContentLength();
            }

            public String getFileName() {
                return file.getFileName();
            }

            public InputStream createInputStream() throws IOException {
                return file.getInputStream();
            }
        }, file.getContentType(), null);
        m_charset = charset;
    }

    /**
     * Writes <code>Content-Disposition: form-data; name="..."; filename="..."</code>.
     */
    @Override
    protected void sendDispositionHeader(OutputStream out) throws IOException {
        out.write(CONTENT_DISPOSITION_BYTES);
        out.write(QUOTE_BYTES);
        out.write(getName().getBytes("US-ASCII"));
        out.write(QUOTE_BYTES);
        String fileName = getSource().getFileName();
        if (fileName != null) {
            out.write("; filename=".getBytes("US-ASCII"));
            out.write(QUOTE_BYTES);
            out.write(fileName.getBytes((m_charset != null) ? m_charset : DEFAULT_CHARSET));
            out.write(QUOTE_BYTES);
        }
    }
}
