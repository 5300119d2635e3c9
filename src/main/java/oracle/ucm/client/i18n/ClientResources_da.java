/*
 * Holds the client's Danish message texts as a ListResourceBundle, and the _da name suffix lets a
 * ResourceBundle lookup for a Danish locale select it. The library fetches the row table through
 * getContents, indexes it by key and returns the patterns from getString, and callers then fill
 * the numbered placeholders with their own arguments. The keys and their order match the Czech and
 * German bundles in this package, so each bundle can answer the same lookups.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so only getContents has to be supplied; handleGetObject and getKeys
 * come from the superclass.
 */
public class ClientResources_da extends ListResourceBundle
{
  /**
   * Hands back the one static array. ListResourceBundle consumes it when building its map, and a
   * null key or value there makes that step throw NullPointerException.
   */
  protected Object[][] getContents()
  {
    return contents;
  }

  /**
   * Placeholders bind by index, not by their position in the text, so a translation may reorder
   * them. For example, UCMCLIENT_INVALID_OPTION_VALUE_ERROR with the arguments "mode" and "x"
   * formats to Den ugyldige værdi "x" blev angivet for programvalget "mode". A {0,number} field
   * formats numbers with the locale's grouping, as in the download-size row. If a pattern here
   * gains a literal apostrophe, MessageFormat needs it doubled.
   */
  static final Object[][] contents = { 
    { "UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "Angivne programvalg:" }, 
    { "UCMCLIENT_INVALID_OPTION_ERROR", "Ugyldigt programvalg \"{0}\"." },
    { "UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "Den ugyldige værdi \"{1}\" blev angivet for programvalget \"{0}\"." },
    { "UCMCLIENT_REQUIRED_OPTION_ERROR", "Programvalget \"{0}\" skal angives." },
    { "UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "Valget \"{0}\" er ikke sat; værdien \"{1}\" angives som standard for valget." },
    { "UCMCLIENT_OPTION_TRANSFORMED", "Valget \"{0}\" blev transformeret fra \"{1}\" til \"{2}\"." },
    { "UCMCLIENT_FILE_READ_ERROR", "Filen \"{0}\" kan ikke læses." },
    { "UCMCLIENT_FILE_WRITE_ERROR", "Der kan ikke skrives til filen \"{0}\"." },
    { "UCMCLIENT_LOG_FILE_WRITE_ERROR", "Der kan ikke skrives til logfilen \"{0}\"." },
    { "UCMCLIENT_PASSWORD_FILE_READ_ERROR", "Adgangskodefilen \"{0}\" kan ikke læses." },
    { "UCMCLIENT_PERFORMING_CONNECTION_TEST", "Udfører forbindelsestest (PING_SERVER) ..." },
    { "UCMCLIENT_CONNECTION_TEST_RESPONSE", "Svar på forbindelsestest (PING_SERVER) ..." }, 
    { "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "Forbindelsestest er udført." }, 
    { "UCMCLIENT_UNEXPECTED_USER_ERROR", "Forbindelsestest returnerede uventet brugeren \"{0}\"." },
    { "UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "Oracle WebCenter Content Server kan ikke kontaktes eller er ikke tilgængelig." },
    { "UCMCLIENT_PERFORMING_DOWNLOAD", "Udfører download (GET_FILE) ..." }, 
    { "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "Svar på download (GET_FILE) er NULL." },
    { "UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "Content Server besvarede anmodningen om download (GET_FILE) med en fejl-payload." }, 
    { "UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... fildownload rapporterede størrelsen: {0,number} byte" },
    { "UCMCLIENT_DOWNLOAD_STATS", "... fildownload tog {0,number} sekunder, {1,number} byte blev læst." },
    { "UCMCLIENT_DOWNLOAD_SUCCESSFUL", "Download er udført." }, 
    { "UCMCLIENT_PERFORMING_UPLOAD", "Udfører upload (CHECKIN_UNIVERSAL) ..." }, 
    { "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "Svar på upload (CHECKIN_UNIVERSAL) er NULL." },
    { "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "Svar på anmodning om upload (CHECKIN_UNIVERSAL) kan ikke behandles." }, 
    { "UCMCLIENT_UPLOAD_STATS", "... filupload tog {0,number} sekunder." },
    { "UCMCLIENT_UPLOAD_SUCCESSFUL", "Upload er udført." }, 
    { "UCMCLIENT_PERFORMING_CHECKOUT", "Udfører udtjekning (CHECKOUT_BY_NAME) ..." }, 
    { "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "Svar på udtjekning (CHECKOUT_BY_NAME) er NULL." },
    { "UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "Svar på anmodning om udtjekning (CHECKOUT_BY_NAME) kan ikke behandles." },
    { "UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... ignorerer statuskode for udtjekning -22." },
    { "UCMCLIENT_CHECKOUT_STATS", "... udtjekning tog {0,number} sekunder." },
    { "UCMCLIENT_CHECKOUT_SUCCESSFUL", "Udtjekning er udført." }, 
    { "UCMCLIENT_PERFORMING_SEARCH", "Udfører søgning (GET_SEARCH_RESULTS) ..." },
    { "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "Svar på søgning (GET_SEARCH_RESULTS) er NULL." },
    { "UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "Svar på anmodning om søgning (GET_SEARCH_RESULTS) kan ikke behandles." },
    { "UCMCLIENT_SEARCH_STATS", "... søgning tog {0,number} sekunder." },
    { "UCMCLIENT_SEARCH_COMPLETED", "Søgning afsluttet." }, 
    { "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "Anmodnings-payload til Content Server:" }, 
    { "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "Svar-payload fra Content Server:" },
    { "UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Tilpasset metdatasæt: \"{0}\"=\"{1}\"." },
  };

  /**
   * Returns a constant descriptor string of name=value pairs, whatever argument it receives;
   * nothing in the bundle's lookup uses it.
   */
  static public Object idcVersionInfo(Object dummy) { return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";  }
}
