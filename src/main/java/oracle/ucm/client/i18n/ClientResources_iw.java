/*
 * Holds the Hebrew message texts for a client program, keyed by message identifiers, covering
 * program options, file reading and writing, a connection test, and download, upload, checkout and
 * search requests. The standard ResourceBundle loader picks this class by its "_iw" suffix, the
 * legacy Java code for Hebrew, and calls getContents to build its key lookup. Texts use
 * java.text.MessageFormat pattern syntax, and this class does no substitution itself.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * Keys that this table lacks fall through to whatever parent bundle the ResourceBundle loader has
 * attached, so a missing translation shows the parent's text rather than failing.
 */
public class ClientResources_iw extends ListResourceBundle {
    /**
     * ListResourceBundle calls this lazily on the first lookup and copies the pairs into its own
     * map, so later lookups never read the array again.
     */
    @Override
    protected Object[][] getContents() {
        // Returns the shared static array itself and not a copy; a null key or value in it makes
        // the first lookup fail with NullPointerException.
        return contents;
    }

    /**
     * Ignores its argument and always returns the same constant string of comma-separated
     * key=value pairs describing this class.
     */
    static public Object idcVersionInfo(Object o) {
        return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";
    }

    /**
     * Each row is a two-element pair of a String key and its message pattern; if a key repeated,
     * the later row would replace the earlier one in the lookup map. Placeholders are numbered
     * from zero in argument order, so for UCMCLIENT_DOWNLOAD_STATS the first argument fills the
     * seconds and the second fills the byte count, each formatted through the number style with
     * locale grouping. Quotes around placeholders are escaped Java double quotes; a single
     * apostrophe would start a MessageFormat quoted section and hide the placeholders after it.
     * The trailing comma after the last row is legal in a Java array initializer.
     */
    static final Object[][] contents = {
        {"UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "אפשרויות התוכנית שצוינו:"
    },
        {"UCMCLIENT_INVALID_OPTION_ERROR", "אפשרות תוכנית לא תקפה \"{0}\"."
    },
        {
            "UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "ערך לא תקף \"{1}\" צוין לאפשרות תוכנית \"{0}\"."
        }
        ,
        {"UCMCLIENT_REQUIRED_OPTION_ERROR", "חובה לציין את אפשרות תוכנית \"{0}\"."
    },
        {
            "UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "אפשרות \"{0}\" לא הוגדרה; משתמש כברירת מחדל בערך \"{1}\"."
        }
        ,
        {
            "UCMCLIENT_OPTION_TRANSFORMED", "האפשרות \"{0}\" עברה טרנספורמציה מ-\"{1}\" ל-\"{2}\"."
        }
        ,
        {
            "UCMCLIENT_FILE_READ_ERROR", "אי אפשר לקרוא את קובץ \"{0}\"."
        }
        ,
        {
            "UCMCLIENT_FILE_WRITE_ERROR", "אי אפשר לכתוב לקובץ \"{0}\"."
        }
        ,
        {
            "UCMCLIENT_LOG_FILE_WRITE_ERROR", "אי אפשר לכתוב לקובץ יומן \"{0}\"."
        }
        ,
        {
            "UCMCLIENT_PASSWORD_FILE_READ_ERROR", "אי אפשר לקרוא את קובץ סיסמאות \"{0}\"."
        }
        ,
        {
            "UCMCLIENT_PERFORMING_CONNECTION_TEST", "מבצע בדיקת התחברות (PING_SERVER) ..."
        }
        ,
        {
            "UCMCLIENT_CONNECTION_TEST_RESPONSE", "תגובה לבדיקת התחברות (PING_SERVER) ..."
        }
        ,
        {
            "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "בדיקת ההתחברות עברה בהצלחה."
        }
        ,
        {
            "UCMCLIENT_UNEXPECTED_USER_ERROR", "בדיקת ההתחברות החזירה באופן בלתי צפוי את המשתמש \"{0}\"."
        }
        ,
        {
            "UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "Oracle WebCenter Content Server אינו נגיש או שאינו זמין."
        }
        ,
        {
            "UCMCLIENT_PERFORMING_DOWNLOAD", "מבצע הורדה (PING_SERVER) ..."
        }
        ,
        {
            "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "התגובה להורדה (GET_FILE) היא NULL."
        }
        ,
        {
            "UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "שרת התוכן הגיב לבקשת הורדה (GET_FILE) בשגיאת payload."
        }
        ,
        {
            "UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... גודל הורדת קובץ שדווחה: {0,number} בייטים"
        }
        ,
        {
            "UCMCLIENT_DOWNLOAD_STATS", "... הורדת הקובץ ארכה {0,number} שניות. נקראו {1,number} בייטים."
        }
        ,
        {
            "UCMCLIENT_DOWNLOAD_SUCCESSFUL", "ההורדה הסתיימה בהצלחה."
        }
        ,
        {
            "UCMCLIENT_PERFORMING_UPLOAD", "מבצע טעינה (CHECKIN_UNIVERSAL) ..."
        }
        ,
        {
            "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "התגובה לטעינה (CHECKIN_UNIVERSAL) היא NULL."
        }
        ,
        {
            "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "אי אפשר לעבד את התגובה לבקשת טעינה (CHECKIN_UNIVERSAL)."
        }
        ,
        {
            "UCMCLIENT_UPLOAD_STATS", "... טעינת הקובץ ארכה {0,number} שניות."
        }
        ,
        {
            "UCMCLIENT_UPLOAD_SUCCESSFUL", "הטעינה הסתיימה בהצלחה."
        }
        ,
        {
            "UCMCLIENT_PERFORMING_CHECKOUT", "מבצע הוצאת פריט (CHECKOUT_BY_NAME) ..."
        }
        ,
        {
            "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "התגובה להוצאת פריט (CHECKOUT_BY_NAME) היא NULL."
        }
        ,
        {"UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "אי אפשר לעבד את התגובה לבקשת הוצאת פריט (CHECKOUT_BY_NAME)."
    },
        {
            "UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... מתעלם מקוד סטטוס הוצאת פריט -22."
        }
        ,
        {"UCMCLIENT_CHECKOUT_STATS", "... הוצאת פריט ארכה {0,number} שניות."
    },
        {
            "UCMCLIENT_CHECKOUT_SUCCESSFUL", "הוצאת פריט הסתיימה בהצלחה."
        }
        ,
        {
            "UCMCLIENT_PERFORMING_SEARCH", "מבצע חיפוש (GET_SEARCH_RESULTS) ..."
        }
        ,
        {
            "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "התגובה לחיפוש (GET_SEARCH_RESULTS) היא NULL."
        }
        ,
        {"UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "אי אפשר לעבד את התגובה לבקשת החיפוש (GET_SEARCH_RESULTS)."
    },
        {
            "UCMCLIENT_SEARCH_STATS", "...החיפוש ארך {0,number} שניות."
        }
        ,
        {
            "UCMCLIENT_SEARCH_COMPLETED", "החיפוש הושלם."
        }
        ,
        {
            "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "payload של בקשה משרת התוכן:"
        }
        ,
        {
            "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "payload של תגובה משרת התוכן:"
        }
        ,
        {
            "UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "הוגדרו מטאדטה בהתאמה אישית: \"{0}\"=\"{1}\"."
        }
        ,};
}
