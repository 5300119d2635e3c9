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
     * Creates an exception with a plain message.
     *
     * @param message the message
     */
    public IdcClientException(String message) {
        super(message);
    }

    /**
     * Creates an exception with a localized message.
     *
     * @param message the localized message
     */
    public IdcClientException(LocaleMessage message) {
        super(message != null ? message.toString() : null);
    }

    /**
     * Creates an exception wrapping a cause.
     *
     * @param cause the cause
     */
    public IdcClientException(Throwable cause) {
        super(cause);
    }

    /**
     * Creates an exception with a localized message and a cause.
     *
     * @param message the localized message
     * @param cause   the cause
     */
    public IdcClientException(LocaleMessage message, Throwable cause) {
        super(message != null ? message.toString() : null, cause);
    }
}
