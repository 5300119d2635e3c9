/*
 * Stream helpers: reading one line of bytes with its terminator kept, which the response header
 * parser needs to find the blank line that ends the headers, and reading a whole stream as text.
 */
package oracle.stellent.ridc.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static stream utilities.
 */
public final class StreamUtil {

    private StreamUtil() {
    }

    /**
     * Reads one line from the stream, byte by byte, up to and including the
     * '\n' that ends it, and decodes it with the charset. The terminator
     * ("\r\n" or "\n") stays on the line; the last line of a stream may have
     * none.
     *
     * @param in      the stream
     * @param charset the charset of the line
     * @return the line with its terminator, or null at end of stream
     * @throws IOException on a read error
     */
    public static String readLine(final InputStream in, final String charset) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream(128);
        int b;
        while ((b = in.read()) != -1) {
            line.write(b);
            if (b == '\n') {
                break;
            }
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return line.toString(charset);
    }

    /**
     * Reads the stream to its end and decodes it with the charset. The stream
     * is not closed.
     *
     * @param in      the stream
     * @param charset the charset of the text
     * @return the text
     * @throws IOException on a read error
     */
    public static String getStringFromStream(final InputStream in, final String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toString(charset);
    }
}
