/*
 * Supplies the Spanish text for the client's console and log messages as a ListResourceBundle.
 * `ResourceBundle.getBundle` selects this class for a Spanish locale by its `_es` suffix, and
 * looks up any key absent here in the parent bundle for the same base name. Each key pairs with a
 * pattern in `java.text.MessageFormat` syntax. A caller passes arguments by index, so `{0}`, `{1}`
 * and `{1,number}` must keep the same meaning in every language.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * Keys are read through `getString` or `getObject` on a bundle instance. The parent class loads
 * the key/value pairs once, on first lookup, and keeps them in its own map.
 */
public class ClientResources_es extends ListResourceBundle {
  @Override
  protected Object[][] getContents() {
    // Returns the shared static array itself, without a copy. Since the library reads it only when
    // it first builds its lookup map, editing the array after that point does not change what
    // lookups return.
    return contents;
  }

  /**
   * Each row is a two-element `{key, text}` pair, and the keys must stay identical across the
   * locale classes. Argument order is fixed by index rather than by position in the sentence. In
   * `UCMCLIENT_INVALID_OPTION_VALUE_ERROR`, for example, the Spanish text names the value `{1}`
   * before the option `{0}`. Given the arguments `("port", "abc")`, it still reads `valor no
   * válido "abc" … opción de programa "port"`. The `\"` is only a Java escape and prints a plain
   * double quote.
   */
  static final Object[][] contents =
  { { "UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "Opciones suministradas del programa:" }, 
    { "UCMCLIENT_INVALID_OPTION_ERROR", "Opción de programa \"{0}\" no válida." }, 
    { "UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "Se ha proporcionado el valor no válido \"{1}\" para la opción de programa \"{0}\"." }, 
    { "UCMCLIENT_REQUIRED_OPTION_ERROR", "Se debe proporcionar la opción de programa \"{0}\"." }, 
    { "UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "No se ha definido la opción \"{0}\"; se establecerá por defecto al valor \"{1}\"." }, 
    { "UCMCLIENT_OPTION_TRANSFORMED", "La opción \"{0}\" ha pasado de \"{1}\" a \"{2}\"." }, 
    { "UCMCLIENT_FILE_READ_ERROR", "El archivo \"{0}\" no se puede leer." }, 
    { "UCMCLIENT_FILE_WRITE_ERROR", "No se puede escribir en el archivo \"{0}\"." }, 
    { "UCMCLIENT_LOG_FILE_WRITE_ERROR", "No se puede escribir en el archivo log \"{0}\"." }, 
    { "UCMCLIENT_PASSWORD_FILE_READ_ERROR", "No se puede leer el archivo de contraseña \"{0}\"." }, 
    { "UCMCLIENT_PERFORMING_CONNECTION_TEST", "Se está realizando la prueba de conexión (PING_SERVER)..." }, 
    { "UCMCLIENT_CONNECTION_TEST_RESPONSE", "Respuesta para la prueba de conexión (PING_SERVER)..." }, 
    { "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "Prueba de conexión correcta." }, 
    { "UCMCLIENT_UNEXPECTED_USER_ERROR", "La prueba de conexión ha devuelto de forma inesperada el usuario \"{0}\"." }, 
    { "UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "No se puede acceder a Oracle WebCenter Content Server o no está disponible." }, 
    { "UCMCLIENT_PERFORMING_DOWNLOAD", "Se está realizando la descarga (GET_FILE)..." }, 
    { "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "La respuesta para descargar (GET_FILE) es NULL." }, 
    { "UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "El servidor de contenido ha respondido a la solicitud de descarga (GET_FILE) con una carga útil de error." }, 
    { "UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... tamaño notificado de descarga del archivo: {0,number} bytes" }, 
    { "UCMCLIENT_DOWNLOAD_STATS", "... la descarga del archivo tardó {0,number} segundos; se han leído {1,number} bytes." }, 
    { "UCMCLIENT_DOWNLOAD_SUCCESSFUL", "Descarga correcta." }, 
    { "UCMCLIENT_PERFORMING_UPLOAD", "Se está realizando la carga (CHECKIN_UNIVERSAL)..." }, 
    { "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "La respuesta para cargar (CHECKIN_UNIVERSAL) es NULL." }, 
    { "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "La respuesta para cargar la solicitud (CHECKIN_UNIVERSAL) no se puede procesar." }, 
    { "UCMCLIENT_UPLOAD_STATS", "... la carga del archivo tardó {0,number} segundos." }, 
    { "UCMCLIENT_UPLOAD_SUCCESSFUL", "Carga correcta." }, 
    { "UCMCLIENT_PERFORMING_CHECKOUT", "Se está realizando la desprotección (CHECKOUT_BY_NAME)..." }, 
    { "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "La respuesta para desproteger (CHECKOUT_BY_NAME) es NULL." }, 
    { "UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "La respuesta para desproteger la solicitud (CHECKOUT_BY_NAME) no se puede procesar." }, 
    { "UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... se va a ignorar el código de estado de desprotección -22." }, 
    { "UCMCLIENT_CHECKOUT_STATS", "... la desprotección tardó {0,number} segundos." }, 
    { "UCMCLIENT_CHECKOUT_SUCCESSFUL", "Desprotección realizada correctamente." }, 
    { "UCMCLIENT_PERFORMING_SEARCH", "Realizando búsqueda (GET_SEARCH_RESULTS)..." }, 
    { "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "La respuesta a la búsqueda (GET_SEARCH_RESULTS) es NULL." }, 
    { "UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "La respuesta a la solicitud de búsqueda (GET_SEARCH_RESULTS) no se puede procesar." }, 
    { "UCMCLIENT_SEARCH_STATS", "... la búsqueda ha tardado {0,number} segundos." }, 
    { "UCMCLIENT_SEARCH_COMPLETED", "Búsqueda terminada." }, 
    { "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "Carga útil de solicitud del servidor de contenido:" }, 
    { "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "Carga útil de respuesta del servidor de contenido:" }, 
    { "UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Juego de metadatos personalizado: \"{0}\"=\"{1}\"." } 

  };

  /**
   * Ignores its argument and returns the same fixed string on every call. The string is a
   * comma-separated list of `key=value` fields describing the build, with a signature field
   * between the `%%idcsig:` and `:idcsig%%` markers.
   */
  public static Object idcVersionInfo(Object arg) {
    // The adjacent literals are joined at compile time into one constant, so no concatenation runs
    // on each call.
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
