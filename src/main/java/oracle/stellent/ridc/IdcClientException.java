package oracle.stellent.ridc;

import oracle.stellent.ridc.i18n.locale.LocaleMessage;

/**
 * The base exception for errors raised by an IdcClient. The message is
 * usually a localized {@link LocaleMessage}; the cause, when there is one,
 * is kept so callers can inspect it.
 */
public class IdcClientException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The localized message, or null when the exception was built from a plain
     * string or a cause.
     */
    private final LocaleMessage m_localeMessage;

    /**
     * Creates an exception with a plain message.
     *
     * @param message the message
     */
    public IdcClientException(String message) {
        super(message);
        m_localeMessage = null;
    }

    /**
     * Creates an exception with a localized message.
     *
     * @param message the localized message
     */
    public IdcClientException(LocaleMessage message) {
        super(message != null ? message.toString() : null);
        m_localeMessage = message;
    }

    /**
     * Creates an exception wrapping a cause.
     *
     * @param cause the cause
     */
    public IdcClientException(Throwable cause) {
        super(cause);
        m_localeMessage = null;
    }

    /**
     * Creates an exception with a localized message and a cause.
     *
     * @param message the localized message
     * @param cause   the cause
     */
    public IdcClientException(LocaleMessage message, Throwable cause) {
        super(message != null ? message.toString() : null, cause);
        m_localeMessage = message;
    }

    /**
     * Returns the localized message this exception was created with.
     *
     * @return the localized message, or null
     */
    public LocaleMessage getLocaleMessage() {
        return m_localeMessage;
    }
}
