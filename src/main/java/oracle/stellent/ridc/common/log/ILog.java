/*
 * The logging interface used throughout the client library; LogFactory hands out implementations
 * backed by the JDK logger, log4j or the console.
 */
package oracle.stellent.ridc.common.log;

import oracle.stellent.ridc.i18n.locale.LocaleMessage;

/**
 * A log that messages are written to at a {@link Level}.
 */
public interface ILog {

	/**
	 * The log levels, lowest first. The names are log4j's level names, so a log4j
	 * implementation can map them by name.
	 */
	public enum Level {
		TRACE, DEBUG, INFO, WARN, ERROR, FATAL
	}

	/**
	 * Logs a message at the given level.
	 */
	void log(String message, Level level);

	/**
	 * Logs a message and a throwable at the given level.
	 */
	void log(String message, Throwable t, Level level);

	/**
	 * Logs a localized message at the given level.
	 */
	void log(LocaleMessage message, Level level);

	/**
	 * Logs a localized message and a throwable at the given level.
	 */
	void log(LocaleMessage message, Throwable t, Level level);

	/**
	 * @return true if messages at the given level are written
	 */
	boolean isLogEnabled(Level level);
}
