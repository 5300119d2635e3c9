package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * This is the base (i.e., default) class that represents locale-specific data.
 * Subclasses will contain locale-specific data like strings, string arrays, 
 * images, and so forth.
 */
public class ClientResources extends ListResourceBundle
{
	@Override
	protected Object[][] getContents() 
	{
		return contents;
	}
	
	static final Object[][] contents =
	{
		// Message format:
		//   Key name prefix - UCMCLIENT_, denotes the UCMClient application
		//   Key name suffix - _xxx_yyy, xxx = sub-category, yyy = specific entity
		//   Values          - constants, constant: variable
		{"UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "Program options supplied:"},
		
		{"UCMCLIENT_INVALID_OPTION_ERROR", "Invalid program option \"{0}\"."},
		{"UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "Invalid value \"{1}\" provided for program option \"{0}\"."},
		{"UCMCLIENT_REQUIRED_OPTION_ERROR", "Program option \"{0}\" must be provided."},
		
		{"UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "\"{0}\" option not set; defaulting option to value \"{1}\"."},
		{"UCMCLIENT_OPTION_TRANSFORMED", "\"{0}\" option was transformed from \"{1}\" to \"{2}\"."},
			
		{"UCMCLIENT_FILE_READ_ERROR", "File \"{0}\" cannot be read."},
		{"UCMCLIENT_FILE_WRITE_ERROR", "File \"{0}\" cannot be written to."},
		{"UCMCLIENT_LOG_FILE_WRITE_ERROR", "Log file \"{0}\" cannot be written to."},
		{"UCMCLIENT_PASSWORD_FILE_READ_ERROR", "Password file \"{0}\" cannot be read."},
		
		{"UCMCLIENT_PERFORMING_CONNECTION_TEST", "Performing connection test (PING_SERVER) ..."},
		{"UCMCLIENT_CONNECTION_TEST_RESPONSE", "Response for connection test (PING_SERVER) ..."},
		{"UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "Connection test successful."},
		{"UCMCLIENT_UNEXPECTED_USER_ERROR", "Connection test unexpectedly returned user \"{0}\"."},
		{"UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "Oracle WebCenter Content Server cannot be reached or is unavailable."},
		
		{"UCMCLIENT_PERFORMING_DOWNLOAD", "Performing download (GET_FILE) ..."},
		{"UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "Response to download (GET_FILE) is NULL."},
		{"UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "Content Server responded to download (GET_FILE) request with an error payload."},
		{"UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... file download reported size: {0,number} bytes"},
		{"UCMCLIENT_DOWNLOAD_STATS", "... file download took {0,number} seconds, {1,number} bytes were read."},
		{"UCMCLIENT_DOWNLOAD_SUCCESSFUL", "Download successful."},
		
		{"UCMCLIENT_PERFORMING_UPLOAD", "Performing upload (CHECKIN_UNIVERSAL) ..."},
		{"UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "Response to upload (CHECKIN_UNIVERSAL) is NULL."},
		{"UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "Response to upload (CHECKIN_UNIVERSAL) request cannot be processed."},
		{"UCMCLIENT_UPLOAD_STATS", "... file upload took {0,number} seconds."},
		{"UCMCLIENT_UPLOAD_SUCCESSFUL", "Upload successful."},
		
		{"UCMCLIENT_PERFORMING_CHECKOUT", "Performing checkout (CHECKOUT_BY_NAME) ..."},
		{"UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "Response to checkout (CHECKOUT_BY_NAME) is NULL."},
		{"UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "Response to checkout (CHECKOUT_BY_NAME) request cannot be processed."},
		{"UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... ignoring checkout status code -22."},
		{"UCMCLIENT_CHECKOUT_STATS", "... checkout took {0,number} seconds."},
		{"UCMCLIENT_CHECKOUT_SUCCESSFUL", "Checkout successful."},
		
		{"UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "Content Server request payload:"},
		{"UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "Content Server response payload:"},
		{"UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Custom metdata set: \"{0}\"=\"{1}\"."}
	};

	/**
	 * Provides the build version information.
	 * 
	 * @param obj Not used.
	 * @return The build version information.
	 */
	public static Object idcVersionInfo(Object obj)
	{
		return "releaseInfo=7.3.4.184,svnRevision=101580,svnURL=svn://svn.research.example/svn/idc/products/cs/branches/11g-11.1.1.7.0-release/integrations/FAProv,relengHostname=releng2.research.example,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,relengDate=121128T105052,releaseRevision=$Rev: 101415 $";
	}
}
