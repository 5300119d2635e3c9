/*
 * Provides German message patterns for the client through a ListResourceBundle, which
 * ResourceBundle chooses for German locales from the _de suffix of the class name. getContents
 * hands the library a static two-column table of keys and patterns. The library builds its map
 * from that table once per loaded bundle and serves getString from the map. Callers format the
 * patterns with their arguments, filling {0}, {1} and {2} by index. A static method beside the
 * table returns a fixed descriptor string and takes no part in lookup.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * Must stay public with a no-argument constructor, since ResourceBundle creates the class by
 * reflection.
 */
public class ClientResources_de extends ListResourceBundle 
 {
  /**
   * Nothing is computed here; the same static array is returned on each call, and the superclass
   * reads it when it is first asked for a key.
   */
  protected Object[][] getContents()
   {
    return contents;
   }

  /**
   * German word order moves placeholders around. For example,
   * UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION with "port" and "80" formats to "port"-Option nicht
   * festgelegt; für Option wird standardmäßig Wert "80" verwendet. UCMCLIENT_DOWNLOAD_STATS takes
   * two numbers: the seconds as {0} and the bytes read as {1}. MessageFormat treats the escaped
   * double quotes as plain characters, unlike apostrophes, which it treats as quoting. The blank
   * first line and the trailing comma add no row.
   */
  static final Object[][] contents = { 

    { "UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "Programmoptionen angegeben:" }, 
    { "UCMCLIENT_INVALID_OPTION_ERROR", "Ungültige Programmoption \"{0}\"." },
    { "UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "Ungültiger Wert \"{1}\" für Programmoption \"{0}\" angegeben." },
    { "UCMCLIENT_REQUIRED_OPTION_ERROR", "Programmoption \"{0}\" muss angegeben werden." },
    { "UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION","\"{0}\"-Option nicht festgelegt; für Option wird standardmäßig Wert \"{1}\" verwendet." },
    { "UCMCLIENT_OPTION_TRANSFORMED", "\"{0}\"-Option wurde von \"{1}\" in \"{2}\" umgewandelt." }, 
    { "UCMCLIENT_FILE_READ_ERROR", "Datei \"{0}\" kann nicht gelesen werden." },
    { "UCMCLIENT_FILE_WRITE_ERROR", "In Datei \"{0}\" kann nicht geschrieben werden." },
    { "UCMCLIENT_LOG_FILE_WRITE_ERROR", "In Logdatei \"{0}\" kann nicht geschrieben werden." },
    { "UCMCLIENT_PASSWORD_FILE_READ_ERROR", "Kennwortdatei \"{0}\" kann nicht gelesen werden." },
    { "UCMCLIENT_PERFORMING_CONNECTION_TEST", "Verbindungstest (PING_SERVER) wird ausgeführt ..." },
    { "UCMCLIENT_CONNECTION_TEST_RESPONSE", "Antwort für Verbindungstest (PING_SERVER) ..." },
    { "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "Verbindungstest war erfolgreich" }, 
    { "UCMCLIENT_UNEXPECTED_USER_ERROR", "Verbindungstest hat unerwartet Benutzer \"{0}\" zurückgegeben." },
    { "UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "Oracle WebCenter Content Server ist nicht zugänglich oder nicht verfügbar." },
    { "UCMCLIENT_PERFORMING_DOWNLOAD", "Download (GET_FILE) wird durchgeführt ..." }, 
    { "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "Antwort auf Download (GET_FILE) ist NULL." }, 
    { "UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "Content Server hat auf Download-(GET_FILE-)Anforderung mit einer Fehler-Payload geantwortet." },
    { "UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... Dateidownload hat folgende Größe gemeldet: {0,number} Byte" },
    { "UCMCLIENT_DOWNLOAD_STATS","... Dateidownload hat {0,number} Sekunden gedauert, {1,number} Byte wurden gelesen." },
    { "UCMCLIENT_DOWNLOAD_SUCCESSFUL", "Download erfolgreich" }, 
    { "UCMCLIENT_PERFORMING_UPLOAD", "Upload (CHECKIN_UNIVERSAL) wird durchgeführt ..." },
    { "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "Antwort auf Upload (CHECKIN_UNIVERSAL) ist NULL." },
    { "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "Antwort auf Upload-(CHECKIN_UNIVERSAL-)Anforderung kann nicht verarbeitet werden." },
    { "UCMCLIENT_UPLOAD_STATS", "... Dateiupload hat {0,number} Sekunden gedauert." },
    { "UCMCLIENT_UPLOAD_SUCCESSFUL", "Upload erfolgreich." }, 
    { "UCMCLIENT_PERFORMING_CHECKOUT", "Checkout (CHECKOUT_BY_NAME) wird durchgeführt ..." }, 
    { "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "Antwort auf Checkout (CHECKOUT_BY_NAME) ist NULL." },
    { "UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "Antwort auf Checkout-(CHECKOUT_BY_NAME-)Anforderung kann nicht verarbeitet werden." },
    { "UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... Checkout-Statuscode -22 wird ignoriert." },
    { "UCMCLIENT_CHECKOUT_STATS", "... Checkout hat {0,number} Sekunden gedauert." },
    { "UCMCLIENT_CHECKOUT_SUCCESSFUL", "Checkout erfolgreich." },
    { "UCMCLIENT_PERFORMING_SEARCH", "Suche wird ausgeführt (GET_SEARCH_RESULTS) ..." },
    { "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "Antwort auf Suche (GET_SEARCH_RESULTS) ist NULL." },
    { "UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "Antwort auf Suchanforderung (GET_SEARCH_RESULTS) kann nicht verarbeitet werden." },
    { "UCMCLIENT_SEARCH_STATS", "... Suche hat {0,number} Sekunden gedauert." },
    { "UCMCLIENT_SEARCH_COMPLETED", "Suche abgeschlossen." }, 
    { "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "Payload von Content Server-Anforderung:" }, 
    { "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "Payload von Content Server-Antwort:" },
    { "UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Benutzerdefiniertes Metadatenset: \"{0}\"=\"{1}\"." },
  };

  /**
   * Whatever argument is passed, including null, the method returns the same literal, and callers
   * receive a String typed as Object.
   */
  static public Object idcVersionInfo(Object dummy) { return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";  }
}
