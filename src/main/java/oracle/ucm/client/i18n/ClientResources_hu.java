/*
 * Holds the Hungarian wording of the client's progress, statistics and error messages as a
 * ListResourceBundle. The JDK's ResourceBundle machinery pulls the static contents table through
 * getContents once per bundle instance and then serves getString lookups from its own map. Callers
 * get a pattern string back and insert their arguments afterwards with MessageFormat, for example
 * option names, file names, elapsed seconds or byte counts. idcVersionInfo returns a fixed
 * identification string and takes no part in message lookup.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * Found by getBundle through the _hu suffix for any Hungarian locale; keys not listed here fall
 * through to whatever parent bundle getBundle attached, if there is one.
 */
public class ClientResources_hu extends ListResourceBundle
{
  /**
   * The parameter is ignored, so every call, with any argument or null, returns the same constant;
   * no instance or bundle lookup is involved.
   */
  static public Object idcVersionInfo(Object p_class_arg)
  {
    // A single fixed literal of comma-separated name=value pairs; the classSignature value is
    // enclosed by the %%idcsig: and :idcsig%% markers and contains no comma.
    return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";
  }

  /**
   * ListResourceBundle invokes this lazily on the first key or value request and builds its lookup
   * map from the returned rows; it is not called again for that instance.
   */
  protected Object[][] getContents()
  {
    // No copy is made: all instances share this one static array, and changes made to it after a
    // bundle has loaded its map are not seen by that bundle.
    return contents;
  }

