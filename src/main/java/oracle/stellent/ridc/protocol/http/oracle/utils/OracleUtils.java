/*
 * Writes multipart/form-data request bodies for the POST method. A caller first gets a fresh
 * boundary line from getMultipartBoundaryLineBytes, builds the Content-Type header from part of
 * it, then passes the same bytes to multipartEncode, which writes each part's headers and content
 * in list order to an HttpOutputStream and ends with the closing delimiter. The fixed strings are
 * turned into ISO-8859-1 bytes and staged in a 16 KB buffer so that small parts go out in one
 * write.
 */
package oracle.stellent.ridc.protocol.http.oracle.utils;

import HTTPClient.HttpOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.BitSet;
import java.util.List;
import java.util.Random;

import oracle.stellent.ridc.common.http.RIDCHttpPart;
import oracle.stellent.ridc.model.TransferFile;

/**
 * Oracle http request/response related utilities
 */

public class OracleUtils {

    public static final String ContTypeHdrKey = "Content-Type";
    public static final String ContTypeHdrVal = "multipart/form-data; boundary=";

    /**
     * Marks which byte values may appear in the random part of a boundary; filled once in the
     * static block below.
     */
    private static final BitSet BoundChar = new BitSet(256);

    // Fixed length boundary line; the X placeholders are replaced by random boundary characters
    private final static String Boundary = "\r\n----------XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX-----";
    private final static String ContDisp = "\r\nContent-Disposition: form-data; name=\"";
    private final static String ContType = "\"\r\nContent-Type: ";
    private final static String FileName = "\"; filename=\"";
    private final static String PartContType = "\"\r\nContent-Type: text/plain; charset=";

    private final static byte[] DoubleNewLine = {
            (byte) '\r', (byte) '\n', (byte) '\r', (byte) '\n',
    };
    private final static byte[] TerminateMultipart = {
            (byte) '-', (byte) '-', (byte) '\r', (byte) '\n',
    };

    static {
        // alphanumerics
        for (int i = 48; i <= 57; i++)  // 0-9 digits
            BoundChar.set(i);
        for (int i = 65; i <= 90; i++)  // A-Z
            BoundChar.set(i);
        for (int i = 97; i <= 122; i++) // a-z
            BoundChar.set(i);

        // symbol
        BoundChar.set(43); // +
        BoundChar.set(95); // _
        BoundChar.set(45); // -
        BoundChar.set(46); // .
    }

    /**
     * Build a fixed length boundary line with a random run of valid boundary characters
     *
     * @return the boundary line bytes, starting with CRLF
     * @throws java.io.IOException
     */
    public static byte[] getMultipartBoundaryLineBytes() throws IOException {

        byte[] boundary = Boundary.getBytes("8859_1");

        // Indices 12 to 51 are the 40 placeholders: 2 bytes of CRLF and 10 dashes come before
        // them. Each byte is chosen by drawing 0 to 255 until an allowed value appears; 66 of 256
        // are allowed, so a byte takes about 3.9 draws on average.
        for (int i = 12; i < 52; i++)    // replace the 40 placeholder characters
        {
            int r;

            //noinspection StatementWithEmptyBody
            while (!BoundChar.get((r = (new Random().nextInt(256)))))
                ; // empty loop

            boundary[i] = (byte) r;
        }

        return boundary;
    }

    /**
     * multi-part encode dictated by the  content list elements and their order
     *
     * @param multipartParts the parts to write, in order
     * @param encoding       the request encoding
     * @param boundary       the boundary line bytes
     * @param httpOS         the stream the encoded parts are written to
     * @throws java.io.IOException
     */

