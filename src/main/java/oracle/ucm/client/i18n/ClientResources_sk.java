/*
 * Supplies the Slovak message texts as a list resource bundle. ResourceBundle lookup picks this
 * class for the "sk" locale from its name suffix, calls getContents once to build its key map, and
 * then returns each message by key. Keys absent from the table are resolved through the parent
 * bundle chain. The static idcVersionInfo method plays no part in that lookup.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

public class ClientResources_sk extends ListResourceBundle
{
	/**
	 * Ignores its argument and always returns the same constant string of comma-separated
	 * name=value pairs; ListResourceBundle never calls it, so it has no effect on any message
	 * text.
	 */
	public static Object idcVersionInfo(Object o)
	{
		return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";
	}

	/**
	 * Returns the shared static table itself, not a copy, so the array must stay unchanged.
	 * ListResourceBundle reads it on the first key lookup and throws NullPointerException if any
	 * key or value in it is null.
	 */
	protected Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each row pairs a key with its Slovak text, and the keys must match those the client requests
	 * in every locale. Placeholders use MessageFormat syntax, so {0,number} prints a count with
	 * locale digit grouping. The index, not its position, selects the argument: in the
	 * invalid-value message {1} is the value and {0} the option. A single apostrophe added to a
	 * text would be taken as a quote mark unless it is doubled.
	 */
	static final Object contents[][] =
	{
		{ "UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "Definované voľby programu:"},
		{ "UCMCLIENT_INVALID_OPTION_ERROR", "Neplatná voľba programu \"{0}\"."},
		{ "UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "Neplatná hodnota \"{1}\" zadaná pre voľbu programu \"{0}\"."},
		{ "UCMCLIENT_REQUIRED_OPTION_ERROR", "Je potrebné zadať voľbu programu \"{0}\"."},
		{ "UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "Voľba \"{0}\" nie je nastavená. Pre voľbu sa nastaví predvolená hodnota \"{1}\"."},
		{ "UCMCLIENT_OPTION_TRANSFORMED", "Voľba \"{0}\" sa zmenila z \"{1}\" na \"{2}\"."},
		{ "UCMCLIENT_FILE_READ_ERROR", "Súbor \"{0}\" nie je možné prečítať."},
		{ "UCMCLIENT_FILE_WRITE_ERROR", "Do súboru \"{0}\" nie je možné zapisovať."},
		{ "UCMCLIENT_LOG_FILE_WRITE_ERROR", "Do protokolového súboru \"{0}\" nie je možné zapisovať."},
		{ "UCMCLIENT_PASSWORD_FILE_READ_ERROR", "Súbor hesiel \"{0}\" nie je možné prečítať."},
		{ "UCMCLIENT_PERFORMING_CONNECTION_TEST", "Vykonáva sa test pripojenia (PING_SERVER) ..."},
		{ "UCMCLIENT_CONNECTION_TEST_RESPONSE", "Odozva na test pripojenia (PING_SERVER) ..."},
		{ "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "Test pripojenia bol úspešný."},
		{ "UCMCLIENT_UNEXPECTED_USER_ERROR", "Test pripojenia neočakávane vrátil používateľa \"{0}\"."},
		{ "UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "Oracle WebCenter Content Server nemožno kontaktovať alebo je nedostupný."},
		{ "UCMCLIENT_PERFORMING_DOWNLOAD", "Vykonáva sa prevzatie (GET_FILE) ..."},
		{ "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "Odozva na prevzatie (GET_FILE) je NULL."},
		{ "UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "Content Server odpovedal na požiadavku na prevzatie (GET_FILE) s chybovými dátami payload."},
		{ "UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... ohlásená veľkosť prevzatia súboru: {0,number} B"},
		{ "UCMCLIENT_DOWNLOAD_STATS", "... prevzatie súboru trvalo {0,number} s, prečítané bajty: {1,number}."},
		{ "UCMCLIENT_DOWNLOAD_SUCCESSFUL", "Prevzatie bolo úspešné."},
		{ "UCMCLIENT_PERFORMING_UPLOAD", "Vykonáva sa odovzdanie (CHECKIN_UNIVERSAL) ..."},
		{ "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "Odozva na odovzdanie (CHECKIN_UNIVERSAL) je NULL."},
		{ "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "Odozvu na požiadavku odovzdania (CHECKIN_UNIVERSAL) nie je možné spracovať."},
		{ "UCMCLIENT_UPLOAD_STATS", "... odovzdanie súboru trvalo {0,number} s."},
		{ "UCMCLIENT_UPLOAD_SUCCESSFUL", "Odovzdanie bolo úspešné."},
		{ "UCMCLIENT_PERFORMING_CHECKOUT", "Vykonáva sa odregistrovanie (CHECKOUT_BY_NAME) ..."},
		{ "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "Odozva na odregistrovanie (CHECKOUT_BY_NAME) je NULL."},
		{ "UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "Odozvu na požiadavku odregistrovania (CHECKOUT_BY_NAME) nie je možné spracovať."},
		{ "UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... ignoruje sa kód stavu odregistrovania -22."},
		{ "UCMCLIENT_CHECKOUT_STATS", "... odregistrovanie trvalo {0,number} s."},
		{ "UCMCLIENT_CHECKOUT_SUCCESSFUL", "Odregistrovanie bolo úspešné."},
		{ "UCMCLIENT_PERFORMING_SEARCH", "Prebieha vyhľadávanie (GET_SEARCH_RESULTS) ..."},
		{ "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "Odozva na vyhľadávanie (GET_SEARCH_RESULTS) je NULL."},
		{ "UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "Odozvu na požiadavku vyhľadávania (GET_SEARCH_RESULTS) nie je možné spracovať."},
		{ "UCMCLIENT_SEARCH_STATS", "... vyhľadávanie trvalo {0,number} s."},
		{ "UCMCLIENT_SEARCH_COMPLETED", "Vyhľadávanie bolo dokončené."},
		{ "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "Dáta payload požiadavky servera Content Server:"},
		{ "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "Dáta payload odozvy servera Content Server:"},
		{ "UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Vlastná množina metadát: \"{0}\"=\"{1}\"." }

	};
}
