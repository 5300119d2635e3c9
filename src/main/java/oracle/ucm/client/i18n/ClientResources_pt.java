/*
 * Holds the Portuguese wording of the same forty UCM client messages as the Polish bundle, under
 * identical keys, so either class can answer a lookup for a given message ID. ResourceBundle
 * obtains the table through getContents and turns it into a key-to-pattern map once. The client
 * then formats the chosen pattern with its arguments following MessageFormat syntax. The version
 * method at the end is unrelated to lookup and just returns a constant.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * Picked by ResourceBundle.getBundle for Portuguese locales through the _pt name suffix. Keys not
 * found in this table resolve through the parent bundle, and if no bundle in the chain has them,
 * getString throws MissingResourceException.
 */
public class ClientResources_pt extends ListResourceBundle {
	/**
	 * Hands over the shared static table itself. Because ListResourceBundle caches its map after
	 * the first load, changing the array later would not alter messages already served from that
	 * bundle instance.
	 */
	protected Object[][] getContents() {
		return contents;
	}

	/**
	 * Every row pairs a message key with a pattern whose placeholders are zero-based argument
	 * indexes. UCMCLIENT_OPTION_TRANSFORMED needs three arguments: with ("port", "80", "8080") it
	 * reads A opção "port" foi transformada de "80" em "8080". Double quotes are plain text to
	 * MessageFormat, but a single apostrophe would start quoting and must be written twice. The
	 * -22 in UCMCLIENT_CHECKOUT_IGNORE_STATUS22 is literal text, not a placeholder, so that entry
	 * takes no arguments.
	 */
	static final Object[][] contents = {
			{ "UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED",
					"Opções do programa fornecidas:" },
			{ "UCMCLIENT_INVALID_OPTION_ERROR",
					"A opção do programa \"{0}\" é inválida." },
			{ "UCMCLIENT_INVALID_OPTION_VALUE_ERROR",
					"Foi fornecido um valor inválido \"{1}\" para a opção do programa \"{0}\"." },
			{ "UCMCLIENT_REQUIRED_OPTION_ERROR",
					"É necessário fornecer a opção do programa \"{0}\"." },
			{ "UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION",
					"A opção \"{0}\" não foi definida; a assumir por omissão o valor \"{1}\" para a opção." },
			{ "UCMCLIENT_OPTION_TRANSFORMED",
					"A opção \"{0}\" foi transformada de \"{1}\" em \"{2}\"." },
			{ "UCMCLIENT_FILE_READ_ERROR",
					"Não é possível ler o ficheiro \"{0}\"." },
			{ "UCMCLIENT_FILE_WRITE_ERROR",
					"Não é possível escrever no ficheiro \"{0}\"." },
			{ "UCMCLIENT_LOG_FILE_WRITE_ERROR",
					"Não é possível escrever no ficheiro de diário \"{0}\"." },
			{ "UCMCLIENT_PASSWORD_FILE_READ_ERROR",
					"Não é possível ler o ficheiro de senhas \"{0}\"." },
			{ "UCMCLIENT_PERFORMING_CONNECTION_TEST",
					"A efetuar o teste de ligação (PING_SERVER)..." },
			{ "UCMCLIENT_CONNECTION_TEST_RESPONSE",
					"Resposta do teste de ligação (PING_SERVER)..." },
			{ "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL",
					"Ligação testada com êxito." },
			{
					"UCMCLIENT_UNEXPECTED_USER_ERROR",
					"O teste da ligação devolveu inesperadamente o utilizador \"{0}\"." },
			{
					"UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR",
					"Não é possível ter acesso ao Oracle WebCenter Content Server ou não está disponível." },
			{ "UCMCLIENT_PERFORMING_DOWNLOAD",
					"A efetuar a exportação (GET_FILE)..." },
			{ "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR",
					"A resposta à exportação (GET_FILE) é NULL." },
			{
					"UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR",
					"O Content Server respondeu ao pedido de exportação (GET_FILE) com um payload de erro." },
			{ "UCMCLIENT_DOWNLOAD_REPORTED_SIZE",
					"... dimensão comunicada da exportação do ficheiro: {0,number} bytes" },
			{
					"UCMCLIENT_DOWNLOAD_STATS",
					"... a exportação do ficheiro demorou {0,number} segundos; foram lidos {1,number} bytes." },
			{ "UCMCLIENT_DOWNLOAD_SUCCESSFUL", "Exportação com êxito." },
			{ "UCMCLIENT_PERFORMING_UPLOAD",
					"A efetuar a importação (CHECKIN_UNIVERSAL)..." },
			{ "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR",
					"A resposta à importação (CHECKIN_UNIVERSAL) é NULL." },
			{
					"UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR",
					"Não é possível processar a resposta ao pedido de importação (CHECKIN_UNIVERSAL)." },
			{ "UCMCLIENT_UPLOAD_STATS",
					"... a importação do ficheiro demorou {0,number} segundos." },
			{ "UCMCLIENT_UPLOAD_SUCCESSFUL", "Importação com êxito." },
			{ "UCMCLIENT_PERFORMING_CHECKOUT",
					"A efetuar o registo de saída (CHECKOUT_BY_NAME)..." },
			{ "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR",
					"A resposta ao registo de saída (CHECKOUT_BY_NAME) é NULL." },
			{
					"UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR",
					"Não é possível processar a resposta ao pedido de registo de saída (CHECKOUT_BY_NAME)." },
			{ "UCMCLIENT_CHECKOUT_IGNORE_STATUS22",
					"... a ignorar o código de estado do registo de saída -22." },
			{ "UCMCLIENT_CHECKOUT_STATS",
					"... o registo de saída demorou {0,number} segundos." },
			{ "UCMCLIENT_CHECKOUT_SUCCESSFUL", "Registo de saída com êxito." },
			{ "UCMCLIENT_PERFORMING_SEARCH",
					"A efetuar a pesquisa (GET_SEARCH_RESULTS)..." },
			{ "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR",
					"A resposta à pesquisa (GET_SEARCH_RESULTS) é NULL." },
			{
					"UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR",
					"Não é possível processar a resposta ao pedido de pesquisa (GET_SEARCH_RESULTS)." },
			{ "UCMCLIENT_SEARCH_STATS",
					"... a pesquisa demorou {0,number} segundos." },
			{ "UCMCLIENT_SEARCH_COMPLETED", "A pesquisa foi concluída." },
			{ "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD",
					"Payload do pedido do Content Server:" },
			{ "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD",
					"Payload da resposta do Content Server:" },
			{
					"UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD",
					"Conjunto de metadados personalizados: \"{0}\"=\"{1}\"." } };

	/**
	 * Static and independent of the bundle contents; the argument is never read and each call
	 * returns the same literal.
	 */
	public static Object idcVersionInfo(Object arg) {
		return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";
	}
}
