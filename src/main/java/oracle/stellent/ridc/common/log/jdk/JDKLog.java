/*
 * Adapts ILog to java.util.logging. Each RIDC level is mapped to a JDK level, and only loggable
 * messages are built into a LogRecord tagged with the calling class and method.
 */
package oracle.stellent.ridc.common.log.jdk;

import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.stellent.ridc.common.log.impl.BaseLogSupport;

/**
 * Log implementation that outputs logging messages to the JDK logger
 * 
 */
public class JDKLog extends BaseLogSupport {

	/**
	 * The jdk logger
	 */
	protected Logger m_logger = null;
	
	/**
	 * Initializes the logger
	 * @param logger the jdk logger
	 */
	public JDKLog(final Logger logger) {
		m_logger = logger; 
	}
	
	@Override
	public void log(final String message, final Level level) {
		log(message, null, level);		
	}

	@Override
	public void log(final String message, final Throwable t, final Level level) {
		java.util.logging.Level levelToLog = getLoggingLevel(level);
		
		// Checking the level first avoids building a throwaway stack trace for messages that would
		// be dropped.
		if(m_logger.isLoggable(levelToLog)) {
			
			Throwable dummyException = new Throwable();
			StackTraceElement locations[] = dummyException.getStackTrace(); 
			String cname = "unknown";
			String method = "unknown";
			
			// locations[0] = this method
			// locations[2] = The caller we are interested in
			if (locations != null && locations.length > 2) {
				StackTraceElement caller = locations[2];
				cname = caller.getClassName();
				method = caller.getMethodName();
			}

			LogRecord logRecord = new LogRecord(levelToLog, message);
			// The null passed by the two-argument overload means the record carries no exception.
			logRecord.setThrown(t);
			logRecord.setSourceClassName(cname);
			logRecord.setSourceMethodName(method);
			
			m_logger.log(logRecord);
		}		
	}
	
	@Override
	public boolean isLogEnabled(final Level level) {
		java.util.logging.Level levelToLog = getLoggingLevel(level);
		return m_logger.isLoggable(levelToLog);
	}
	
	/**
	 * Converts the RIDC log level to the JDK level
	 * @param level
	 * @return
	 */
	protected java.util.logging.Level getLoggingLevel(final Level level) {
		java.util.logging.Level levelToLog = null;

		// Anything other than TRACE, DEBUG, INFO or WARN maps to SEVERE.
		switch (level) {
		case TRACE:
			// FINER is typically defined as trace level
			levelToLog = java.util.logging.Level.FINER;
			break;
		case DEBUG:
			// FINE is typically defined as debug level
			levelToLog = java.util.logging.Level.FINE;
			break;
		case INFO:
			levelToLog = java.util.logging.Level.INFO;
			break;
		case WARN:
			levelToLog = java.util.logging.Level.WARNING;
			break;
		default:
			levelToLog = java.util.logging.Level.SEVERE;
		}
		
		return levelToLog;
	}

}
