/*
 * Supplies the Canadian French text for the client's log and error messages as a
 * ListResourceBundle keyed by fixed UCMCLIENT_ identifiers. ResourceBundle calls getContents to
 * get the static key/value table and answers getString lookups from it; the class keeps no other
 * state. Each value is a MessageFormat pattern, so callers fill in the arguments after the lookup.
 * idcVersionInfo is separate from the lookup path and only returns a fixed identification string.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _fr_CA suffix for the Canadian French locale; a
 * key missing here is looked up in whatever parent bundle getBundle links to it.
 */
public class ClientResources_fr_CA extends ListResourceBundle
{
  /**
   * Static and tied to no bundle instance: the argument is never read, so any value, null
   * included, gives the same String back.
   */
  static public Object idcVersionInfo(Object p_class_arg)
  {
    // One constant literal made of comma-separated name=value fields; the classSignature field is
    // enclosed between matching %%idcsig: and :idcsig%% markers.
    return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";
  }

  /**
   * ListResourceBundle calls this the first time keys or a value are requested and copies every
   * row into its own lookup map, so later getString calls read that map rather than this array.
   */
  protected Object[][] getContents()
  {
    // Returns the shared static array itself, so every instance sees the same rows; an edit to the
    // array after a bundle's first lookup would not reach the map that bundle has already built.
    return contents;
  }

