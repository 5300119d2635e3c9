/*
 * Supplies Turkish text for the client's messages as a ListResourceBundle. The JDK's
 * ResourceBundle lookup calls getContents once, builds a key-to-string map from the returned pairs
 * and serves getString calls from that map. Each key names a message the client formats, and each
 * value is a pattern whose numbered placeholders are filled from the caller's arguments. The
 * static idcVersionInfo method is separate from lookup and only returns a fixed descriptor string.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * The _tr suffix makes ResourceBundle.getBundle choose this class for a Turkish locale, and a key
 * absent here is looked up in the parent bundle of the chain.
 */
public class ClientResources_tr extends ListResourceBundle
{

  /**
   * Each row pairs a key with a pattern, and the key must match exactly what the caller asks for.
   * A null key makes the first lookup throw NullPointerException, and a repeated key keeps the
   * later row. Placeholders bind by index, not by position in the text, so {0} and {1} can sit in
   * whatever order Turkish word order needs. With {0,number}, an argument such as 1234567 is
   * printed with the locale's digit grouping. The file holds non-ASCII letters directly, so the
   * compiler must read it in the encoding it was saved in.
   */
  static final Object[][] contents =
  {
  { "UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED",               "Sağlanan program seçenekleri:" },
  { "UCMCLIENT_INVALID_OPTION_ERROR",                   "Geçersiz program seçeneği \"{0}\"." },
  { "UCMCLIENT_INVALID_OPTION_VALUE_ERROR",             "\"{0}\" program seçeneği için geçersiz değer \"{1}\" sağlandı." },
  { "UCMCLIENT_REQUIRED_OPTION_ERROR",                  "\"{0}\" program seçeneği sağlanmalıdır." },
  { "UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION",            "\"{0}\" seçeneği ayarlanmadı; seçenek için \"{1}\" öndeğeri kullanılacak." },
  { "UCMCLIENT_OPTION_TRANSFORMED",                     "\"{0}\" seçeneği  \"{1}\" yerine \"{2}\" olarak dönüştürüldü." },
  { "UCMCLIENT_FILE_READ_ERROR",                        "\"{0}\" dosyası okunamıyor." },
  { "UCMCLIENT_FILE_WRITE_ERROR",                       "\"{0}\" dosyasına yazılamıyor." },
  { "UCMCLIENT_LOG_FILE_WRITE_ERROR",                   "\"{0}\" günlük dosyasına yazılamıyor." },
  { "UCMCLIENT_PASSWORD_FILE_READ_ERROR",               "\"{0}\" parola dosyası okunamıyor." },
  { "UCMCLIENT_PERFORMING_CONNECTION_TEST",             "Bağlantı testi yapılıyor (PING_SERVER) ..." },
  { "UCMCLIENT_CONNECTION_TEST_RESPONSE",               "Bağlantı testi yanıtı (PING_SERVER) ..." },
  { "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL",             "Bağlantı testi başarılı." },
  { "UCMCLIENT_UNEXPECTED_USER_ERROR",                  "Bağlantı testi sonucunda beklenmeyen kullanıcı \"{0}\" döndürüldü." },
  { "UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR",       "Oracle WebCenter Content Server kullanılamıyor veya erişim sağlanamıyor." },
  { "UCMCLIENT_PERFORMING_DOWNLOAD",                    "İndiriliyor (GET_FILE) ..." },
  { "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR",           "İndirme (GET_FILE) yanıtı BOŞ." },
  { "UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR",   "Content Server indirme (GET_FILE) isteğine hata işlenmiş bilgisiyle yanıt verdi." },
  { "UCMCLIENT_DOWNLOAD_REPORTED_SIZE",                 "... dosya indirmesi tarafından bildirilen boyut: {0,number} bayt" },
  { "UCMCLIENT_DOWNLOAD_STATS",                         "... dosya indirme işlemi {0,number} saniye sürdü, {1,number} bayt okundu." },
  { "UCMCLIENT_DOWNLOAD_SUCCESSFUL",                    "İndirme başarılı." },
  { "UCMCLIENT_PERFORMING_UPLOAD",                      "Karşıya yükleniyor (CHECKIN_UNIVERSAL) ..." },
  { "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR",             "Karşıya yükleme (CHECKIN_UNIVERSAL) yanıtı BOŞ." },
  { "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR",     "Karşıya yükleme (CHECKIN_UNIVERSAL) isteği yanıtı işlenemiyor." },
  { "UCMCLIENT_UPLOAD_STATS",                           "... dosya karşıya yükleme işlemi {0,number} saniye sürdü." },
  { "UCMCLIENT_UPLOAD_SUCCESSFUL",                      "Karşıya yükleme başarılı." },
  { "UCMCLIENT_PERFORMING_CHECKOUT",                    "Teslim alınıyor (CHECKOUT_BY_NAME) ..." },
  { "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR",           "Teslim alma (CHECKOUT_BY_NAME) yanıtı BOŞ." },
  { "UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR",   "Teslim alma (CHECKOUT_BY_NAME) isteği yanıtı işlenemiyor." },
  { "UCMCLIENT_CHECKOUT_IGNORE_STATUS22",               "... teslim alma statü kodu -22 yoksayılıyor." },
  { "UCMCLIENT_CHECKOUT_STATS",                         "... teslim alma işlemi {0,number} saniye sürdü." },
  { "UCMCLIENT_CHECKOUT_SUCCESSFUL",                    "Teslim alma başarılı." },
  { "UCMCLIENT_PERFORMING_SEARCH",                      "Arama yapılıyor (GET_SEARCH_RESULTS) ..." },
  { "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR",             "Yapılan aramayla ilgili (GET_SEARCH_RESULTS) alınan yanıt boş (NULL)." },
  { "UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR",     "Arama (GET_SEARCH_RESULTS) isteği yanıtı işlenemiyor." },
  { "UCMCLIENT_SEARCH_STATS",                           "... arama işlemi {0,number} saniye sürdü." },
  { "UCMCLIENT_SEARCH_COMPLETED",                       "Arama tamamlandı." },
  { "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD",         "Content Server isteği işlenmiş bilgisi:" },
  { "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD",        "Content Server yanıtı işlenmiş bilgisi:" },
  { "UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Özel meta veri kümesi: \"{0}\"=\"{1}\"." }
  };

  /**
   * Returns a constant descriptor string and never reads its argument, so any value, null
   * included, gives the same result.
   */
  public static Object idcVersionInfo(Object obj)
  {
    return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";
  }
  
  /**
   * ListResourceBundle calls this on the first lookup to build its map. It returns the static
   * table itself rather than a copy.
   */
  protected Object[][] getContents()
  {
    return contents;
  }

}
