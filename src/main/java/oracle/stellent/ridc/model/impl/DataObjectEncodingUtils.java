package oracle.stellent.ridc.model.impl;

import java.util.Locale;

import oracle.stellent.ridc.model.DataBinder;

/**
 * Helpers for the encoding-related values a binder carries.
 */
public class
DataObjectEncodingUtils
{
    /**
     * The local-data key naming the client's locale.
     */
    public static final String CLIENT_LOCALE = "ClientLocale";

    private DataObjectEncodingUtils() {
    }

    /**
     * Adds the client's locale (the JVM default, as a language tag such as
     * "en-US") to the local data of a new binder, so that the server can
     * tell which locale the client reads its values in. The character
     * encoding is not added here: the protocol sets ClientEncoding from the
     * request encoding when it writes the request.
     *
     * @param binder The binder whose local data was just created.
     */
    public static void addLocaleInfo(final DataBinder binder) {
        binder.putLocal(CLIENT_LOCALE, Locale.getDefault().toLanguageTag());
    }
}
