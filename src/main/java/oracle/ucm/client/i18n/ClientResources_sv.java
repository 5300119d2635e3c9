/*
 * Supplies the Swedish message texts as a list resource bundle, chosen by ResourceBundle lookup
 * for the "sv" locale from the class name suffix. Its table is read once through getContents into
 * a key map, and missing keys fall back to the parent bundle. The static idcVersionInfo method
 * only returns a fixed string and is not part of the lookup.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

public class ClientResources_sv extends ListResourceBundle
{
	/**
	 * Returns one fixed string of comma-separated name=value pairs whatever argument is passed.
	 * Bundle loading does not use it.
	 */
	public static Object idcVersionInfo(Object o)
	{
		return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";
	}

	/**
	 * Gives ListResourceBundle the same static array on every call, so edits to the array would
	 * change the messages seen by later loads. A null key or value in it makes the first lookup
	 * throw NullPointerException.
	 */
	protected Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Rows must keep exactly the same keys as the other locale tables, because a mistyped key
	 * silently falls back to the parent text. In MessageFormat patterns {0,number} formats a
	 * number, so a download-stats call with 3 and 2048 fills seconds and bytes in that order.
	 * Escaped double quotes print as they are. A lone apostrophe would instead start a quoted
	 * section and swallow the placeholders after it.
	 */
	static final Object contents[][] =
	{
		{ "UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "Angivna programalternativ:"},
		{ "UCMCLIENT_INVALID_OPTION_ERROR", "Ogiltigt programalternativ \"{0}\"."},
		{ "UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "Ogiltigt värde \"{1}\" har angetts för programalternativet \"{0}\"."},
		{ "UCMCLIENT_REQUIRED_OPTION_ERROR", "Programalternativet \"{0}\" måste anges."},
		{ "UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "Alternativet \"{0}\" är inte inställt. Standardalternativet \"{1}\" används."},
		{ "UCMCLIENT_OPTION_TRANSFORMED", "Alternativet \"{0}\" transformerades från \"{1}\" till \"{2}\"."},
		{ "UCMCLIENT_FILE_READ_ERROR", "Kan inte läsa filen \"{0}\"."},
		{ "UCMCLIENT_FILE_WRITE_ERROR", "Kan inte skriva till filen \"{0}\"."},
		{ "UCMCLIENT_LOG_FILE_WRITE_ERROR", "Kan inte skriva till loggfilen \"{0}\"."},
		{ "UCMCLIENT_PASSWORD_FILE_READ_ERROR", "Kan inte läsa lösenordsfilen \"{0}\"."},
		{ "UCMCLIENT_PERFORMING_CONNECTION_TEST", "Utför anslutningstest (PING_SERVER)..."},
		{ "UCMCLIENT_CONNECTION_TEST_RESPONSE", "Svar för anslutningstest (PING_SERVER)..."},
		{ "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "Anslutningstestet har utförts."},
		{ "UCMCLIENT_UNEXPECTED_USER_ERROR", "Anslutningstestet returnerade oväntat användaren \"{0}\"."},
		{ "UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "Oracle WebCenter Content Server kan inte nås eller är inte tillgänglig."},
		{ "UCMCLIENT_PERFORMING_DOWNLOAD", "Nedladdning av (GET_FILE) pågår..."},
		{ "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "Svar för nedladdning av (GET_FILE) är NULL."},
		{ "UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "Innehållsservern svarade på nedladdning av (GET_FILE)-begäran med ett nyttolastfel."},
		{ "UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... rapporterad storlek för nedladdning av fil: {0,number} byte"},
		{ "UCMCLIENT_DOWNLOAD_STATS", "... filnedladdning tog {0,number} sekunder, {1,number} byte lästes."},
		{ "UCMCLIENT_DOWNLOAD_SUCCESSFUL", "Nedladdningen har utförts."},
		{ "UCMCLIENT_PERFORMING_UPLOAD", "Uppladdning av (CHECKIN_UNIVERSAL) pågår..."},
		{ "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "Svar för uppladdning av (CHECKIN_UNIVERSAL) är NULL."},
		{ "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "Svar på uppladdning av (CHECKIN_UNIVERSAL)-begäran kan inte bearbetas."},
		{ "UCMCLIENT_UPLOAD_STATS", "... filuppladdning tog {0,number} sekunder."},
		{ "UCMCLIENT_UPLOAD_SUCCESSFUL", "Uppladdningen har utförts."},
		{ "UCMCLIENT_PERFORMING_CHECKOUT", "Utcheckning av (CHECKOUT_BY_NAME) utförs..."},
		{ "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "Svar på utcheckning av (CHECKOUT_BY_NAME) är NULL."},
		{ "UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "Svar på utcheckning av (CHECKOUT_BY_NAME)-begäran kan inte bearbetas."},
		{ "UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... utcheckningsstatuskoden -22 ignoreras."},
		{ "UCMCLIENT_CHECKOUT_STATS", "... utcheckningen tog {0,number} sekunder."},
		{ "UCMCLIENT_CHECKOUT_SUCCESSFUL", "Utcheckningen har utförts."},
		{ "UCMCLIENT_PERFORMING_SEARCH", "Utför sökning av (GET_SEARCH_RESULTS) ..."},
		{ "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "Svar på sökning av (GET_SEARCH_RESULTS) är NULL."},
		{ "UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "Svar på sökning av (GET_SEARCH_RESULTS)-begäran kan inte bearbetas."},
		{ "UCMCLIENT_SEARCH_STATS", "... sökningen tog {0,number} sekunder."},
		{ "UCMCLIENT_SEARCH_COMPLETED", "Sökningen slutförd."},
		{ "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "Nyttolast för innehållsserverbegäran:"},
		{ "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "Nyttolast för innehållsserversvar:"},
		{ "UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Anpassad metdatauppsättning: \"{0}\"=\"{1}\"." }
	};
}
