/*
 * Writes RIDC data binders, result sets, data objects and exceptions as indented, tag-like text to
 * a PrintWriter, either as plain console text or as HTML markup. The constructor picks the indent,
 * newline and angle-bracket strings once from the LogFormat, and every logging method builds its
 * lines from those fields and passes them to log, which adds the newline and flushes.
 * logDataBinder walks down into logDataObject and logDataResultSet, adding one indent to the
 * prefix at each level, and logRidcException reuses logDataBinder for a ServiceException's binder.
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

public class RidcLogUtils
{
  public static final String INDENT = "  ";
  public static final String NEWLINE = "\n";
  public static final String LT = "<";
  public static final String GT = ">";
  // html/js variables
  public static final String HTML_INDENT = "&nbsp;&nbsp;";
  public static final String HTML_NEWLINE = "<br/>";
  public static final String HTML_LT = "&lt;";
  public static final String HTML_GT = "&gt;";
  private String m_indent;
  private String m_newLine;
  private String m_lessThan;
  private String m_greaterThan;
  private PrintWriter m_out;
  private LogFormat m_format;
  public enum LogFormat { console, html };

  public RidcLogUtils()
  {
    this(new PrintWriter(System.out, true));
  }
  
  public RidcLogUtils(final PrintWriter out)
  {
    this(out, LogFormat.console);
  }
  
  public RidcLogUtils(final PrintWriter out, LogFormat format)
  {
    m_out = out;
    m_format = format;
    // A null format throws a NullPointerException here, because equals is called on it.
    if (format.equals(LogFormat.console))
    {
      m_indent = INDENT;
      m_newLine = NEWLINE;
      m_lessThan = LT;
      m_greaterThan = GT;
    }
    else if (format.equals(LogFormat.html))
    {
      m_indent = HTML_INDENT;
      m_newLine = HTML_NEWLINE;
      m_lessThan = HTML_LT;
      m_greaterThan = HTML_GT;
    }
  }
  
  /**
   * Utility to log the contents of a ridc DataBinder.
   * 
   * @param db
   *          a DataBinder instance
   */
  public void logDataBinder(final DataBinder db, final String prefix)
  {
    if (null == db)
    {
      log(prefix + "** DataBinder is NULL");
      return;
    }
    // print local data
    log(prefix + m_lessThan + "localdata" + m_greaterThan);
    // Nested entries get one more indent than their tag, so a prefix of "" prints entries after "
    // " on the console and after "&nbsp;&nbsp;" in HTML.
    logDataObject(db.getLocalData(), prefix + m_indent);
    log(prefix + m_lessThan + "/localdata" + m_greaterThan);
    // print result sets
    for (String rsName : db.getResultSetNames())
    {
      log(prefix + m_lessThan + "resultset name='" + rsName + "'" + m_greaterThan);
      logDataResultSet(db.getResultSet(rsName), prefix + m_indent);
      log(prefix + m_lessThan + "/resultset" + m_greaterThan);
    }
    // print transfer files
    if (db.containsFiles())
    {
      for (String filename : db.getFileNames())
      {
        TransferFile file = db.getFile(filename);
        log(prefix + m_lessThan + "transferfile='" + filename + "'" + m_greaterThan);
        // Only the file's name, length and content type are printed, never its content.
        log(prefix + m_indent + file.getFileName() + " - " + file.getContentLength()
            + " bytes, type=" + file.getContentType());
        log(prefix + m_lessThan + "/transferfile" + m_greaterThan);

      }
    }
    // log() passes null, so it prints just the newline string, leaving a blank line after each
    // binder.
    log();
  }
  
  public void logDataObject(final DataObject dataObject, final String prefix)
  {
    if (null == dataObject)
    {
      log(prefix + "** DataObject is NULL");
      return;
    }

    for (Map.Entry<String, String> entry : dataObject.entrySet())
    {
      // Keys and values are escaped, but the tag strings are not, since in HTML mode m_lessThan
      // and m_greaterThan are already entities.
      log(prefix + escape(entry.getKey()) + "=" + escape(entry.getValue()));
    }
  }

  /**
   * Escapes the markup characters of a value for the HTML format; console output is unchanged.
   */
  private String escape(final String value)
  {
    if (null == value || !LogFormat.html.equals(m_format))
    {
      return value;
    }
    // The ampersand is replaced first so the entities added after it keep their own ampersands;
    // for example "<a&b>" becomes "&lt;a&amp;b&gt;".
    return value.replace("&", "&amp;").replace("<", HTML_LT).replace(">", HTML_GT)
        .replace("\"", "&quot;").replace("'", "&#39;");
  }
  
  public void logDataResultSet(final DataResultSet rs, final String prefix)
  {
    if (null == rs)
    {
      log(prefix + "** DataResultSet is NULL");
      return;
    }
    int index = 0;
    for (DataObject dataObject : rs.getRows())
    {
      // Rows are numbered from 0, and the post-increment moves the counter on only after the
      // number is printed.
      log(prefix + m_lessThan + "row index=" + index++ + m_greaterThan);
      logDataObject(dataObject, prefix + m_indent);
      log(prefix + m_lessThan  + "/row" + m_greaterThan);
    }
  }
  
  public void logException(final Exception e )
  {
    if(e instanceof IdcClientException)
    {
      logRidcException((IdcClientException)e);
    }
    else
    {
      // Exceptions other than IdcClientException get just a stack trace; there is no binder to
      // dump.
      e.printStackTrace( m_out );
      log( m_newLine );
    }
  }

  /**
   * Utility to log the details of a ridc exception.
   * 
   * @param e
   *          ridc exception
   */
  public void logRidcException(final IdcClientException e)
  {
    log(m_newLine + "IdcClientException Caught ...");
    e.printStackTrace(m_out);
    // m_newLine followed by the newline that log appends gives a blank line after the stack trace.
    log(m_newLine);
    if (e instanceof ServiceException) 
    {
      log(m_newLine + "ServiceException DataBinder:");
      // The error binder is indented one level below the exception heading.
      logDataBinder(((ServiceException) e).getBinder(), m_indent);
    }
  }

  public void log()
  {
    log(null);
  }

  public void log(final String message)
  {
    // A null message prints only the newline, and the message itself is never escaped here.
    m_out.print((null == message) ? m_newLine : message + m_newLine);
    m_out.flush();
  }

  public void print(final String message)
  {
    // Unlike log, this adds no newline and does not flush, so the text may stay buffered until the
    // next log call.
    m_out.print(message);
  }

  public String getDefaultIndent()
  {
    return m_indent;
  }
  
  public PrintWriter getPrintWriter()
  {
    return m_out;
  }
 
  public static Object idcVersionInfo( Object arg )
  {
      return "releaseInfo=7.3.4.184,svnRevision=101580,svnURL=svn://svn.builds.example/svn/idc/products/cs/branches/11g-11.1.1.7.0-release/integrations/FAProv,relengHostname=releng2.builds.example,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,relengDate=121128T105052,releaseRevision=$Rev: 101442 $" ;
  }
}
