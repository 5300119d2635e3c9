/*
 * Supplies ILog instances backed by the JDK logger registered under the given name, wrapping it in
 * a new JDKLog on every call.
 */
package oracle.stellent.ridc.common.log.jdk;

import java.util.logging.Logger;

import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.ILogProvider;

/**
 * Returns log implementations based on the jdk logger
 * 
 */
public class JDKProvider implements ILogProvider {

	/**
	 * Returns a JDK logger implementation  
	 */
	public ILog getLog(final String name) {

		Logger logger = Logger.getLogger(name);

		return new JDKLog(logger);
	}

}
