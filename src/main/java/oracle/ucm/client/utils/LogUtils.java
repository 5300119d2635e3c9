/*
 * Writes readable dumps of RIDC data binders, result sets, transfer files and exceptions to a
 * PrintWriter, as plain console text or as HTML-safe markup. The constructor picks the indent,
 * line break and angle-bracket strings once from the LogFormat. Every dump method builds its lines
 * from those fields and hands them to log, which adds the line break and flushes. logDataBinder
 * nests logDataObject and logDataResultSet with a growing prefix, and the exception methods reuse
 * logDataBinder when a ServiceException carries a binder.
 */
package oracle.ucm.client.utils;

import java.io.PrintWriter;
import java.util.Map;

import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.DataResultSet;
import oracle.stellent.ridc.model.TransferFile;
import oracle.stellent.ridc.protocol.ServiceException;

public class LogUtils {
    public static final String INDENT = "  ";
    public static final String NEWLINE = "\n";
    public static final String LT = "<";
    public static final String GT = ">";
    /**
     * The HTML counterparts use entities, so tags show as text in a page and the indent survives
     * whitespace collapsing.
     */
    public static final String HTML_INDENT = "&nbsp;&nbsp;";
    public static final String HTML_NEWLINE = "<br/>";
    public static final String HTML_LT = "&lt;";
    public static final String HTML_GT = "&gt;";
    /**
     * These four strings are set once by the constructor from the chosen format and read by every
     * dump method.
     */
    private String m_indent;
    private String m_newLine;
    private String m_lessThan;
    private String m_greaterThan;
    private PrintWriter m_out;
    private LogFormat m_format;

    public enum LogFormat {
        console, html;
    }

    public LogUtils() {
        // Wraps standard output with auto-flush enabled and uses the console format.
        this(new PrintWriter(System.out, true));
    }

    public LogUtils(PrintWriter out) {
        this(out, LogFormat.console);
    }

    /**
     * format must be non-null because equals is called on it; the two branches cover both enum
     * constants, so any non-null format sets all four strings.
     */
    public LogUtils(PrintWriter out, LogFormat format) {
        m_out = out;
        m_format = format;
        if (format.equals(LogFormat.console)) {
            m_indent = INDENT;
            m_newLine = NEWLINE;
            m_lessThan = LT;
            m_greaterThan = GT;
        } else if (format.equals(LogFormat.html)) {
            m_indent = HTML_INDENT;
            m_newLine = HTML_NEWLINE;
            m_lessThan = HTML_LT;
            m_greaterThan = HTML_GT;
        }
    }

    /**
     * With an empty prefix on the console this prints "<localdata>", indented key=value lines,
     * "</localdata>", then one block per result set with rows nested one level deeper, then one
     * block per transfer file, and finally a blank line.
     */
    public void logDataBinder(DataBinder db, String prefix) {
        if (db == null) {
            log(prefix + "** DataBinder is NULL");
            return;
        }
        log(prefix + m_lessThan + "localdata" + m_greaterThan);
        logDataObject(db.getLocalData(), prefix + m_indent);
        log(prefix + m_lessThan + "/localdata" + m_greaterThan);
        for (String rsName : db.getResultSetNames()) {
            log(prefix + m_lessThan + "resultset name='" + rsName + "'" + m_greaterThan);
            logDataResultSet(db.getResultSet(rsName), prefix + m_indent);
            log(prefix + m_lessThan + "/resultset" + m_greaterThan);
        }
        if (db.containsFiles()) {
            for (String filename : db.getFileNames()) {
                TransferFile file = db.getFile(filename);
                log(prefix + m_lessThan + "transferfile='" + filename + "'" + m_greaterThan);
                // Each file gets a single summary line of name, byte length and content type; the
                // file content itself is not printed.
                log(prefix + m_indent + file.getFileName() + " - " + file.getContentLength() + " bytes, type=" + file.getContentType());
                log(prefix + m_lessThan + "/transferfile" + m_greaterThan);
            }
        }
        // The trailing empty line separates successive binder dumps.
        log();
    }

    public void logDataObject(DataObject dataObject, String prefix) {
        if (dataObject == null) {
            log(prefix + "** DataObject is NULL");
            return;
        }
        for (Map.Entry<String, String> entry : dataObject.entrySet()) {
            // Only keys and values go through escape; the prefix and tags already use the format's
            // own strings.
            log(prefix + escape(entry.getKey()) + "=" + escape(entry.getValue()));
        }
    }

    /**
     * Escapes the markup characters of a value for the HTML format; console output is unchanged.
     */
    private String escape(String value) {
        if (value == null || !LogFormat.html.equals(m_format)) {
            return value;
        }
        // The ampersand is replaced first so entities added by the later replacements are not
        // escaped again, e.g. "a<b" becomes "a&lt;b" rather than "a&amp;lt;b".
        return value.replace("&", "&amp;").replace("<", HTML_LT).replace(">", HTML_GT).replace("\"", "&quot;").replace("'", "&#39;");
    }

    public void logDataResultSet(DataResultSet rs, String prefix) {
        if (rs == null) {
            log(prefix + "** DataResultSet is NULL");
            return;
        }
        int index = 0;
        for (DataObject dataObject : rs.getRows()) {
            // The post-increment numbers rows from 0, so three rows are printed as index=0, 1 and
            // 2.
            log(prefix + m_lessThan + "row index=" + index++ + m_greaterThan);
            logDataObject(dataObject, prefix + m_indent);
            log(prefix + m_lessThan + "/row" + m_greaterThan);
        }
    }

    public void logException(Exception e) {
        if (e instanceof IdcClientException) {
            logRidcException((IdcClientException)e);
        } else {
            // A non-RIDC exception gets its own stack trace, then its cause chain is searched for
            // a wrapped RIDC exception.
            e.printStackTrace(m_out);
            log(m_newLine);
            Throwable cause = e.getCause();
            // The walk stops at the first IdcClientException in the chain, or at its end; only
            // that one is logged in detail.
            while (cause != null && !(cause instanceof IdcClientException)) {
                cause = cause.getCause();
            }
            if (cause != null && cause instanceof IdcClientException) {
                logRidcException((IdcClientException)cause);
            }
        }
    }

    public void logRidcException(IdcClientException e) {
        log(m_newLine + "IdcClientException Caught ...");
        e.printStackTrace(m_out);
        log(m_newLine);
        if (e instanceof ServiceException) {
            log(m_newLine + "ServiceException DataBinder:");
            // A ServiceException carries the server's response binder, which is dumped one indent
            // level in.
            logDataBinder(((ServiceException)e).getBinder(), m_indent);
        }
    }

    public void log() {
        // log(null) prints only a line break.
        this.log(null);
    }

    public void log(String message) {
        // Because the line break is always appended, log(m_newLine) emits two breaks, giving the
        // blank lines around stack traces.
        m_out.print(message == null ? m_newLine : message + m_newLine);
        m_out.flush();
    }

    /**
     * Unlike log, no line break is added, so several calls can build one line.
     */
    public void print(String message) {
        m_out.print(message);
        m_out.flush();
    }

    public String getDefaultIndent() {
        return m_indent;
    }

    public PrintWriter getPrintWriter() {
        return m_out;
    }
    
    /**
     * Returns a constant string and ignores its argument.
     */
    public static Object idcVersionInfo(Object obj) {
        return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 115950 $";
    }
}
