package oracle.stellent.ridc.model.serialize;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Helpers that look at the start of a response body without consuming it.
 */
public class
HdaSerializerUtils
{
    /**
     * The kind of a response body.
     */
    public enum FormatType {
        /** An HDA binder. */
        HDA_TYPE,
        /** Anything else: a raw stream, such as a file. */
        STREAM_TYPE,
        /** Not determined yet. */
        UNKNOWN_TYPE
    }

    /** The start of an HDA body with its charset line. */
    private static final String BEGIN_HDA = "<?hda";
    /** The start of an HDA body without its charset line. */
    private static final String BEGIN_PROPERTIES = "@Properties";
    /**
     * The IDC prefix of a file stream: this text, the decimal length of the
     * enclosed file and a line end (CRLF or LF), before the file bytes.
     */
    private static final String IDC_CONTENT_LENGTH = "IdcContentLength=";

    // Leading blanks and byte order marks allowed before an HDA start.
    private static final int PEEK_LIMIT = 1024;
    // The most digits read, so that the length always fits a long.
    private static final int IDC_MAX_DIGITS = 18;
    // The longest IDC prefix: the text, the digits and CRLF.
    private static final int IDC_PREFIX_LIMIT =
            IDC_CONTENT_LENGTH.length() + IDC_MAX_DIGITS + 2;

    private HdaSerializerUtils() {
    }

    /**
     * Tells whether the stream starts with an HDA binder (after optional
     * blanks and byte order mark: {@code <?hda} or {@code @Properties}) or is
     * a raw stream (anything else, an empty one included). The stream must
     * support mark and reset: it is read only as far as needed to decide and
     * then reset, so nothing is consumed.
     *
     * @param in The stream, positioned at the start of the body.
     *
     * @param encoding The encoding of the body; null means UTF-8.
     *
     * @return HDA_TYPE or STREAM_TYPE.
     *
     * @throws IOException if the stream cannot be read or reset.
     */
    public static FormatType determineFormat(final InputStream in,
                                             final String encoding)
            throws IOException {
        Charset charset = (null == encoding) ?
                StandardCharsets.UTF_8 : Charset.forName(encoding);
        CharsetDecoder decoder = charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        ByteBuffer bytes = ByteBuffer.allocate(16);
        CharBuffer chars = CharBuffer.allocate(16);
        StringBuilder text = new StringBuilder();
        in.mark(PEEK_LIMIT);
        try {
            // One byte at a time, so that a short body on an open socket is
            // decided without waiting for more bytes than it has.
            for (int count = 0; count < PEEK_LIMIT; count++) {
                int b = in.read();
                if (b == -1) {
                    break;
                }
                bytes.put((byte) b);
                bytes.flip();
                decoder.decode(bytes, chars, false);
                bytes.compact();
                chars.flip();
                while (chars.hasRemaining()) {
                    char c = chars.get();
                    if (text.length() > 0 ||
                            (c != '\uFEFF' && !Character.isWhitespace(c))) {
                        text.append(c);
                    }
                }
                chars.clear();
                String start = text.toString();
                if (start.startsWith(BEGIN_HDA) ||
                        start.startsWith(BEGIN_PROPERTIES)) {
                    return FormatType.HDA_TYPE;
                }
                if (!BEGIN_HDA.startsWith(start) &&
                        !BEGIN_PROPERTIES.startsWith(start)) {
                    break;
                }
            }
            return FormatType.STREAM_TYPE;
        } finally {
            in.reset();
        }
    }

    /**
     * Reads the IDC prefix of a file stream ({@code IdcContentLength=<n>}
     * and a line end) and returns the length it gives, leaving the stream at
     * the first file byte. Without that prefix nothing is consumed and -1 is
     * returned; the same holds for a stream without mark support, which is
     * not read at all.
     *
     * @param in The stream, positioned at the start of the body.
     *
     * @return The length of the enclosed file, or -1.
     *
     * @throws IOException if the stream cannot be read or reset.
     */
    public static long readIdcContentLength(final InputStream in)
            throws IOException {
        if (!in.markSupported()) {
            return -1;
        }
        in.mark(IDC_PREFIX_LIMIT);
        StringBuilder digits = new StringBuilder();
        int count = 0;
        while (count < IDC_PREFIX_LIMIT) {
            int b = in.read();
            if (b == -1) {
                break;
            }
            if (count < IDC_CONTENT_LENGTH.length()) {
                // Stop at the first byte that differs from the prefix text.
                if (b != IDC_CONTENT_LENGTH.charAt(count)) {
                    break;
                }
            } else if (b >= '0' && b <= '9' && digits.length() < IDC_MAX_DIGITS) {
                digits.append((char) b);
            } else if (b == '\r' && digits.length() > 0 && '\n' == in.read()) {
                return Long.parseLong(digits.toString());
            } else if (b == '\n' && digits.length() > 0) {
                return Long.parseLong(digits.toString());
            } else {
                break;
            }
            count++;
        }
        in.reset();
        return -1;
    }
}
