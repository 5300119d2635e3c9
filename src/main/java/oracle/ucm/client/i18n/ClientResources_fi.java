/*
 * Provides the Finnish message texts for the client as a ListResourceBundle, which
 * `ResourceBundle.getBundle` chooses for a Finnish locale through the `_fi` suffix. The keys
 * mirror those of the other locale classes. Each value is a `MessageFormat` pattern whose indexed
 * arguments are filled by the caller. Keys missing from this table fall back to the parent bundle
 * of the same base name.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * The inherited lookup builds its key map from `getContents` once, on first use. It then answers
 * every later `getString` call from that map.
 */
public class ClientResources_fi extends ListResourceBundle {
  @Override
  protected Object[][] getContents() {
    // Hands back the static array without copying it. The library consumes it only while building
    // its map, so the array's later state does not affect lookups.
    return contents;
  }

  /**
   * Rows are `{key, text}` pairs. Unlike the Spanish and French tables, these Finnish patterns put
   * no quotation marks around the placeholders. With the arguments `("port", "abc")`,
   * `UCMCLIENT_INVALID_OPTION_VALUE_ERROR` therefore renders as `Virheellinen arvo abc määritetty
   * ohjelman valinnalle port.`, because `{1}` is bound to the second argument wherever it sits in
   * the sentence.
   */
  static final Object[][] contents =
  { { "UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "Määritetyt ohjelman valinnat:" }, 
    { "UCMCLIENT_INVALID_OPTION_ERROR", "Virheellinen ohjelman valinta {0}." }, 
    { "UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "Virheellinen arvo {1} määritetty ohjelman valinnalle {0}." }, 
    { "UCMCLIENT_REQUIRED_OPTION_ERROR", "Ohjelman valinta {0} on määritettävä." }, 
    { "UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "Valintaa {0} ei määritetty, valinnan oletusarvoksi asetetaan arvo {1}." }, 
    { "UCMCLIENT_OPTION_TRANSFORMED", "Valinta {0} muunnettiin arvosta {1} arvoon {2}." }, 
    { "UCMCLIENT_FILE_READ_ERROR", "Tiedostoa {0} ei voi lukea." }, 
    { "UCMCLIENT_FILE_WRITE_ERROR", "Tiedostoon {0} ei voi kirjoittaa." }, 
    { "UCMCLIENT_LOG_FILE_WRITE_ERROR", "Lokitiedostoon {0} ei voi kirjoittaa." }, 
    { "UCMCLIENT_PASSWORD_FILE_READ_ERROR", "Salasanatiedostoa {0} ei voi lukea." }, 
    { "UCMCLIENT_PERFORMING_CONNECTION_TEST", "Suoritetaan yhteystestiä (PING_SERVER)..." }, 
    { "UCMCLIENT_CONNECTION_TEST_RESPONSE", "Vastaus yhteystestiin (PING_SERVER)..." }, 
    { "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "Yhteystesti onnistui." }, 
    { "UCMCLIENT_UNEXPECTED_USER_ERROR", "Yhteystesti palautti yllättäen käyttäjän {0}." }, 
    { "UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "Oracle WebCenter Content Server -palvelimeen ei saada yhteyttä tai se ei ole käytettävissä." }, 
    { "UCMCLIENT_PERFORMING_DOWNLOAD", "Suoritetaan noutoa (GET_FILE)..." }, 
    { "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "Noudon (GET_FILE) vastaus on NULL." }, 
    { "UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "Content Server vastasi noutopyyntöön (GET_FILE) virheellisillä käsitellyillä tiedoilla." }, 
    { "UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... tiedoston noudon ilmoitettu koko: {0,number} tavua" }, 
    { "UCMCLIENT_DOWNLOAD_STATS", "... tiedoston nouto kesti {0,number} sekuntia, {1,number} tavua luettiin." }, 
    { "UCMCLIENT_DOWNLOAD_SUCCESSFUL", "Nouto onnistui." }, 
    { "UCMCLIENT_PERFORMING_UPLOAD", "Suoritetaan latausta (CHECKIN_UNIVERSAL)..." }, 
    { "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "Latauksen (CHECKIN_UNIVERSAL) vastaus on NULL." }, 
    { "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "Latauspyynnön (CHECKIN_UNIVERSAL) vastausta ei voi käsitellä." }, 
    { "UCMCLIENT_UPLOAD_STATS", "... tiedoston lataus kesti {0,number} sekuntia." }, 
    { "UCMCLIENT_UPLOAD_SUCCESSFUL", "Lataus onnistui." }, 
    { "UCMCLIENT_PERFORMING_CHECKOUT", "Suoritetaan uloskuittausta (CHECKOUT_BY_NAME)..." }, 
    { "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "Uloskuittauksen (CHECKOUT_BY_NAME) vastaus on NULL." }, 
    { "UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "Uloskuittauspyynnön (CHECKOUT_BY_NAME) vastausta ei voi käsitellä." }, 
    { "UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... ohitetaan uloskuittauksen tilakoodi -22." }, 
    { "UCMCLIENT_CHECKOUT_STATS", "... uloskuittaus kesti {0,number} sekuntia." }, 
    { "UCMCLIENT_CHECKOUT_SUCCESSFUL", "Uloskuittaus onnistui." }, 
    { "UCMCLIENT_PERFORMING_SEARCH", "Suoritetaan hakua (GET_SEARCH_RESULTS)..." }, 
    { "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "Vastaus hakuun (GET_SEARCH_RESULTS) on tyhjä." }, 
    { "UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "Hakupyynnön (GET_SEARCH_RESULTS) vastausta ei voi käsitellä." }, 
    { "UCMCLIENT_SEARCH_STATS", "...haku kesti {0,number} sekuntia." }, 
    { "UCMCLIENT_SEARCH_COMPLETED", "Haku on valmis." }, 
    { "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "Content Server -pyynnön käsitellyt tiedot:" }, 
    { "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "Content Server -vastauksen käsitellyt tiedot:" }, 
    { "UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Räätälöity metatietojoukko: {0}={1}." } 

  };

  /**
   * Takes an argument it never reads and always returns the same constant build-information string
   * of comma-separated `key=value` fields.
   */
  public static Object idcVersionInfo(Object arg) {
    // The concatenated literals form a single compile-time constant, including the marked
    // signature field.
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
