/*
 * Gives ILog implementations the LocaleMessage overloads by rendering the message with toString
 * and passing it to the matching String overload.
 */
package oracle.stellent.ridc.common.log.impl;

import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.i18n.locale.LocaleMessage;

public abstract class BaseLogSupport implements ILog {

	@Override
	public void log(final LocaleMessage message, final Level level) {
		log(message.toString(), level);
	}

	@Override
	public void log(final LocaleMessage message, final Throwable t, final Level level) {
		log(message.toString(), t, level);
	}

}
