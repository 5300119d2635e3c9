/*
 * Prints every message to standard output, prefixed with a timestamp, thread name, short category
 * and level. isLogEnabled always returns true, so no level is ever filtered.
 */
package oracle.stellent.ridc.common.log.simple;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Date;

import oracle.stellent.ridc.common.log.impl.BaseLogSupport;

/**
 * Simple implementation of logging to the console
 * 
 */
public class SimpleLog extends BaseLogSupport {

	/**
	 * The full category 
	 */
	protected String m_category = null;
	
	/**
	 * The class name category
	 */
	protected String m_categoryName = null;
	
	/**
	 * Creates the logger passing in the category
	 * @param category
	 */
	public SimpleLog(final String category) {
		m_category = category;
		m_categoryName = category;
		
		// The short category is the text after the last dot, so a.b.Foo becomes Foo, and a
		// category with no dot is used whole. A null category throws here.
		int index = m_category.lastIndexOf('.');
		
		if (index != -1) {
			m_categoryName = m_category.substring(index + 1);
			
		}
		else {
			m_categoryName = m_category;
		}
	}
	
	@Override
	public void log(final String message, final Level level) {
		log(message, null, level);

	}

	@Override
	public void log(final String message, final Throwable t, final Level level) {
		outputMessage(level, formatMessage(message, t, level));
	}

	@Override
	public boolean isLogEnabled(final Level level) {
		return true;
	}
	
	/**
	 * Outputs a message to the console
	 * @param level
	 * @param message
	 */
	protected void outputMessage(final Level level, final String message) {
		
		// Logic could be added in here to write to other streams besides System.out
		System.out.println(message);
	}
	
	/**
	 * With a throwable, a second prefixed line carries its message, followed by its full stack
	 * trace, with CRLF separators. The timestamp is taken again for that line, so the two times
	 * can differ.
	 */
	protected String formatMessage(final String message, final Throwable e, final Level level) {

		StringBuilder sb = new StringBuilder();

		sb.append(String.format("[%s] [%s] %s (%s): %s",
				DateFormat.getDateTimeInstance().format(new Date()), Thread
						.currentThread().getName(), m_categoryName, 
						level.name(), message));

		if (e != null) {
			sb.append("\r\n");
			sb.append(String.format("[%s] [%s] %s (%s): %s",
					DateFormat.getDateTimeInstance().format(new Date()), Thread.currentThread().getName(), m_categoryName, level.name(), e.getMessage()));
			sb.append("\r\n");

			StringWriter sw = new StringWriter();
			// The stack trace is rendered into a StringWriter so it becomes part of the single
			// returned string instead of going to standard error.
			e.printStackTrace(new PrintWriter(sw));
			sb.append(sw.toString());
		}

		return sb.toString();
	}
	
}