  /**
   * Rows are {key, value} pairs in the same key order as the other two bundles here. A duplicate
   * key silently lets the later row win, and a null key or value makes the first lookup fail with
   * NullPointerException. Values are MessageFormat patterns: {n,number} formats a number for the
   * locale, so UCMCLIENT_SEARCH_STATS with 3 yields "... a keresés 3 másodpercig tartott.", and
   * the placeholder order need not match the argument order, as in
   * UCMCLIENT_INVALID_OPTION_VALUE_ERROR where {1} comes first.
   */
  static final Object[][] contents =
    {
      {"UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "Megadott programbe\u00e1ll\u00edt\u00e1sok:"},

      /// Variables tokens are:   {0}=key
      {"UCMCLIENT_INVALID_OPTION_ERROR", "\u00c9rv\u00e9nytelen programbe\u00e1ll\u00edt\u00e1s: \"{0}\"."},

      /// Variables tokens are:   {0}=key, {1}=value
      {"UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "\u00c9rv\u00e9nytelen \"{1}\" \u00e9rt\u00e9k lett megadva ehhez a programbe\u00e1ll\u00edt\u00e1shoz: \"{0}\"."},

      /// Variables tokens are:   {0}=key
      {"UCMCLIENT_REQUIRED_OPTION_ERROR", "A(z) \"{0}\" programbe\u00e1ll\u00edt\u00e1st meg kell adnia."},

      /// Variables tokens are:   {0}=key, {1}=default value
      {"UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "A(z) \"{0}\" be\u00e1ll\u00edt\u00e1s nincs megadva; az alap\u00e9rtelmezett \"{1}\" \u00e9rt\u00e9ket veszi fel."},

      /// Variables tokens are:   {0}=key, {1}=old value, {2}=new value
      {"UCMCLIENT_OPTION_TRANSFORMED", "A(z) \"{0}\" be\u00e1ll\u00edt\u00e1s \u00e1t lett alak\u00edtva err\u0151l: \"{1}\" erre: \"{2}\"."},

      /// Variables tokens are:   {0}=file name
      {"UCMCLIENT_FILE_READ_ERROR", "Nem olvashat\u00f3 ez a f\u00e1jl: \"{0}\"."},

      /// Variables tokens are:   {0}=file name
      {"UCMCLIENT_FILE_WRITE_ERROR", "Nem \u00edrhat\u00f3 ez a f\u00e1jl: \"{0}\"."},

      /// Variables tokens are:   {0}=file name
      {"UCMCLIENT_LOG_FILE_WRITE_ERROR", "Nem \u00edrhat\u00f3 ez a napl\u00f3f\u00e1jl: \"{0}\"."},

      /// Variables tokens are:   {0}=file name
      {"UCMCLIENT_PASSWORD_FILE_READ_ERROR", "Nem olvashat\u00f3 ez a jelsz\u00f3f\u00e1jl: \"{0}\"."},

      {"UCMCLIENT_PERFORMING_CONNECTION_TEST", "Kapcsolat tesztel\u00e9s\u00e9nek v\u00e9grehajt\u00e1sa (PING_SERVER)..."},

      {"UCMCLIENT_CONNECTION_TEST_RESPONSE", "Kapcsolat tesztel\u00e9s\u00e9nek v\u00e1lasza (PING_SERVER)..."},

      {"UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "A kapcsolat tesztel\u00e9se sikeres volt."},

      /// Variables tokens are:   {0}=user name
      {"UCMCLIENT_UNEXPECTED_USER_ERROR", "A kapcsolat tesztel\u00e9se v\u00e1ratlanul \"{0}\" felhaszn\u00e1l\u00f3t adta vissza."},

      {"UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "Az Oracle WebCenter Content Server nem \u00e9rhet\u0151 el vagy nem haszn\u00e1lhat\u00f3."},

      {"UCMCLIENT_PERFORMING_DOWNLOAD", "Let\u00f6lt\u00e9s v\u00e9grehajt\u00e1sa (GET_FILE)..."},

      {"UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "A let\u00f6lt\u00e9sre (GET_FILE) adott v\u00e1lasz NULL \u00e9rt\u00e9k\u0171."},

      {"UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "A let\u00f6lt\u00e9si k\u00e9relemre (GET_FILE) a Content Server hib\u00e1s adatt\u00f6rzzsel v\u00e1laszolt."},

      /// Variables tokens are:   {0}=data size
      {"UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... a f\u00e1jllet\u00f6lt\u00e9s jelentett m\u00e9rete: {0,number} b\u00e1jt"},

      /// Variables tokens are:   {0}=elapsed seconds, {1}=bytes read
      {"UCMCLIENT_DOWNLOAD_STATS", "... a f\u00e1jllet\u00f6lt\u00e9s {0,number} m\u00e1sodpercig tartott, {1,number} b\u00e1jt lett beolvasva."},

      {"UCMCLIENT_DOWNLOAD_SUCCESSFUL", "A let\u00f6lt\u00e9s sikeres volt."},

      {"UCMCLIENT_PERFORMING_UPLOAD", "Felt\u00f6lt\u00e9s v\u00e9grehajt\u00e1sa (CHECKIN_UNIVERSAL)..."},

      {"UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "A felt\u00f6lt\u00e9sre (CHECKIN_UNIVERSAL) adott v\u00e1lasz NULL \u00e9rt\u00e9k\u0171."},

      {"UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "A felt\u00f6lt\u00e9si k\u00e9relemre (CHECKIN_UNIVERSAL) adott v\u00e1lasz nem dolgozhat\u00f3 fel."},

      /// Variables tokens are:   {0}=elapsed seconds
      {"UCMCLIENT_UPLOAD_STATS", "... a f\u00e1jlfelt\u00f6lt\u00e9s {0,number} m\u00e1sodpercig tartott."},

      {"UCMCLIENT_UPLOAD_SUCCESSFUL", "A felt\u00f6lt\u00e9s sikeres volt."},

      {"UCMCLIENT_PERFORMING_CHECKOUT", "Kiv\u00e9tel v\u00e9grehajt\u00e1sa (CHECKOUT_BY_NAME)..."},

      {"UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "A kiv\u00e9telre (CHECKOUT_BY_NAME) adott v\u00e1lasz NULL \u00e9rt\u00e9k\u0171."},

      {"UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "A kiv\u00e9teli k\u00e9relemre (CHECKOUT_BY_NAME) adott v\u00e1lasz nem dolgozhat\u00f3 fel."},

      {"UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... a kiv\u00e9teli -22 \u00e1llapotk\u00f3d figyelmen k\u00edv\u00fcl hagy\u00e1sa."},

      /// Variables tokens are:   {0}=elapsed seconds
      {"UCMCLIENT_CHECKOUT_STATS", "... a kiv\u00e9tel {0,number} m\u00e1sodpercig tartott."},

      {"UCMCLIENT_CHECKOUT_SUCCESSFUL", "A kiv\u00e9tel sikeres volt."},

      {"UCMCLIENT_PERFORMING_SEARCH", "Keres\u00e9si k\u00e9relem v\u00e9grehajt\u00e1sa (GET_SEARCH_RESULTS) ..."},

      {"UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "A keres\u00e9si k\u00e9relemre kapott v\u00e1lasz (GET_SEARCH_RESULTS) NULL \u00e9rt\u00e9k\u0171."},

      {"UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "A keres\u00e9si k\u00e9relemre (GET_SEARCH_RESULTS) kapott v\u00e1lasz nem dolgozhat\u00f3 fel."},

      /// Variables tokens are:   {0}=elapsed seconds
      {"UCMCLIENT_SEARCH_STATS", "... a keres\u00e9s {0,number} m\u00e1sodpercig tartott."},

      {"UCMCLIENT_SEARCH_COMPLETED", "Keres\u00e9s befejez\u0151d\u00f6tt."},

      {"UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "A Content Server k\u00e9relm\u00e9nek adatt\u00f6rzse:"},

      {"UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "A Content Server v\u00e1lasz\u00e1nak adatt\u00f6rzse:"},

      {"UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Egy\u00e9ni metaadatk\u00e9szlet: \"{0}\"=\"{1}\"."}
    };
}
