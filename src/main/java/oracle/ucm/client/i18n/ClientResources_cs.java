/*
 * Supplies the Czech texts for the client's console and log messages as a ListResourceBundle. A
 * ResourceBundle lookup for a Czech locale finds this class by the _cs suffix of its name. The
 * library calls getContents, copies the key and message rows into its own lookup table, and
 * answers later getString calls from that table. Messages are patterns in java.text.MessageFormat
 * syntax, where {n} takes the nth argument and {n,number} formats a number for the locale. The
 * static version method stands apart from lookup and only returns a fixed descriptor string.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * Public, with the implicit no-argument constructor, which ResourceBundle needs in order to create
 * a bundle class by reflection.
 */
public class ClientResources_cs extends ListResourceBundle
{
  /**
   * Returns the shared static table itself rather than a copy. ListResourceBundle reads it when it
   * first builds its lookup map, so message edits belong in the array, not here.
   */
  protected Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a key and its Czech pattern, and keys must be non-null Strings spelled as callers
   * request them. If a key is absent here, getString throws MissingResourceException unless a
   * parent bundle has it. For example, UCMCLIENT_FILE_READ_ERROR with the argument "a.txt" formats
   * to Soubor "a.txt" nelze přečíst. The trailing comma adds no row.
   */
  static final Object[][] contents = { 
    { "UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "Podporované volby programu:" }, 
    { "UCMCLIENT_INVALID_OPTION_ERROR", "Neplatná volba programu \"{0}\"." },
    { "UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "Pro volbu programu \"{0}\" byla zadána neplatná hodnota \"{1}\"." },
    { "UCMCLIENT_REQUIRED_OPTION_ERROR", "Je třeba zadat volbu programu \"{0}\"." }, 
    { "UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "Volba \"{0}\" nebyla nastavena; volba bude obsahovat výchozí hodnotu \"{1}\"." }, 
    { "UCMCLIENT_OPTION_TRANSFORMED", "Volba \"{0}\" byla změněna z \"{1}\" na \"{2}\"." },
    { "UCMCLIENT_FILE_READ_ERROR", "Soubor \"{0}\" nelze přečíst." },
    { "UCMCLIENT_FILE_WRITE_ERROR", "Nelze zapsat do souboru \"{0}\"." }, 
    { "UCMCLIENT_LOG_FILE_WRITE_ERROR", "Nelze zapsat do souboru protokolu \"{0}\"." },
    { "UCMCLIENT_PASSWORD_FILE_READ_ERROR", "Soubor hesel \"{0}\" nelze přečíst." },
    { "UCMCLIENT_PERFORMING_CONNECTION_TEST", "Probíhá test připojení (PING_SERVER) ..." }, 
    { "UCMCLIENT_CONNECTION_TEST_RESPONSE", "Odpověď na test připojení (PING_SERVER) ..." },
    { "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "Test připojení byl úspěšný." },
    { "UCMCLIENT_UNEXPECTED_USER_ERROR", "Test připojení neočekávaně vrátil uživatele \"{0}\"." },
    { "UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "K aplikaci Oracle WebCenter Content Server se nelze připojit nebo je nedostupná." },
    { "UCMCLIENT_PERFORMING_DOWNLOAD", "Probíhá stahování (GET_FILE) ..." }, 
    { "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "Odpověď na stahování (GET_FILE) má hodnotu NULL." }, 
    { "UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "Na požadavek stahování (GET_FILE) server obsahu odpověděl chybou přenášených dat." }, 
    { "UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... hlášená velikost stahovaného souboru: {0,number} bajtů" },
    { "UCMCLIENT_DOWNLOAD_STATS", "... stáhnutí souboru trvalo {0,number} sekund, {1,number} bajtů bylo přečteno." }, 
    { "UCMCLIENT_DOWNLOAD_SUCCESSFUL", "Stahování proběhlo úspěšně." }, 
    { "UCMCLIENT_PERFORMING_UPLOAD", "Probíhá odesílání (CHECKIN_UNIVERSAL) ..." }, 
    { "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "Odpověď na odeslání (CHECKIN_UNIVERSAL) má hodnotu NULL." }, 
    { "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "Odpověď na požadavek odeslání (CHECKIN_UNIVERSAL) nelze zpracovat." }, 
    { "UCMCLIENT_UPLOAD_STATS", "... odeslání souboru trvalo {0,number} sekund." }, 
    { "UCMCLIENT_UPLOAD_SUCCESSFUL", "Odeslání proběhlo úspěšně." }, 
    { "UCMCLIENT_PERFORMING_CHECKOUT", "Probíhá odhlašování (CHECKOUT_BY_NAME) ..." },
    { "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "Odpověď na odhlašování (CHECKOUT_BY_NAME) má hodnotu NULL." }, 
    { "UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "Odpověď na požadavek odhlášení (CHECKOUT_BY_NAME) nelze zpracovat." }, 
    { "UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... ignorování kódu stavu odhlášení -22." },
    { "UCMCLIENT_CHECKOUT_STATS", "... odhlášení trvalo {0,number} sekund." }, 
    { "UCMCLIENT_CHECKOUT_SUCCESSFUL", "Odhlášení proběhlo úspěšně." }, 
    { "UCMCLIENT_PERFORMING_SEARCH", "Probíhá vyhledávání (GET_SEARCH_RESULTS) ..." },
    { "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "Odpověď na vyhledávání (GET_SEARCH_RESULTS) má hodnotu NULL." }, 
    { "UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "Odpověď na požadavek vyhledávání (GET_SEARCH_RESULTS) nelze zpracovat." }, 
    { "UCMCLIENT_SEARCH_STATS", "... vyhledávání trvalo {0,number} sekund." }, 
    { "UCMCLIENT_SEARCH_COMPLETED", "Vyhledávání dokončeno." }, 
    { "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "Přenášená data požadavku na server obsahu Content Server:" }, 
    { "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "Přenášená data odpovědi na server obsahu Content Server:" },
    { "UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Vlastní sada metadat: \"{0}\"=\"{1}\"." },
  };

  /**
   * Ignores its argument, so null is accepted, and returns the same literal of comma-separated
   * name=value pairs on every call; it plays no part in message lookup.
   */
  static public Object idcVersionInfo(Object dummy) { return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";  }
}
