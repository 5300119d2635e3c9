/*
 * Supplies ILog instances that print to the console, one new SimpleLog per call.
 */
package oracle.stellent.ridc.common.log.simple;

import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.ILogProvider;

/**
 * Returns log implementations that write to the console
 * 
 */
public class SimpleProvider implements ILogProvider {

	/**
	 * Returns a console logger implementation
	 */
	public ILog getLog(final String name) {
		return new SimpleLog(name);
	}

}