    public static void multipartEncode(List<RIDCHttpPart<?>> multipartParts, String encoding, byte[] boundary, HttpOutputStream httpOS) throws IOException {
        byte[] cont_disp_ = ContDisp.getBytes("8859_1");
        byte[] cont_type_ = ContType.getBytes("8859_1");
        byte[] file_name_ = FileName.getBytes("8859_1");
        byte[] part_cont_type_ = PartContType.getBytes("8859_1");

        // Its 16384 bytes match the chunk size the POST method sets; all headers of one part are
        // staged here before writing.
        byte[] chunkBuffer = new byte[1024 * 8 * 2]; // Reusable buffer, keep it >= Chunk size if used
        // The first boundary skips its leading CRLF because the body starts directly with the
        // delimiter; later ones keep it, because that CRLF ends the previous part's content.
        int offset = 2;

        for (RIDCHttpPart<?> p : multipartParts) {
            int chunkUsed = 0;
            // With the 57-byte boundary, the first part copies 55 bytes and every later part
            // copies all 57.
            System.arraycopy(boundary, offset, chunkBuffer, chunkUsed, boundary.length - offset);
            chunkUsed = boundary.length - offset;
            offset = 0;

            System.arraycopy(cont_disp_, 0, chunkBuffer, chunkUsed, cont_disp_.length);
            chunkUsed += cont_disp_.length;

            // The field name goes into the quoted name header as ISO-8859-1 bytes, without
            // escaping.
            byte[] partName = p.getName().getBytes("8859_1");
            System.arraycopy(partName, 0, chunkBuffer, chunkUsed, partName.length);
            chunkUsed += partName.length;

            // String part headers: Content-Disposition with the name, then text/plain with the
            // part's own charset, then a blank line.
            if (RIDCHttpPart.PartType.STRING == p.getType()) {
                System.arraycopy(part_cont_type_, 0, chunkBuffer, chunkUsed, part_cont_type_.length);
                chunkUsed += part_cont_type_.length;

                byte[] partEncoding = p.getEncoding().getBytes("8859_1");
                System.arraycopy(partEncoding, 0, chunkBuffer, chunkUsed, partEncoding.length);
                chunkUsed += partEncoding.length;

                System.arraycopy(DoubleNewLine, 0, chunkBuffer, chunkUsed, DoubleNewLine.length);
                chunkUsed += DoubleNewLine.length;

                byte[] partContent = ((String) p.getContent()).getBytes(p.getEncoding());

                // Content that would overflow the buffer is written straight after the staged
                // headers; otherwise headers and content go out in a single write.
                if ((partContent.length + chunkUsed) > chunkBuffer.length) {
                    httpOS.write(chunkBuffer, 0, chunkUsed);
                    httpOS.write(partContent, 0, partContent.length);
                } else {
                    System.arraycopy(partContent, 0, chunkBuffer, chunkUsed, partContent.length);
                    chunkUsed += partContent.length;
                    httpOS.write(chunkBuffer, 0, chunkUsed);
                }
            } else if (RIDCHttpPart.PartType.TRANSFERFILE == p.getType()) {
                System.arraycopy(file_name_, 0, chunkBuffer, chunkUsed, file_name_.length);
                chunkUsed += file_name_.length;

                TransferFile file = (TransferFile) p.getContent();
                // The filename is encoded with the part's encoding, unlike the name and content
                // type, which use ISO-8859-1.
                byte[] fileName = file.getFileName().getBytes(p.getEncoding());
                System.arraycopy(fileName, 0, chunkBuffer, chunkUsed, fileName.length);
                chunkUsed += fileName.length;

                System.arraycopy(cont_type_, 0, chunkBuffer, chunkUsed, cont_type_.length);
                chunkUsed += cont_type_.length;

                byte[] contentType = file.getContentType().getBytes("8859_1");
                System.arraycopy(contentType, 0, chunkBuffer, chunkUsed, contentType.length);
                chunkUsed += contentType.length;

                System.arraycopy(DoubleNewLine, 0, chunkBuffer, chunkUsed, DoubleNewLine.length);
                chunkUsed += DoubleNewLine.length;

                // The headers are flushed before the file is streamed, because the file content is
                // copied through its own buffer.
                httpOS.write(chunkBuffer, 0, chunkUsed);

                // Write the file form data
                file.getContentLength();

                byte[] buffer = new byte[8 * 1024 * 2];
                InputStream is = null;
                try {
                    is = file.getInputStream();
                    int read = is.read(buffer);
                    // Copies until end of stream, so the number of bytes sent is whatever the
                    // stream yields.
                    while (read != -1) {
                        httpOS.write(buffer, 0, read);
                        read = is.read(buffer);
                    }
                } finally {
                    // A failure while closing the file stream is swallowed; read and write
                    // failures still propagate to the caller.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignore) {
                        }
                    }
                }
            }
        }

        // The closing delimiter is the full boundary with its CRLF, followed by "--" and CRLF.
        // With an empty part list, this delimiter is all that is written.
        System.arraycopy(boundary, 0, chunkBuffer, 0, boundary.length);
        System.arraycopy(TerminateMultipart, 0, chunkBuffer, boundary.length, TerminateMultipart.length);
        httpOS.write(chunkBuffer, 0, boundary.length + TerminateMultipart.length);
    }
}
