/*
 * Supplies the Dutch message texts for the client as a java.util.ListResourceBundle, with the same
 * keys as the Korean bundle. ResourceBundle.getBundle chooses it by the _nl suffix when a Dutch
 * locale is requested. It reads the key/text pairs through getContents into its own lookup table,
 * and later getString or getObject calls are answered from there. Callers pass each text to
 * MessageFormat with arguments in the order the key implies, and the pattern places them.
 * idcVersionInfo is not part of that lookup and only returns a constant.
 */
package oracle.ucm.client.i18n;

/**
 * Subclassing ListResourceBundle means the key table is the only thing this class defines. Lookup,
 * key enumeration and parent fallback are inherited.
 */
public class ClientResources_nl extends java.util.ListResourceBundle
{
    @Override
	protected Object[][] getContents()
    {
        return contents;
    }

    /**
     * Rows are two-element pairs: a String key followed by the Dutch text. A placeholder's
     * position in the text need not follow its index. The invalid-value text puts {1} before {0},
     * so option "mode" with value "x" yields Ongeldige waarde "x" opgegeven voor programmaoptie
     * "mode". The {0,number} placeholders in the stats texts use Dutch number formatting for
     * durations and byte counts.
     */
    static final Object contents[][] =
    {
		// Start of text
        { "UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "Opgegeven programmaopties:" },
        { "UCMCLIENT_INVALID_OPTION_ERROR", "Ongeldige programmaoptie \"{0}\"" },
        { "UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "Ongeldige waarde \"{1}\" opgegeven voor programmaoptie \"{0}\"." },
        { "UCMCLIENT_REQUIRED_OPTION_ERROR", "Programmaoptie \"{0}\" moet worden opgegeven." },
        { "UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "Optie \"{0}\" is niet ingesteld; de standaardwaarde \"{1}\" wordt gebruikt." },
        { "UCMCLIENT_OPTION_TRANSFORMED", "De optie \"{0}\" is getransformeerd van \"{1}\" in \"{2}\"." },
        { "UCMCLIENT_FILE_READ_ERROR", "Bestand \"{0}\" kan niet worden gelezen." },
        { "UCMCLIENT_FILE_WRITE_ERROR", "Er kan niet worden geschreven naar het bestand \"{0}\"." },
        { "UCMCLIENT_LOG_FILE_WRITE_ERROR", "Er kan niet worden geschreven naar het logbestand \"{0}\"." },
        { "UCMCLIENT_PASSWORD_FILE_READ_ERROR", "Wachtwoordbestand \"{0}\" kan niet worden gelezen." },
        { "UCMCLIENT_PERFORMING_CONNECTION_TEST", "Verbindingstest wordt uitgevoerd (PING_SERVER) ..." },
        { "UCMCLIENT_CONNECTION_TEST_RESPONSE", "Respons voor verbindingstest (PING_SERVER) ..." },
        { "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "Verbindingstest is geslaagd." },
        { "UCMCLIENT_UNEXPECTED_USER_ERROR", "De verbindingstest heeft onverwachts gebruiker \"{0}\" geretourneerd." },
        { "UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "Oracle WebCenter Content Server is onbereikbaar of is niet beschikbaar." },
        { "UCMCLIENT_PERFORMING_DOWNLOAD", "Download wordt uitgevoerd (GET_FILE) ..." },
        { "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "Respons op download (GET_FILE) is NULL." },
        { "UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "Content Server heeft op de downloadaanvraag (GET_FILE) gereageerd met een foutpayload." },
        { "UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... gerapporteerde grootte bestandsdownload: {0,number} bytes" },
        { "UCMCLIENT_DOWNLOAD_STATS", "... bestandsdownload duurde {0,number} seconden; {1,number} bytes gelezen." },
        { "UCMCLIENT_DOWNLOAD_SUCCESSFUL", "Downloaden is geslaagd." },
        { "UCMCLIENT_PERFORMING_UPLOAD", "Uploaden wordt uitgevoerd (CHECKIN_UNIVERSAL) ..." },
        { "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "Respons op uploaden (CHECKIN_UNIVERSAL) is NULL." },
        { "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "Respons op uploadaanvraag (CHECKIN_UNIVERSAL) kan niet worden verwerkt." },
        { "UCMCLIENT_UPLOAD_STATS", "... bestandsupload duurde {0,number} seconden." },
        { "UCMCLIENT_UPLOAD_SUCCESSFUL", "Uploaden is geslaagd." },
        { "UCMCLIENT_PERFORMING_CHECKOUT", "Uitchecken wordt uitgevoerd (CHECKOUT_BY_NAME) ..." },
        { "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "Respons op uitchecken (CHECKOUT_BY_NAME) is NULL." },
        { "UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "Respons op uitchecken (CHECKOUT_BY_NAME) kan niet worden verwerkt." },
        { "UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... uitcheckstatuscode -22 wordt genegeerd." },
        { "UCMCLIENT_CHECKOUT_STATS", "... uitchecken duurde {0,number} seconden." },
        { "UCMCLIENT_CHECKOUT_SUCCESSFUL", "Uitchecken is geslaagd." },
        { "UCMCLIENT_PERFORMING_SEARCH", "Zoekopdracht wordt uitgevoerd (GET_SEARCH_RESULTS) ..." },
        { "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "Respons op zoekopdracht (GET_SEARCH_RESULTS) is NULL." },
        { "UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "Respons op aanvraag van zoekopdracht (GET_SEARCH_RESULTS) kan niet worden verwerkt." },
        { "UCMCLIENT_SEARCH_STATS", "... zoekopdracht duurde {0,number} seconden." },
        { "UCMCLIENT_SEARCH_COMPLETED", "Zoekopdracht is voltooid." },
        { "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "Payload Content Server aanvraag:" },
        { "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "Payload Content Server respons:" },
        { "UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Aangepaste metagegevens ingesteld: \"{0}\"=\"{1}\"." },
		// End of text
    };

    /**
     * Returns the same constant no matter what arg is, including null.
     */
    public static java.lang.Object idcVersionInfo(java.lang.Object arg)
    {
      // The value is a comma-separated run of name=value pairs and matches the Korean bundle's
      // string exactly.
      return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";
    }
}
