/*
 * Supplies ILog instances backed by the log4j logger registered under the given name, wrapping it
 * in a new Log4jLog on every call.
 */
package oracle.stellent.ridc.common.log.log4j;

import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.ILogProvider;

import org.apache.log4j.Logger;

/**
 * Returns log implementations based on the log4j logger
 * 
 */
public class Log4jProvider implements ILogProvider {

	/**
	 * Returns a log4j logger implementation
	 */
	public ILog getLog(final String name) {
		return new Log4jLog(Logger.getLogger(name));
	}

}
