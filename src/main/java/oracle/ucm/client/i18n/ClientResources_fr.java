/*
 * Holds the French message patterns for the client as a ListResourceBundle, which
 * `ResourceBundle.getBundle` picks for a French locale through the `_fr` suffix. The keys match
 * the other locale classes, and lookups of absent keys go on to the parent bundle. Each value is a
 * `MessageFormat` pattern. Besides the indexed placeholders, `MessageFormat` treats the single
 * quote as a quoting character, so it matters in French text full of apostrophes.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * The parent class turns the rows returned by `getContents` into its lookup map on first access,
 * and serves later lookups from that map.
 */
public class ClientResources_fr extends ListResourceBundle {
  @Override
  protected Object[][] getContents() {
    // Returns the static array itself. The library reads it only when it first fills its map.
    return contents;
  }

  /**
   * Rows are `{key, text}` pairs. In `MessageFormat`, a doubled `''` yields one literal
   * apostrophe, so `l''option` prints as `l'option`. Some rows use a single `'` (for example
   * `n'est` or `d'erreur`); in `MessageFormat` a lone quote starts a quoted section instead of
   * printing.
   */
  static final Object[][] contents =
  { { "UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "Options de programme fournies :" }, 
    { "UCMCLIENT_INVALID_OPTION_ERROR", "Option de programme non valide \"{0}\"." }, 
    { "UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "Valeur non valide \"{1}\" fournie pour l''option de programme \"{0}\"." }, 
    { "UCMCLIENT_REQUIRED_OPTION_ERROR", "Vous devez fournir l''option de programme \"{0}\"." }, 
    { "UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "Option \"{0}\" non définie ; définition de l''option sur la valeur par défaut \"{1}\"." }, 
    { "UCMCLIENT_OPTION_TRANSFORMED", "L''option \"{0}\" a été transformée de \"{1}\" en \"{2}\"." }, 
    { "UCMCLIENT_FILE_READ_ERROR", "Impossible de lire le fichier \"{0}\"." }, 
    { "UCMCLIENT_FILE_WRITE_ERROR", "Impossible d''écrire dans le fichier \"{0}\"." }, 
    { "UCMCLIENT_LOG_FILE_WRITE_ERROR", "Impossible d''écrire dans le fichier journal \"{0}\"." }, 
    { "UCMCLIENT_PASSWORD_FILE_READ_ERROR", "Impossible de lire le fichier de mots de passe \"{0}\"." }, 
    { "UCMCLIENT_PERFORMING_CONNECTION_TEST", "Exécution du test de connexion (PING_SERVER)..." }, 
    { "UCMCLIENT_CONNECTION_TEST_RESPONSE", "Réponse pour le test de connexion (PING_SERVER)..." }, 
    { "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "Test de connexion réussi." }, 
    { "UCMCLIENT_UNEXPECTED_USER_ERROR", "Le test de connexion a renvoyé l''utilisateur \"{0}\" de manière inattendue." }, 
    { "UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "Oracle WebCenter Content Server n'est pas accessible ou n'est pas disponible." }, 
    { "UCMCLIENT_PERFORMING_DOWNLOAD", "Exécution du téléchargement (GET_FILE)..." }, 
    { "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "La réponse à télécharger (GET_FILE) est NULL." }, 
    { "UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "Le serveur de contenu a répondu à la demande de téléchargement (GET_FILE) avec des données traitées d'erreur." }, 
    { "UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... le téléchargement de fichier a signalé la taille : {0,number} octets" }, 
    { "UCMCLIENT_DOWNLOAD_STATS", "... le téléchargement du fichier a mis {0,number} secondes, {1,number} octets ont été lus." }, 
    { "UCMCLIENT_DOWNLOAD_SUCCESSFUL", "Téléchargement effectué." }, 
    { "UCMCLIENT_PERFORMING_UPLOAD", "Exécution du téléchargement (CHECKIN_UNIVERSAL)..." }, 
    { "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "La réponse à télécharger (CHECKIN_UNIVERSAL) est NULL." }, 
    { "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "Impossible de traiter la réponse à la demande de téléchargement (CHECKIN_UNIVERSAL)." }, 
    { "UCMCLIENT_UPLOAD_STATS", "... le téléchargement du fichier a mis {0,number} secondes." }, 
    { "UCMCLIENT_UPLOAD_SUCCESSFUL", "Téléchargement effectué." }, 
    { "UCMCLIENT_PERFORMING_CHECKOUT", "Exécution de l'extraction (CHECKOUT_BY_NAME)..." }, 
    { "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "La réponse à extraire (CHECKOUT_BY_NAME) est NULL." }, 
    { "UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "Impossible de traiter la réponse à la demande d'extraction (CHECKOUT_BY_NAME)." }, 
    { "UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... non-prise en compte du code de statut d'extraction -22." }, 
    { "UCMCLIENT_CHECKOUT_STATS", "... l''extraction a mis {0,number} secondes." }, 
    { "UCMCLIENT_CHECKOUT_SUCCESSFUL", "Extraction terminée." }, 
    { "UCMCLIENT_PERFORMING_SEARCH", "Exécution de la recherche (GET_SEARCH_RESULTS)..." }, 
    { "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "La réponse à la recherche (GET_SEARCH_RESULTS) est NULL." }, 
    { "UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "Impossible de traiter la réponse à la demande de recherche (GET_SEARCH_RESULTS)." }, 
    { "UCMCLIENT_SEARCH_STATS", "... la recherche a duré {0,number} secondes." }, 
    { "UCMCLIENT_SEARCH_COMPLETED", "Recherche terminée." }, 
    { "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "Données traitées de demande auprès du serveur de contenu :" }, 
    { "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "Données traitées de réponse du serveur de contenu :" }, 
    { "UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Ensemble de métadonnées personnalisé : \"{0}\"=\"{1}\"." } 

  };

  /**
   * Ignores its argument and returns one unchanging build-information string. It is the same text
   * the other locale classes return.
   */
  public static Object idcVersionInfo(Object arg) {
    // The literals join at compile time into one constant of comma-separated `key=value` fields,
    // with the signature between the `%%idcsig:` markers.
    return "releaseInfo=7.3.4.184,"
         + "svnRevision=120654,"
         + "classSignature="
         + "%%idcsig:"
         + "********************************"
         + "********************************"
         + "********************************"
         + "********************************"
         + ":idcsig%%,releaseRevision=$Rev: 104225 $";
  }
}
