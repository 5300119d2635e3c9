/*
 * Provides the Italian text for the client's option, file, connection, transfer, check-out and
 * search messages as a ListResourceBundle. ResourceBundle gets the static table through
 * getContents the first time it is needed and resolves getString keys against the map built from
 * it. The returned values are MessageFormat patterns that callers then fill with their arguments.
 * idcVersionInfo is a separate static accessor that returns a constant identification string.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * Selected by getBundle through the _it suffix for Italian locales; lookups for keys this table
 * lacks continue in whatever parent bundle getBundle assigned.
 */
public class ClientResources_it extends ListResourceBundle
{
  /**
   * Reads nothing from its argument and touches no instance, so every call returns the same
   * String, whatever is passed.
   */
  static public Object idcVersionInfo(Object p_class_arg)
  {
    // A constant string of comma-separated name=value fields, with the classSignature value
    // enclosed by the %%idcsig: and :idcsig%% markers.
    return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";
  }

  /**
   * Called by ListResourceBundle on first access to keys or values; the rows are then copied into
   * a per-instance map that serves every later lookup.
   */
  protected Object[][] getContents()
  {
    // Passes out the static array directly, so all instances share it, and later edits to it are
    // not seen by a bundle that has already loaded its map.
    return contents;
  }

  /**
   * Each row pairs a unique key with its pattern; a repeated key makes the later row replace the
   * earlier one, and a null in either slot makes the first lookup throw NullPointerException. In
   * MessageFormat, '' prints one apostrophe and {n,number} formats for the locale:
   * UCMCLIENT_DOWNLOAD_STATS with 5 and 800 gives "... lo scaricamento del file ha impiegato 5
   * secondi, sono stati letti 800 byte."
   */
  static final Object[][] contents =
    {
      {"UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "Opzioni del programma fornite:"},

      /// Variables tokens are:   {0}=key
      {"UCMCLIENT_INVALID_OPTION_ERROR", "Opzione \"{0}\" del programma non valida."},

      /// Variables tokens are:   {0}=key, {1}=value
      {"UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "Valore \"{1}\" non valido fornito per l''opzione \"{0}\" del programma."},

      /// Variables tokens are:   {0}=key
      {"UCMCLIENT_REQUIRED_OPTION_ERROR", "\u00c8 necessario fornire l''opzione \"{0}\" del programma."},

      /// Variables tokens are:   {0}=key, {1}=default value
      {"UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "L''opzione \"{0}\" non \u00e8 impostata; viene utilizzato il valore predefinito \"{1}\"."},

      /// Variables tokens are:   {0}=key, {1}=old value, {2}=new value
      {"UCMCLIENT_OPTION_TRANSFORMED", "L''opzione \"{0}\" non \u00e8 stata trasformata da \"{1}\" in \"{2}\"."},

      /// Variables tokens are:   {0}=file name
      {"UCMCLIENT_FILE_READ_ERROR", "Impossibile leggere il file \"{0}\"."},

      /// Variables tokens are:   {0}=file name
      {"UCMCLIENT_FILE_WRITE_ERROR", "Impossibile scrivere nel file \"{0}\"."},

      /// Variables tokens are:   {0}=file name
      {"UCMCLIENT_LOG_FILE_WRITE_ERROR", "Impossibile scrivere nel file di log \"{0}\"."},

      /// Variables tokens are:   {0}=file name
      {"UCMCLIENT_PASSWORD_FILE_READ_ERROR", "Impossibile leggere il password file \"{0}\"."},

      {"UCMCLIENT_PERFORMING_CONNECTION_TEST", "Esecuzione del test della connessione (PING_SERVER) ..."},

      {"UCMCLIENT_CONNECTION_TEST_RESPONSE", "Risposta per il test della connessione (PING_SERVER) ..."},

      {"UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "Test della connessione riuscito."},

      /// Variables tokens are:   {0}=user name
      {"UCMCLIENT_UNEXPECTED_USER_ERROR", "Il test della connessione ha restituito l''utente \"{0}\" non previsto."},

      {"UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "Oracle WebCenter Content Server non \u00e8 raggiungibile oppure non \u00e8 disponibile."},

      {"UCMCLIENT_PERFORMING_DOWNLOAD", "Esecuzione dello scaricamento (GET_FILE) ..."},

      {"UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "La risposta allo scaricamento (GET_FILE) \u00e8 NULL."},

      {"UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "Il Content Server ha risposto alla richiesta di scaricamento (GET_FILE) con un payload di errore."},

      /// Variables tokens are:   {0}=data size
      {"UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... dimensioni dello scaricamento del file: {0,number} byte"},

      /// Variables tokens are:   {0}=elapsed seconds, {1}=bytes read
      {"UCMCLIENT_DOWNLOAD_STATS", "... lo scaricamento del file ha impiegato {0,number} secondi, sono stati letti {1,number} byte."},

      {"UCMCLIENT_DOWNLOAD_SUCCESSFUL", "Scaricamento riuscito."},

      {"UCMCLIENT_PERFORMING_UPLOAD", "Esecuzione del caricamento (CHECKIN_UNIVERSAL) ..."},

      {"UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "La risposta al caricamento (CHECKIN_UNIVERSAL) \u00e8 NULL."},

      {"UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "La risposta alla richiesta di caricamento (CHECKIN_UNIVERSAL) non pu\u00f2 essere elaborata."},

      /// Variables tokens are:   {0}=elapsed seconds
      {"UCMCLIENT_UPLOAD_STATS", "... il caricamento del file ha impiegato {0,number} secondi."},

      {"UCMCLIENT_UPLOAD_SUCCESSFUL", "Caricamento riuscito."},

      {"UCMCLIENT_PERFORMING_CHECKOUT", "Esecuzione dell'estrazione con check-out (CHECKOUT_BY_NAME) ..."},

      {"UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "La risposta all'estrazione con check-out (CHECKOUT_BY_NAME) \u00e8 NULL."},

      {"UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "La risposta alla richiesta di estrazione con check-out (CHECKOUT_BY_NAME) non pu\u00f2 essere elaborata."},

      {"UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... il codice di stato -22 dell'estrazione con check-out viene ignorato."},

      /// Variables tokens are:   {0}=elapsed seconds
      {"UCMCLIENT_CHECKOUT_STATS", "... l''estrazione con check-out ha impiegato {0,number} secondi."},

      {"UCMCLIENT_CHECKOUT_SUCCESSFUL", "Estrazione con check-out riuscita."},

      {"UCMCLIENT_PERFORMING_SEARCH", "Esecuzione della ricerca (GET_SEARCH_RESULTS) in corso..."},

      {"UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "La risposta alla ricerca (GET_SEARCH_RESULTS) \u00e8 NULL."},

      {"UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "Impossibile elaborare la risposta alla ricerca (GET_SEARCH_RESULTS)."},

      /// Variables tokens are:   {0}=elapsed seconds
      {"UCMCLIENT_SEARCH_STATS", "... la ricerca ha impiegato {0,number} secondi."},

      {"UCMCLIENT_SEARCH_COMPLETED", "Ricerca completata"},

      {"UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "Payload di richiesta al Content Server:"},

      {"UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "Payload di risposta dal Content Server:"},

      {"UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Metadati personalizzati impostati: \"{0}\"=\"{1}\"."}
    };
}
