/*
 * Hands out the logs of the client library. The provider is chosen once, from the system property
 * named by PROVIDER_PROPERTY: "simple" logs to the console, "log4j" to log4j, and anything else,
 * or no value, to the JDK logger.
 */
package oracle.stellent.ridc.common.log;

import oracle.stellent.ridc.common.log.jdk.JDKProvider;
import oracle.stellent.ridc.common.log.log4j.Log4jProvider;
import oracle.stellent.ridc.common.log.simple.SimpleProvider;

/**
 * Factory for {@link ILog} instances.
 */
public final class LogFactory {

	/**
	 * The system property that selects the log provider: jdk (default), simple or log4j.
	 */
	public static final String PROVIDER_PROPERTY = "oracle.stellent.ridc.log.provider";

	private static volatile ILogProvider s_provider = null;

	private LogFactory() {
	}

	/**
	 * Returns the log for a class.
	 */
	public static ILog getLog(final Class<?> clazz) {
		return getLog(clazz.getName());
	}

	/**
	 * Returns the log for a name.
	 */
	public static ILog getLog(final String name) {
		return getProvider().getLog(name);
	}

	/**
	 * Returns the provider, choosing it from the system property on first use.
	 */
	public static ILogProvider getProvider() {
		if (s_provider == null) {
			String name = System.getProperty(PROVIDER_PROPERTY, "jdk").trim();
			if (name.equalsIgnoreCase("simple")) {
				s_provider = new SimpleProvider();
			}
			else if (name.equalsIgnoreCase("log4j")) {
				s_provider = new Log4jProvider();
			}
			else {
				s_provider = new JDKProvider();
			}
		}
		return s_provider;
	}
}
