/*
 * Supplies the Polish text for the UCM client's log and error messages as a ListResourceBundle
 * keyed by fixed message IDs. The static contents table holds forty key/pattern pairs. getContents
 * hands that table to the ResourceBundle machinery, which builds its own lookup map from it on
 * first use. Callers then fetch a pattern by key and fill its numbered placeholders using
 * java.text.MessageFormat syntax. idcVersionInfo stands apart from lookup and only returns a
 * constant string.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * The _pl suffix lets ResourceBundle.getBundle pick this class for a Polish locale; a key absent
 * here is looked up in the parent bundle of the chain instead.
 */
public class ClientResources_pl extends ListResourceBundle {
	/**
	 * Returns the same static array on every call rather than a copy; ListResourceBundle reads it
	 * once into its own map, and a null key or value there makes that load throw
	 * NullPointerException.
	 */
	protected Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is {key, pattern}, and the patterns follow MessageFormat rules, so a literal
	 * apostrophe would have to be doubled and a literal brace quoted. Placeholder order in the
	 * sentence need not match argument order: for UCMCLIENT_INVALID_OPTION_VALUE_ERROR with
	 * arguments ("mode", "x"), {1} puts "x" ahead of {0}, which puts "mode". {0,number} formats
	 * its argument with the MessageFormat's locale, so digit grouping depends on that locale.
	 * UCMCLIENT_DOWNLOAD_STATS takes seconds as {0} and bytes read as {1}.
	 */
	static final Object[][] contents = {
			{ "UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED",
					"Dostarczono niepoprawne opcje programu:" },
			{ "UCMCLIENT_INVALID_OPTION_ERROR",
					"Niepoprawna opcja \"{0}\" programu." },
			{ "UCMCLIENT_INVALID_OPTION_VALUE_ERROR",
					"Dostarczono niepoprawną wartość \"{1}\" dla opcji \"{0}\" programu." },
			{ "UCMCLIENT_REQUIRED_OPTION_ERROR",
					"Opcja \"{0}\" programu musi zostać dostarczona." },
			{
					"UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION",
					"Nie ustawiono opcji \"{0}\"; zostaje przyjęta domyślna wartość \"{1}\"." },
			{ "UCMCLIENT_OPTION_TRANSFORMED",
					"Opcja \"{0}\" została przekształcona z \"{1}\" w \"{2}\"." },
			{ "UCMCLIENT_FILE_READ_ERROR",
					"Nie można odczytać pliku \"{0}\"." },
			{ "UCMCLIENT_FILE_WRITE_ERROR",
					"Nie można zapisać w pliku \"{0}\"." },
			{ "UCMCLIENT_LOG_FILE_WRITE_ERROR",
					"Nie można zapisać w pliku dziennika \"{0}\"." },
			{ "UCMCLIENT_PASSWORD_FILE_READ_ERROR",
					"Nie można odczytać pliku haseł \"{0}\"." },
			{ "UCMCLIENT_PERFORMING_CONNECTION_TEST",
					"Przeprowadzanie testu połączenia (PING_SERVER) ..." },
			{ "UCMCLIENT_CONNECTION_TEST_RESPONSE",
					"Odpowiedź na test połączenia (PING_SERVER) ..." },
			{ "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL",
					"Test połączenia zakończył się pomyślnie." },
			{
					"UCMCLIENT_UNEXPECTED_USER_ERROR",
					"Test połączenia nieoczekiwanie zwrócił użytkownika \"{0}\"." },
			{
					"UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR",
					"Nie można się połączyć z serwerem Oracle WebCenter Content Server lub jest on niedostępny." },
			{ "UCMCLIENT_PERFORMING_DOWNLOAD", "Pobieranie (GET_FILE)..." },
			{ "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR",
					"Odpowiedź na pobieranie (GET_FILE) ma wartość NULL." },
			{
					"UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR",
					"Content Server odpowiedział na żądanie pobrania (GET_FILE) błędnym ładunkiem." },
			{ "UCMCLIENT_DOWNLOAD_REPORTED_SIZE",
					"... raportowany rozmiar pobierania pliku: {0,number} B" },
			{ "UCMCLIENT_DOWNLOAD_STATS",
					"... pobieranie pliku zajęło {0,number} s, odczytano {1,number} B." },
			{ "UCMCLIENT_DOWNLOAD_SUCCESSFUL", "Pomyślnie pobrano." },
			{ "UCMCLIENT_PERFORMING_UPLOAD", "Wysyłanie (CHECKIN_UNIVERSAL) ..." },
			{ "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR",
					"Odpowiedź na wysyłanie (CHECKIN_UNIVERSAL) ma wartość NULL." },
			{ "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR",
					"Nie można przetworzyć odpowiedzi na żądanie wysłania (CHECKIN_UNIVERSAL)." },
			{ "UCMCLIENT_UPLOAD_STATS",
					"... wysyłanie pliku zajęło {0,number} s." },
			{ "UCMCLIENT_UPLOAD_SUCCESSFUL", "Pomyślnie wysłano." },
			{ "UCMCLIENT_PERFORMING_CHECKOUT",
					"Wyrejestrowywanie (CHECKOUT_BY_NAME) ..." },
			{ "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR",
					"Odpowiedź na wyrejestrowywanie (CHECKOUT_BY_NAME) ma wartość NULL." },
			{
					"UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR",
					"Nie można przetworzyć odpowiedzi na żądanie wyrejestrowania (CHECKOUT_BY_NAME)." },
			{ "UCMCLIENT_CHECKOUT_IGNORE_STATUS22",
					"... ignorowanie kodu statusu wyrejestrowania -22." },
			{ "UCMCLIENT_CHECKOUT_STATS",
					"... wyrejestrowanie zajęło {0,number} s." },
			{ "UCMCLIENT_CHECKOUT_SUCCESSFUL", "Pomyślnie wyrejestrowano." },
			{ "UCMCLIENT_PERFORMING_SEARCH",
					"Wyszukiwanie (GET_SEARCH_RESULTS) ..." },
			{ "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR",
					"Odpowiedź na wyszukiwanie (GET_SEARCH_RESULTS) ma wartość NULL." },
			{
					"UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR",
					"Nie można przetworzyć odpowiedzi na wyszukiwanie (GET_SEARCH_RESULTS)." },
			{ "UCMCLIENT_SEARCH_STATS",
					"... wyszukiwanie zajęło {0,number} s." },
			{ "UCMCLIENT_SEARCH_COMPLETED", "Wyszukiwanie ukończone." },
			{ "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD",
					"Content Server - ładunek żądania:" },
			{ "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD",
					"Content Server - ładunek odpowiedzi:" },
			{
					"UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD",
					"Ustawiono niestandardowe metadane: \"{0}\"=\"{1}\"." } };

	/**
	 * Ignores its argument and returns a fixed comma-separated list of key=value pairs; it plays
	 * no part in message lookup.
	 */
	public static Object idcVersionInfo(Object arg) {
		return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";
	}
}