  /**
   * Each row is {key, value}. If a key repeats, the later row overwrites the earlier one, and a
   * null key or value makes the first lookup throw NullPointerException. Values use MessageFormat
   * syntax, where '' prints one apostrophe and {n,number} formats for the locale:
   * UCMCLIENT_UPLOAD_STATS with 12 gives "... le chargement du fichier s'est fait en 12 secondes."
   */
  static final Object[][] contents =
    {
      {"UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "Options de programme fournies :"},

      /// Variables tokens are:   {0}=key
      {"UCMCLIENT_INVALID_OPTION_ERROR", "Option de programme non valide \"{0}\"."},

      /// Variables tokens are:   {0}=key, {1}=value
      {"UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "Valeur \"{1}\" non valide pour l''option de programme \"{0}\"."},

      /// Variables tokens are:   {0}=key
      {"UCMCLIENT_REQUIRED_OPTION_ERROR", "Veuillez fournir une option de programme \"{0}\"."},

      /// Variables tokens are:   {0}=key, {1}=default value
      {"UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "L''option \"{0}\" n''est pas d\u00e9finie; la valeur par d\u00e9faut \"{1}\" sera utilis\u00e9e."},

      /// Variables tokens are:   {0}=key, {1}=old value, {2}=new value
      {"UCMCLIENT_OPTION_TRANSFORMED", "L''option \"{0}\" a \u00e9t\u00e9 modifi\u00e9e de \"{1}\" \u00e0 \"{2}\"."},

      /// Variables tokens are:   {0}=file name
      {"UCMCLIENT_FILE_READ_ERROR", "Impossible de lire le fichier \"{0}\"."},

      /// Variables tokens are:   {0}=file name
      {"UCMCLIENT_FILE_WRITE_ERROR", "Impossible d''\u00e9crire dans le fichier \"{0}\"."},

      /// Variables tokens are:   {0}=file name
      {"UCMCLIENT_LOG_FILE_WRITE_ERROR", "Impossible d''\u00e9crire dans le fichier journal \"{0}\"."},

      /// Variables tokens are:   {0}=file name
      {"UCMCLIENT_PASSWORD_FILE_READ_ERROR", "Impossible de lire le fichier de mot de passe \"{0}\"."},

      {"UCMCLIENT_PERFORMING_CONNECTION_TEST", "Ex\u00e9cution du test de connexion (PING_SERVER)..."},

      {"UCMCLIENT_CONNECTION_TEST_RESPONSE", "R\u00e9ponse du test de connexion (PING_SERVER) ..."},

      {"UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "Test de connexion r\u00e9ussi."},

      /// Variables tokens are:   {0}=user name
      {"UCMCLIENT_UNEXPECTED_USER_ERROR", "Le test de connexion a retourn\u00e9 l''utilisateur \"{0}\" de fa\u00e7on inattendue."},

      {"UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "Oracle WebCenter Content Server n'est pas accessible ou n'est pas disponible."},

      {"UCMCLIENT_PERFORMING_DOWNLOAD", "Ex\u00e9cution du t\u00e9l\u00e9chargement (GET_FILE)..."},

      {"UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "La r\u00e9ponse du t\u00e9l\u00e9chargement (GET_FILE) est NULL."},

      {"UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "Content Server a retourn\u00e9 des donn\u00e9es utiles incorrectes en r\u00e9ponse \u00e0 la demande de t\u00e9l\u00e9chargement (GET_FILE)."},

      /// Variables tokens are:   {0}=data size
      {"UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... taille du t\u00e9l\u00e9chargement de fichier : {0,number} octets"},

      /// Variables tokens are:   {0}=elapsed seconds, {1}=bytes read
      {"UCMCLIENT_DOWNLOAD_STATS", "... le t\u00e9l\u00e9chargement du fichier s''est fait en {0,number} secondes, {1,number} octets ont \u00e9t\u00e9 lus."},

      {"UCMCLIENT_DOWNLOAD_SUCCESSFUL", "T\u00e9l\u00e9chargement r\u00e9ussi."},

      {"UCMCLIENT_PERFORMING_UPLOAD", "Ex\u00e9cution du chargement (CHECKIN_UNIVERSAL)..."},

      {"UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "La r\u00e9ponse du chargement (CHECKIN_UNIVERSAL) est NULL."},

      {"UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "Impossible de traiter la r\u00e9ponse \u00e0 la demande de chargement (CHECKIN_UNIVERSAL)."},

      /// Variables tokens are:   {0}=elapsed seconds
      {"UCMCLIENT_UPLOAD_STATS", "... le chargement du fichier s''est fait en {0,number} secondes."},

      {"UCMCLIENT_UPLOAD_SUCCESSFUL", "Chargement r\u00e9ussi."},

      {"UCMCLIENT_PERFORMING_CHECKOUT", "Ex\u00e9cution de l'extraction (CHECKOUT_BY_NAME)..."},

      {"UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "La r\u00e9ponse de l'extraction (CHECKOUT_BY_NAME) est NULL."},

      {"UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "Impossible de traiter la r\u00e9ponse \u00e0 la demande d'extraction (CHECKOUT_BY_NAME)."},

      {"UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... le code du statut de l'extraction -22 est ignor\u00e9."},

      /// Variables tokens are:   {0}=elapsed seconds
      {"UCMCLIENT_CHECKOUT_STATS", "... l''extraction s''est faite en {0,number} secondes."},

      {"UCMCLIENT_CHECKOUT_SUCCESSFUL", "Extraction r\u00e9ussie."},

      {"UCMCLIENT_PERFORMING_SEARCH", "Ex\u00e9cution de la recherche (GET_SEARCH_RESULTS) ..."},

      {"UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "Le r\u00e9sultat de la recherche (GET_SEARCH_RESULTS) est NULL."},

      {"UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "Impossible de traiter le r\u00e9sultat de la recherche (GET_SEARCH_RESULTS)."},

      /// Variables tokens are:   {0}=elapsed seconds
      {"UCMCLIENT_SEARCH_STATS", "... la recherche s''est faite en {0,number} secondes."},

      {"UCMCLIENT_SEARCH_COMPLETED", "La recherche est termin\u00e9e."},

      {"UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "Donn\u00e9es utiles de la demande de Content Server :"},

      {"UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "Donn\u00e9es utiles de la r\u00e9ponse de Content Server :"},

      {"UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Jeu de m\u00e9tadonn\u00e9es personnalis\u00e9es : \"{0}\"=\"{1}\"."}
    };
}
