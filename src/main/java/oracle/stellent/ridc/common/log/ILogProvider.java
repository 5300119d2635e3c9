/*
 * A source of ILog instances; LogFactory picks one provider for the whole library.
 */
package oracle.stellent.ridc.common.log;

/**
 * Creates logs by name.
 */
public interface ILogProvider {

	/**
	 * Returns the log for the given name (usually a class name).
	 */
	ILog getLog(String name);
}
