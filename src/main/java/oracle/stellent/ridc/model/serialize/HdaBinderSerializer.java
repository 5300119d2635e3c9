package oracle.stellent.ridc.model.serialize;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.DataFactory;
import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.DataResultSet;

/**
 * Writes a binder as HDA text and reads one back.
 * <p>
 * The text holds, in this order, the local data, the result sets and the
 * option lists, each section closed by {@code @end}:
 * <pre>
 * &#64;Properties LocalData
 * name=value
 * &#64;end
 * &#64;ResultSet name
 * field count
 * field names, one a line
 * the rows, value by value, one a line
 * &#64;end
 * &#64;OptionList name
 * options, one a line
 * &#64;end
 * </pre>
 * In names and values a backslash is written {@code \\}, a newline
 * {@code \n} and a carriage return {@code \r}. The reader also accepts a
 * leading {@code <?hda jcharset=...?>} line (whose charset then decodes the
 * rest), CRLF line ends, and skips unknown sections. Files are not part of
 * the HDA text.
 */
public class
HdaBinderSerializer
{
    private static final String LOCAL_DATA = "@Properties LocalData";
    private static final String RESULT_SET = "@ResultSet ";
    private static final String OPTION_LIST = "@OptionList ";
    private static final String END = "@end";

    private static final Pattern JCHARSET =
            Pattern.compile("^<\\?hda\\b[^\\n]*?jcharset=\"?([\\w.:-]+)");

    private final String      m_encoding;
    private final DataFactory m_dataFactory;

    /**
     * Constructor.
     *
     * @param encoding The character encoding of the HDA text.
     *
     * @param dataFactory The factory of the binders and result sets read.
     */
    public HdaBinderSerializer(final String encoding,
                               final DataFactory dataFactory) {
        m_encoding = encoding;
        m_dataFactory = dataFactory;
    }

    /**
     * Writes the binder as HDA text (without the {@code <?hda ...?>} line,
     * which the protocol writes itself). The binder's field types are first
     * stored into its local data.
     *
     * @param out The stream to write to; it is flushed, not closed.
     *
     * @param binder The binder to write.
     *
     * @throws IOException if writing fails.
     */
    public void serializeBinder(final OutputStream out, final DataBinder binder)
            throws IOException {
        binder.synchronizeData(DataFactory.Direction.OUT);
        Writer writer = new BufferedWriter(
                new OutputStreamWriter(out, m_encoding));

        writer.write(LOCAL_DATA + "\n");
        for (Map.Entry<String,String> entry : binder.getLocalData().entrySet()) {
            writer.write(escape(entry.getKey()) + "=" +
                    escape(entry.getValue()) + "\n");
        }
        writer.write(END + "\n");

        for (String name : binder.getResultSetNames()) {
            DataResultSet resultSet = binder.getResultSet(name);
            List<DataResultSet.Field> fields = resultSet.getFields();
            writer.write(RESULT_SET + escape(name) + "\n");
            writer.write(fields.size() + "\n");
            for (DataResultSet.Field field : fields) {
                writer.write(escape(field.getName()) + "\n");
            }
            for (DataObject row : resultSet.getRows()) {
                for (DataResultSet.Field field : fields) {
                    writer.write(escape(row.get(field.getName())) + "\n");
                }
            }
            writer.write(END + "\n");
        }

        for (String name : binder.getOptionListNames()) {
            writer.write(OPTION_LIST + escape(name) + "\n");
            for (String option : binder.getOptionList(name)) {
                writer.write(escape(option) + "\n");
            }
            writer.write(END + "\n");
        }
        writer.flush();
    }

    /**
     * Reads HDA text up to the end of the stream into a new binder made by
     * the data factory. The binder's field types are loaded from the local
     * data read.
     *
     * @param in The stream holding the HDA text; it is read to its end, not
     *           closed.
     *
     * @return The binder read.
     *
     * @throws IOException if reading fails.
     */
    public DataBinder parseBinder(final InputStream in) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1;) {
            bout.write(buffer, 0, n);
        }
        byte[] bytes = bout.toByteArray();

        // The charset line, if any, is ASCII; its charset decodes the rest.
        String encoding = m_encoding;
        int start = 0;
        String head = new String(bytes, 0, Math.min(bytes.length, 200),
                "ISO-8859-1");
        if (head.startsWith("\u00EF\u00BB\u00BF")) {
            // A UTF-8 byte order mark.
            start = 3;
            head = head.substring(3);
        }
        if (head.startsWith("<?hda")) {
            Matcher matcher = JCHARSET.matcher(head);
            if (matcher.find() && Charset.isSupported(matcher.group(1))) {
                encoding = matcher.group(1);
            }
            int lineEnd = head.indexOf('\n');
            start += (lineEnd == -1) ? head.length() : lineEnd + 1;
        }
        String text = new String(bytes, start, bytes.length - start, encoding);

        DataBinder binder = m_dataFactory.createBinder();
        // A new binder may start with values of its own (see
        // DataObjectEncodingUtils); the binder read holds only what was read.
        binder.getLocalData().clear();
        String[] lines = text.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            String line = stripCR(lines[i]);
            if (line.equals(LOCAL_DATA)) {
                for (i++; i < lines.length && !isEnd(lines[i]); i++) {
                    String property = stripCR(lines[i]);
                    int eq = property.indexOf('=');
                    if (eq > 0) {
                        binder.putLocal(unescape(property.substring(0, eq)),
                                unescape(property.substring(eq + 1)));
                    }
                }
            } else if (line.startsWith(RESULT_SET)) {
                i = readResultSet(lines, i + 1, binder,
                        unescape(line.substring(RESULT_SET.length())));
            } else if (line.startsWith(OPTION_LIST)) {
                List<String> options = new ArrayList<String>();
                for (i++; i < lines.length && !isEnd(lines[i]); i++) {
                    options.add(unescape(stripCR(lines[i])));
                }
                binder.addOptionList(
                        unescape(line.substring(OPTION_LIST.length())), options);
            } else if (line.startsWith("@") && !line.equals(END)) {
                // An unknown section: skip to its end.
                for (i++; i < lines.length && !isEnd(lines[i]); i++) {
                }
            }
        }
        binder.synchronizeData(DataFactory.Direction.IN);
        return binder;
    }

    /**
     * Reads the field count, the field names and the rows of a result set
     * and adds it to the binder.
     *
     * @return The index of the section's end line.
     */
    private int readResultSet(final String[] lines, final int first,
                              final DataBinder binder, final String name) {
        int i = first;
        int fieldCount = 0;
        if (i < lines.length && !isEnd(lines[i])) {
            fieldCount = Integer.parseInt(stripCR(lines[i]).trim());
            i++;
        }
        List<DataResultSet.Field> fields = new ArrayList<DataResultSet.Field>();
        for (; fields.size() < fieldCount && i < lines.length && !isEnd(lines[i]); i++) {
            fields.add(new DataResultSet.Field(unescape(stripCR(lines[i]))));
        }
        DataResultSet resultSet = m_dataFactory.createResultSet();
        resultSet.setFields(fields);
        List<String> row = new ArrayList<String>();
        for (; i < lines.length && !isEnd(lines[i]); i++) {
            row.add(unescape(stripCR(lines[i])));
            if (row.size() == fields.size()) {
                resultSet.addRow(row);
                row.clear();
            }
        }
        if (!row.isEmpty()) {
            // A short last row gets empty values for its missing fields.
            while (row.size() < fields.size()) {
                row.add("");
            }
            resultSet.addRow(row);
        }
        binder.addResultSet(name, resultSet);
        return i;
    }

    private static boolean isEnd(final String line) {
        return END.equals(stripCR(line));
    }

    private static String stripCR(final String line) {
        return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
    }

    /**
     * Escapes a backslash, newline and carriage return; null becomes empty.
     *
     * @param value The value to escape.
     *
     * @return The escaped value.
     */
    private static String escape(final String value) {
        if (null == value) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '\\':
                sb.append("\\\\");
                break;
            case '\n':
                sb.append("\\n");
                break;
            case '\r':
                sb.append("\\r");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Reverses {@link #escape}; other backslash pairs are kept as they are.
     *
     * @param value The escaped value.
     *
     * @return The value.
     */
    private static String unescape(final String value) {
        if (value.indexOf('\\') == -1) {
            return value;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' && i + 1 < value.length()) {
                char next = value.charAt(++i);
                switch (next) {
                case '\\':
                    sb.append('\\');
                    break;
                case 'n':
                    sb.append('\n');
                    break;
                case 'r':
                    sb.append('\r');
                    break;
                default:
                    sb.append(c).append(next);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
