/*
 * Supplies the default table of application messages as a ListResourceBundle, pairing each
 * UCMCLIENT_ key with English text, and ClientResources_en inherits the table unchanged by
 * extending the class. The ResourceBundle machinery calls getContents to build its key lookup, so
 * the static contents array is the only source of the texts. Most values are
 * java.text.MessageFormat patterns whose {n} placeholders are filled in by the caller. The
 * multi-line usage texts list the command-line options for each tool. idcVersionInfo returns a
 * fixed build description string.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * This is the base (i.e., default) class that represents locale-specific data.
 * Subclasses will contain locale-specific data like strings, string arrays, 
 * images, and so forth.
 */
public class ClientResources extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when it builds its lookup table from the rows, so every row
	 * must be a two-element {String key, value} pair; a null key or value there raises
	 * NullPointerException. If a key were listed twice, the later row would replace the earlier
	 * one.
	 */
	@Override
	protected Object[][] getContents() 
	{
		// Hands back the shared static array itself rather than a copy, so ClientResources_en,
		// which inherits this method, serves exactly the same rows as the base bundle.
		return contents;
	}
	
	/**
	 * Each value is a MessageFormat pattern in which {n} takes the n-th argument and {n,number}
	 * formats it as a number for the locale. For example, UCMCLIENT_DOWNLOAD_STATS with arguments
	 * 12 and 1048576 gives "... file download took 12 seconds, 1,048,576 bytes were read." in an
	 * English locale. A single quote inside a value would start a quoted section in MessageFormat,
	 * so a literal apostrophe would need to be written as two; braces likewise open placeholders.
	 * Row order does not matter for lookup. The usage texts are compile-time concatenations joined
	 * by \n, and "\\t" in them stays a literal backslash and t.
	 */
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
		{"UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "Custom metdata set: \"{0}\"=\"{1}\"."},
		
		{"UCMCLIENT_PERFORMING_SEARCH", "Performing search (GET_SEARCH_RESULTS) ..."},
		{"UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "Response to search (GET_SEARCH_RESULTS) is NULL."},
		{"UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "Response to search (GET_SEARCH_RESULTS) request cannot be processed."},
		{"UCMCLIENT_SEARCH_STATS", "... search took {0,number} seconds."},
		{"UCMCLIENT_SEARCH_COMPLETED", "Search completed."},
		
		{"UCMCLIENT_INVALID_RESPONSE_ERROR", "Response to request ({0}) is NULL or cannot be processed."},
		
		{"UCMCLIENT_STORAGEMIGRATION_INVALIDRULE", "Target storage rule \"{0}\" does not exist on the Content Server."},
		{"UCMCLIENT_STORAGEMIGRATION_GOODRULE", "Target storage rule \"{0}\" exists."},
		{"UCMCLIENT_STORAGEMIGRATION_SEARCHING", "Searching for content items to migrate ..."},
		{"UCMCLIENT_STORAGEMIGRATION_SKIPPED", "... content item (dID \"{0}\") already uses the target storage rule; skipped."},
		{"UCMCLIENT_STORAGEMIGRATION_CANDIDATE", "... content item (dID \"{0}\") would be migrated (dry run)."},
		{"UCMCLIENT_PERFORMING_STORAGEMIGRATION", "Performing storage migration (UPDATE_DOCINFO) of content item (dID \"{0}\") ..."},
		{"UCMCLIENT_STORAGEMIGRATION_RESPONSE_NULL_ERROR", "Response to storage migration (UPDATE_DOCINFO) is NULL."},
		{"UCMCLIENT_STORAGEMIGRATION_RESPONSE_NOT_A_BINDER_ERROR", "Response to storage migration (UPDATE_DOCINFO) request cannot be processed."},
		{"UCMCLIENT_STORAGEMIGRATION_STATS", "... storage migration of content item (dID \"{0}\") took {1,number} seconds."},
		{"UCMCLIENT_STORAGEMIGRATION_SUCCESSFUL", "Storage migration successful."},
		{"UCMCLIENT_STORAGEMIGRATION_FAILED", "Storage migration of content item (dID \"{0}\") failed."},
		{"UCMCLIENT_STORAGEMIGRATION_DRYRUN_RESULT", "Dry run completed: {0,number} content items processed, {1,number} would be migrated, {2,number} skipped."},
		{"UCMCLIENT_STORAGEMIGRATION_RESULT", "Storage migration completed: {0,number} content items processed, {1,number} failed, {2,number} migrated, {3,number} skipped."},
		
		{"UCMCLIENT_COMMON_USAGE", "Options read by every tool (--name=value, -name=value or name=value; names ignore case):\n"
			+ "  --url|connectionURL=<idc://host:port, http(s) or web services URL>   (required)\n"
			+ "  --username|user=<user name>   (required)\n"
			+ "  --password=<password>, --passwordFile=<file with the password on its first line>   (HTTP: one is required)\n"
			+ "  --timeout|socketTimeout=<seconds, default 240>\n"
			+ "  --httpLib|httpLibrary=<apache3|apache4|oracle>   (HTTP only)\n"
			+ "  --stack|jaxwsStack=<wls|jrf|bk>, --policy|jaxwsPolicy|wsPolicy=<policy>, --jpsConfig|jpsConfigFile=<file>   (web services only)\n"
			+ "  --quiet|silent, --verbose|debug\n"
			+ "  --properties|props|options=<options resource>, --propertiesFile=<options file>\n"
			+ "  --LOG_FILE_NAME=<file>, --LOG_FILE_APPEND\n"
			+ "  --help (this text), --version (tool class and revision)"},
		{"UCMCLIENT_UPLOAD_USAGE", "Usage: UploadTool options\n"
			+ "  --primaryFile|primary|inputFile|uploadFile|file=<file>   (without it: connection test)\n"
			+ "  --alternateFile|alternate=<file>, --generateAlternate|createAlternate (default false)\n"
			+ "  --dDocTitle=<title, default file name>, --dDocType=<type, default Document>\n"
			+ "  --dDocName=<content ID>, --checkout (check out dDocName first), --ignoreCheckoutErrorNeg22=<true|false, default true>\n"
			+ "  --dSecurityGroup=<group, default Public>, --dDocAccount=<account>\n"
			+ "  --k0..k9=<metadata field> with --v0..v9=<value>"},
		{"UCMCLIENT_DOWNLOAD_USAGE", "Usage: DownloadTool options\n"
			+ "  --dID=<revision ID>, or --dDocName=<content ID> with --RevisionSelectionMethod=<default Latest>   (without either: connection test)\n"
			+ "  --rendition=<rendition>\n"
			+ "  --outputFile|output|destinationFile|destination=<file>   (required unless an MD5 is requested)\n"
			+ "  --md5, --md5uppercase, --md5lowercase (print the MD5 of the content)"},
		{"UCMCLIENT_SEARCH_USAGE", "Usage: SearchTool options\n"
			+ "  --ping|testConnection (connection test only)\n"
			+ "  --allDocs (default false), --SearchEngineName|engine=<engine>\n"
			+ "  --QueryText=<query> with --SearchQueryFormat=<format, default UNIVERSAL>, or a query built from filters:\n"
			+ "    dates and numbers, as --field=, --field<=, --field>=, --field!= (for example --dID>=10):\n"
			+ "      dID, dRevisionID|revision, dFileSize|size, dDocCreatedDate|created|createDate,\n"
			+ "      dDocLastModifiedDate|modified|lastModified|lastModifiedDate, dInDate|released|releaseDate,\n"
			+ "      xCollectionID|dCollectionID|collectionID\n"
			+ "    text, as --field= (matches), --field!=, --field%= (substring), --field!%=, --field^= (starts), --field$= (ends):\n"
			+ "      dDocName, dDocTitle|title, dOriginalName|name, dExtension|ext, xComments|comments, xStorageRule|provider,\n"
			+ "      dDocType|type, dFormat|format, dDocAuthor|author, dSecurityGroup|group, dDocAccount|account,\n"
			+ "      dDocCreator|creator, dDocLastModifier|modifier|lastModifier\n"
			+ "  --dCollectionPath|xCollectionPath|collectionPath=<folder path>\n"
			+ "  --SortSpec=<spec>, or --SortField=<field> with --SortOrder=<ASC|DESC, default ASC>\n"
			+ "  --StartRow=<row, default 1>, --EndRow=<row>, --ResultCount=<count>\n"
			+ "  --padData|pad (default true), --writeFieldHeading (default true), --writeFieldNames (default false)\n"
			+ "  --writeRowPrefix with --rowprefix=<text, default [>, --writeRowSuffix with --rowsuffix=<text, default ]>\n"
			+ "  --delimiter|delim=<text, \\t or \\n>, --defaultFields (default true), --moreFields|more (default false)\n"
			+ "  --fields|outputFields=<field[#l<size>|#r<size>],...>"},
		{"UCMCLIENT_STORAGE_USAGE", "Usage: StorageTool options\n"
			+ "  --ping|testConnection (connection test only)\n"
			+ "  --target|targetRule|targetStorageRule|storageRule=<rule, default FusionStorageRule>\n"
			+ "  --provider|providerName=<file store provider, default DefaultFileStore>\n"
			+ "  --dryRun=<true|false, default true>, --reindex (default false), --abortOnFirstFailure|abortOnFailure (default false)\n"
			+ "  --allDocs=<true|false, default true>, --SearchEngineName|engine=<engine>\n"
			+ "  --QueryText=<query> with --SearchQueryFormat=<format, default UNIVERSAL>, or a query built from filters:\n"
			+ "    dates and numbers, as --field=, --field<=, --field>=, --field!=:\n"
			+ "      dID, dFileSize|size, dDocCreatedDate|created|createDate,\n"
			+ "      dDocLastModifiedDate|modified|lastModified|lastModifiedDate, dInDate|released|releaseDate\n"
			+ "    text, as --field=, --field!=, --field%=, --field!%=, --field^=, --field$=:\n"
			+ "      dDocName, xStorageRule|provider, dSecurityGroup|group\n"
			+ "    without filters: the content items not on the target rule\n"
			+ "  --SortSpec=<spec>, or --SortField=<field> with --SortOrder=<ASC|DESC, default ASC>\n"
			+ "  --StartRow=<row, default 1>, --EndRow=<row>, --ResultCount=<count>"}
	};

	/**
	 * Provides the build version information.
	 * 
	 * @param obj Not used.
	 * @return The build version information.
	 */
	public static Object idcVersionInfo(Object obj)
	{
		// Ignores obj and returns one constant string of comma-separated name=value pairs. Because
		// the method is static, the same-signature methods in the subclass and the other classes
		// hide this one rather than override it. A call therefore uses the method of the class
		// named in the call, and ContentDownload.getVersion resolves to ContentDownload's own
		// copy.
		return "releaseInfo=7.3.4.184,svnRevision=101580,svnURL=svn://svn.research.example/svn/idc/products/cs/branches/11g-11.1.1.7.0-release/integrations/FAProv,relengHostname=releng2.research.example,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,relengDate=121128T105052,releaseRevision=$Rev: 101415 $";
	}
}
