/*
 * Adapts ILog to a log4j Logger, translating each RIDC level to the log4j level of the same name.
 */
package oracle.stellent.ridc.common.log.log4j;

import oracle.stellent.ridc.common.log.impl.BaseLogSupport;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/**
 * 
 * Log support for outputting message to a log4j logger
 *
 */
public class Log4jLog extends BaseLogSupport {

	/**
	 * The log4j logger
	 */
	private Logger m_logger = null;
	
	/**
	 * Default constructor
	 * @param logger the log4j logger
	 */
	public Log4jLog(final Logger logger) {
		m_logger = logger;
	}
	
	@Override
	public void log(final String message, final Level level) {
		log(message, null, level);
	}

	@Override
	public void log(final String message, final Throwable t, final Level level) {
		// The lookup is by name, so it relies on log4j having a level with that name. Unrecognised
		// names fall back to log4j's default of DEBUG.
		Priority priority = org.apache.log4j.Level.toLevel(level.name());
		
		m_logger.log(priority, message, t);		
	}

	@Override
	public boolean isLogEnabled(final Level level) {
        Priority priority = org.apache.log4j.Level.toLevel(level.name());
        return m_logger.isEnabledFor(priority);
	}

}
