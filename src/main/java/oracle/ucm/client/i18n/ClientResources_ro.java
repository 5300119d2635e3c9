/*
 * Supplies Romanian texts for the same message keys that the other ClientResources locale classes
 * define, as a java.util.ListResourceBundle. ResourceBundle.getBundle selects this class for the
 * ro locale by its name suffix. It reads the pairs returned by getContents on the first lookup and
 * then answers getString calls by key. Placeholders such as {0}, {1} and {0,number} are left for a
 * MessageFormat-style formatter to fill in. A static idcVersionInfo method returns a fixed
 * descriptor string.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * Keys not found here resolve through the parent bundle chain, which ends at the base
 * ClientResources class if it exists.
 */
public class ClientResources_ro extends ListResourceBundle
{
   /**
    * Each row pairs a lookup key with its Romanian text. The keys are the same as in the pt_BR
    * bundle, so one client lookup works in either locale. Neither the key nor the text may be
    * null, because ListResourceBundle refuses null entries.
    */
   static final Object[][] contents = {
      { "UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "Opţiuni de program specificate:"},
      { "UCMCLIENT_INVALID_OPTION_ERROR", "Opţiune de program nevalidă: \"{0}\"." },
      { "UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "A fost specificată valoarea nevalidă \"{1}\" pt. opţiunea de program \"{0}\"." },
      { "UCMCLIENT_REQUIRED_OPTION_ERROR", "Opţiunea de program \"{0}\" trebuie specificată." },
      { "UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "Opţiunea \"{0}\" nu a fost setată; opţiunea se prestabileşte la valoarea \"{1}\"." },
      { "UCMCLIENT_OPTION_TRANSFORMED", "Opţiunea \"{0}\" a fost transformată din \"{1}\" în \"{2}\"." }, 
      { "UCMCLIENT_FILE_READ_ERROR", "Fişierul \"{0}\" nu a putut fi citit." }, 
      { "UCMCLIENT_FILE_WRITE_ERROR", "Nu se poate scrie în fişierul \"{0}\"." },
      { "UCMCLIENT_LOG_FILE_WRITE_ERROR", "Nu se poate scrie în fişierul jurnal \"{0}\"." },
      { "UCMCLIENT_PASSWORD_FILE_READ_ERROR", "Fişierul de parole \"{0}\" nu a putut fi citit." },
      { "UCMCLIENT_PERFORMING_CONNECTION_TEST", "Se efectuează testul de conectare (PING_SERVER)..." },
      { "UCMCLIENT_CONNECTION_TEST_RESPONSE", "Răspuns la testul de conectare (PING_SERVER)..." },
      { "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "Testul de conectare a reuşit." },
      { "UCMCLIENT_UNEXPECTED_USER_ERROR", "Testul de conectare a returnat în mod neaşteptat utilizatorul \"{0}\"." },
      { "UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "Nu se poate stabili conexiunea la Oracle WebCenter Content Server sau acesta este indisponibil." },
      { "UCMCLIENT_PERFORMING_DOWNLOAD", "Se efectuează descărcarea (GET_FILE)..." },
      { "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "Răspunsul la descărcare (GET_FILE) este NULL." },
      { "UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "Serverul de conţinut a răspuns la cererea de descărcare (GET_FILE) cu un payload de eroare." },
      { "UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "...dimensiune raportată pt. descărcarea fişierului: {0,number} bytes" },
      { "UCMCLIENT_DOWNLOAD_STATS", "...descărcarea fişierului a durat {0,number} secunde; s-au citit {1,number} bytes."},
      { "UCMCLIENT_DOWNLOAD_SUCCESSFUL", "Descărcare reuşită." },
      { "UCMCLIENT_PERFORMING_UPLOAD", "Se efectuează încărcarea (CHECKIN_UNIVERSAL)..." },
      { "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "Răspunsul la încărcare (CHECKIN_UNIVERSAL) este NULL." },
      { "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "Răspunsul la cererea de încărcare (CHECKIN_UNIVERSAL) nu poate fi procesat." },
      { "UCMCLIENT_UPLOAD_STATS", "...încărcarea fişierului a durat {0,number} secunde." },
      { "UCMCLIENT_UPLOAD_SUCCESSFUL", "Încărcare reuşită." },
      { "UCMCLIENT_PERFORMING_CHECKOUT", "Se efectuează descărcarea (CHECKOUT_BY_NAME)..." },
      { "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "Răspunsul la descărcare (CHECKOUT_BY_NAME) este NULL." },
      { "UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "Răspunsul la cererea de descărcare (CHECKOUT_BY_NAME) nu poate fi procesat." },
      { "UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "...se ignoră codul de stare pt. descărcare -22." },    
      { "UCMCLIENT_CHECKOUT_STATS", "...descărcarea a durat {0,number} secunde."},
      { "UCMCLIENT_CHECKOUT_SUCCESSFUL", "Descărcare reuşită." },
      { "UCMCLIENT_PERFORMING_SEARCH", "Se efectuează căutarea (GET_SEARCH_RESULTS)..." },
      { "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "Răspunsul la căutare (GET_SEARCH_RESULTS) este NULL." },
      { "UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "Răspunsul la cererea de căutare (GET_SEARCH_RESULTS) nu poate fi procesat." },
      { "UCMCLIENT_SEARCH_STATS", "...căutarea a durat {0,number} secunde." },
      { "UCMCLIENT_SEARCH_COMPLETED", "Căutarea a fost finalizată." },
      { "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "Payload cerere server de conţinut:" },
      { "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "Payload răspuns server de conţinut:" },
      { "UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Set de metadate personalizat: \"{0}\"=\"{1}\"." }
   };

   /**
    * Gives the same constant key=value descriptor string for any argument, including null.
    */
   public static Object idcVersionInfo( Object dummyCtx )
   {
      return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";
   }
   
   /**
    * Returns the static array directly and does not make a copy. ListResourceBundle reads it once
    * per bundle instance to build its lookup table.
    */
   protected Object [][] getContents() 
   {
      return contents;
   }
}
