/*
 * Supplies Brazilian Portuguese texts for the client's message keys through
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class for the pt_BR locale by
 * its name suffix. On the first lookup it reads the key/text pairs from getContents and then
 * answers each getString call from them. The texts carry MessageFormat-style placeholders such as
 * {0} and {0,number}, which are filled with values at the point of use. A static idcVersionInfo
 * method sits beside the bundle and returns a fixed descriptor string.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * Because the suffix is pt_BR, getBundle falls back first to ClientResources_pt and then to the
 * base ClientResources, where those exist, for any key this class does not define.
 */
public class ClientResources_pt_BR extends ListResourceBundle
{
  /**
   * Each row is a {key, text} pair. Keys must match the ones the client looks up and the ones in
   * the other locale classes, because only the texts are translated. ListResourceBundle rejects a
   * null key or value. Service names in parentheses, such as PING_SERVER or GET_FILE, stay
   * untranslated.
   */
  static final Object[][] contents = {
    {"UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "Opções do programa fornecidas:"},//$NON-NLS-1$
    {"UCMCLIENT_INVALID_OPTION_ERROR", "Opção \"{0}\" do programa inválida."},//$NON-NLS-1$
    {"UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "Valor \"{1}\" inválido fornecido para a opção \"{0}\" do programa."},//$NON-NLS-1$
    {"UCMCLIENT_REQUIRED_OPTION_ERROR", "A opção \"{0}\" do programa deve ser fornecida."},//$NON-NLS-1$
    {"UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "Opção \"{0}\" não definida; opção definida como default para o valor \"{1}\"."},//$NON-NLS-1$
    {"UCMCLIENT_OPTION_TRANSFORMED", "a opção \"{0}\" foi transformada de \"{1}\" para \"{2}\"."},//$NON-NLS-1$
    {"UCMCLIENT_FILE_READ_ERROR", "Não é possível ler o arquivo \"{0}\"."},//$NON-NLS-1$
    {"UCMCLIENT_FILE_WRITE_ERROR", "Não é possível gravar para o arquivo \"{0}\"."},//$NON-NLS-1$
    {"UCMCLIENT_LOG_FILE_WRITE_ERROR", "Não é possível gravar para o arquivo de log \"{0}\"." },//$NON-NLS-1$
    {"UCMCLIENT_PASSWORD_FILE_READ_ERROR", "Não é possível ler o arquivo de senha \"{0}\"." },//$NON-NLS-1$
{"UCMCLIENT_PERFORMING_CONNECTION_TEST", "Executando teste de conexão (PING_SERVER) ..." },//$NON-NLS-1$
{ "UCMCLIENT_CONNECTION_TEST_RESPONSE", "Resposta do teste de conexão (PING_SERVER) ..." },//$NON-NLS-1$
{ "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "Teste de conexão bem-sucedido." },//$NON-NLS-1$
{ "UCMCLIENT_UNEXPECTED_USER_ERROR", "O usuário \"{0}\" retornou um teste de conexão inesperadadamente."},//$NON-NLS-1$
{ "UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "O Oracle WebCenter Content Server não pode ser acessado ou está indisponível." },//$NON-NLS-1$
{ "UCMCLIENT_PERFORMING_DOWNLOAD", "Executando download (GET_FILE) ..." },//$NON-NLS-1$
{ "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "A resposta para download (GET_FILE) é NULL." },//$NON-NLS-1$
{ "UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "O Content Server respondeu à solicitação de download (GET_FILE) com payload de erro." },//$NON-NLS-1$
{ "UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... tamanho de download do arquivo reportado: {0,number} bytes" },//$NON-NLS-1$
{ "UCMCLIENT_DOWNLOAD_STATS", "... o download do arquivo levou {0,number} segundos, {1,number} bytes foram lidos." },//$NON-NLS-1$
{ "UCMCLIENT_DOWNLOAD_SUCCESSFUL", "Download bem-sucedido." },//$NON-NLS-1$
{"UCMCLIENT_PERFORMING_UPLOAD", "Executando upload (CHECKIN_UNIVERSAL) ..." },//$NON-NLS-1$
{"UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "A resposta para upload (CHECKIN_UNIVERSAL) é NULL." },//$NON-NLS-1$
{ "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "A resposta à solicitação de upload (CHECKIN_UNIVERSAL) não pode ser processada." },//$NON-NLS-1$
{ "UCMCLIENT_UPLOAD_STATS", "... o upload do arquivo levou {0,number} segundos." },//$NON-NLS-1$
{ "UCMCLIENT_UPLOAD_SUCCESSFUL", "Upload bem-sucedido." },//$NON-NLS-1$
{"UCMCLIENT_PERFORMING_CHECKOUT", "Executando check-out (CHECKOUT_BY_NAME) ..." },//$NON-NLS-1$
{ "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "A resposta para check-out (CHECKOUT_BY_NAME) é NULL." },//$NON-NLS-1$
{ "UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "A resposta para a solicitação de check-out (CHECKOUT_BY_NAME) não pode ser processada." },//$NON-NLS-1$
{ "UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... ignorando código de status -22 de check-out." },//$NON-NLS-1$
{ "UCMCLIENT_CHECKOUT_STATS", "... o checkout levou {0,number} segundos." },//$NON-NLS-1$
{ "UCMCLIENT_CHECKOUT_SUCCESSFUL", "Check-out bem-sucedido." },//$NON-NLS-1$
{"UCMCLIENT_PERFORMING_SEARCH", "Efetuando a pesquisa (GET_SEARCH_RESULTS) ..." },//$NON-NLS-1$
{ "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "A resposta à pesquisa (GET_SEARCH_RESULTS) é NULA." },//$NON-NLS-1$
{ "UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "A resposta à solicitação de pesquisa (GET_SEARCH_RESULTS) não pode ser processada." },//$NON-NLS-1$
{ "UCMCLIENT_SEARCH_STATS", "... a pesquisa levou {0,number} segundos." },//$NON-NLS-1$
{ "UCMCLIENT_SEARCH_COMPLETED", "Pesquisa concluída." },//$NON-NLS-1$
{ "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "Payload da solicitação do Content Server:" },//$NON-NLS-1$
{ "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "Payload de resposta do Content Server:" },//$NON-NLS-1$
{ "UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Conjunto de metadados personalizado: \"{0}\"=\"{1}\"." }//$NON-NLS-1$
  };

  /**
   * Returns the same constant string on every call, whatever the argument. The string is a
   * comma-separated list of key=value pairs.
   */
  public static Object idcVersionInfo(Object dummyCtx) {
    return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";//$NON-NLS-1$
  }

  /**
   * Hands ListResourceBundle the shared static array itself, which it reads once to build its key
   * lookup.
   */
  protected Object[][] getContents()
  {
    return contents;
  }
}
