/*
 * Supplies the default English message texts of the client library as a Java resource bundle.
 * ResourceBundle.getBundle picks this class when no better match for the requested locale exists,
 * and locale-specific bundles fall back to it for keys they do not define. ListResourceBundle
 * builds its key lookup from the two-column table that getContents returns. Callers fetch a
 * pattern by its key and fill in the numbered placeholders with MessageFormat. For example,
 * formatting CLIENT_NO_PROVIDER_FOR_PROTOCOL with "ftp" yields: No client provider is registered
 * for protocol "ftp".
 */
package oracle.stellent.ridc.i18n.locale;

import java.util.ListResourceBundle;

/**
 * This is the base (i.e., default) class that holds the English texts of the
 * client library messages. Locale-specific subclasses may override them.
 */
public class RIDCResources extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this the first time a key is looked up in a bundle instance, not on
	 * every getString call. It turns each row into a map entry, with column 0 as the key and
	 * column 1 as the value. A null key or value in any row makes that first lookup fail. If a key
	 * appears twice, only one of its rows takes effect.
	 */
	@Override
	protected Object[][] getContents()
	{
		// This returns the shared static table itself rather than a copy. The parent class copies
		// the entries into its own map once, so later changes to the array do not reach a bundle
		// that has already been read.
		return contents;
	}

	/**
	 * The table is package-visible, so other bundle classes in this package can read it. Lookup
	 * goes through a hash map, so row order has no effect. A placeholder's position in the text
	 * does not depend on its number. For example, PROTOCOL_ERROR_CONSTRUCTING_AUTH_HANDLER shows
	 * {1} before {0}, and PROTOCOL_JAXWS_AUTHENTICATE_USER_COOKIE_NOT_FOUND needs four arguments,
	 * {0} to {3}. Under MessageFormat rules, a literal single quote or brace added to a value must
	 * be escaped. A bare single quote would start quoted text and hide the placeholders after it.
	 */
	static final Object[][] contents =
	{
		// Key names are the RIDCMessages method names in upper case.
		// Values are MessageFormat patterns: {0} is the first parameter.
		{"CLIENT_INVALID_URL", "Invalid URL \"{0}\": expected a protocol and a host, for example idc://host:port."},
		{"CLIENT_NO_PROVIDER_FOR_PROTOCOL", "No client provider is registered for protocol \"{0}\"."},
		{"CONNECTION_POOL_THREADING_MODEL_INVALID", "Connection pool model \"{0}\" is not registered; the \"simple\" model is used instead."},
		{"CONTEXT_CONSTRUCTION_ERROR", "The user name does not match the user name of the credentials."},
		{"CONVENIENCE_ADF_MBEANS_DESCRIPTION", "Management bean of the {0}."},
		{"CONVENIENCE_ADF_MBEANS_GET_PROPERTY_KEY_DESCRIPTION", "The name of the property to read."},
		{"CONVENIENCE_ADF_MBEANS_GET_PROPERTY_OPERATION_DESCRIPTION", "Returns the value of a connection property."},
		{"CONVENIENCE_ADF_MBEANS_MANAGER_ADF_CONNECTION_JNDI_ERROR", "Unable to look up the ADF connections in JNDI."},
		{"CONVENIENCE_ADF_MBEANS_MANAGER_INSTANCE_ERROR", "Unable to create the management bean manager."},
		{"CONVENIENCE_ADF_MBEANS_MANAGER_REGISTER_ERROR", "Unable to register the management bean \"{0}\"."},
		{"CONVENIENCE_ADF_MBEANS_SET_PROPERTY_KEY_DESCRIPTION", "The name of the property to set."},
		{"CONVENIENCE_ADF_MBEANS_SET_PROPERTY_OPERATION_DESCRIPTION", "Sets the value of a connection property."},
		{"CONVENIENCE_ADF_MBEANS_SET_PROPERTY_VALUE_DESCRIPTION", "The value of the property to set."},
		{"CONVENIENCE_ADF_MBEANS_UPDATE_RUNTIME_URL_DESCRIPTION", "The new run-time URL of the {0}."},
		{"CONVENIENCE_ADF_MBEANS_UPDATE_RUNTIME_URL_OPERATION_DESCRIPTION", "Updates the run-time URL of the {0}."},
		{"CONVENIENCE_ADF_MBEANS_URL_UPDATED", "The connection URL was updated."},
		{"CONVENIENCE_ADF_MBEANS_USER_CREDS_UPDATED", "The user credentials were updated."},
		{"CONVENIENCE_USERSECURITY_NULL_CACHEID_NOT_ALLOWED", "A null cache id is not allowed."},
		{"CONVENIENCE_USERSECURITY_NULL_DATAOBJECT_NOT_ALLOWED", "A null data object is not allowed."},
		{"CONVENIENCE_USERSECURITY_NULL_IDCCLIENT_NOT_ALLOWED", "A null IdcClient is not allowed."},
		{"HTTP_UTILS_INVALID_CLIENT_LIB", "Unsupported HTTP client library \"{0}\"."},
		{"INVALID_METHOD", "The method {0} is not supported."},
		{"MODEL_RESULTSET_CANNOT_ADD_FIELD", "Cannot add field \"{0}\": the result set already has a field of that name."},
		{"MODEL_RESULTSET_CANNOT_ADD_ROW_COL_MISMATCH", "Cannot add the row: its number of values differs from the number of fields."},
		{"MODEL_RESULTSET_CANNOT_ADD_ROW_NO_FIELDS", "Cannot add a row to a result set without fields."},
		{"MODEL_RESULTSET_NOT_FOUND", "Result set \"{0}\" not found."},
		{"NULL_CREDENTIALS", "The context has no credentials."},
		{"PROTOCOL_ADDING_MESSAGE_HEADER", "Adding response header {0}: {1}"},
		{"PROTOCOL_ATTEMPTING_FORM_LOGIN", "Attempting a form login at {0}."},
		{"PROTOCOL_AUTH_SCHEME_PING_SERVER", "Calling {0} to detect the authentication scheme."},
		{"PROTOCOL_AUTH_SCHEME_TRYING", "Trying authentication scheme {0}."},
		{"PROTOCOL_AUTH_SCHEME_USING", "Using authentication scheme {0}."},
		{"PROTOCOL_BAD_SOCKET_ATTEMPTING_RETRY", "Unable to write the request (attempt {0}); reconnecting to try again."},
		{"PROTOCOL_ERROR_CLEANING_UP", "Error cleaning up a connection: {0}"},
		{"PROTOCOL_ERROR_CONSTRUCTING_AUTH_HANDLER", "Unable to create the handler {1} for authentication scheme {0}."},
		{"PROTOCOL_ERROR_RETURNING_TO_POOL", "Error returning a connection to the pool: {0}"},
		{"PROTOCOL_EXECUTE_UNABLE_TO_SET_ISJAVA", "Without IsJava the result sets {0} cannot be sent; only local data is sent."},
		{"PROTOCOL_FORM_VALIDATION_FAILED", "The form login failed."},
		{"PROTOCOL_HTTP_STATUS_LINE", "Unexpected HTTP status: {0}"},
		{"PROTOCOL_JAXWS_AUTHENTICATE_USER_COOKIE_FOUND", "Session cookie {2} found for user {0} (context {1})."},
		{"PROTOCOL_JAXWS_AUTHENTICATE_USER_COOKIE_NOT_FOUND", "Session cookie {2} not found for user {0} (context {1}); cookies found: {3}."},
		{"PROTOCOL_JAXWS_ERROR_WRITING_TO_PIPED_INPUT_STREAM", "Error writing the request to the piped stream."},
		{"PROTOCOL_JAXWS_NOT_IMPLEMENTED", "Not implemented for the web service protocol."},
		{"PROTOCOL_JAXWS_NO_RESPONSE", "No reply was received from the web service."},
		{"PROTOCOL_JAXWS_UNABLE_TO_AUTHENTICATE_USER", "Unable to authenticate user {0}."},
		{"PROTOCOL_NO_CONTENT_LENGTH_DETECTED", "The response has no Content-Length; it is read up to the first end of section."},
		{"PROTOCOL_NO_CONTENT_LENGTH_ERROR", "Error reading a response without Content-Length: {0}"},
		{"PROTOCOL_NO_HEADERS_FROM_INPUT", "The response has no headers."},
		{"PROTOCOL_NO_LOGIN_FORM_FOUND", "No login form was found in the response."},
		{"PROTOCOL_NON_STANDARD_LINE_IN_HEADER", "Non-standard line in the response headers: {0}"},
		{"PROTOCOL_NON_STANDARD_LINE_IN_HEADER_SKIPPING", "The response does not start with headers; it is read from its first line: {0}"},
		{"PROTOCOL_PING_HEADERS", "Ping response headers: {0}"},
		{"PROTOCOL_SESSION_INVALID_REAUTHORIZING", "The session {0} is no longer valid; logging in again."},
		{"PROTOCOL_UNABLE_TO_ACQUIRE_CONNECTION", "Interrupted while waiting for a connection."},
		{"PROTOCOL_UNABLE_TO_DETERMINE_RESPONSE_TYPE", "Unable to determine the type of the response."},
		{"PROTOCOL_UNABLE_TO_FIND_END_HEADER_MARK", "Unable to find the end of the response headers in: {0}"},
		{"PROTOCOL_UNABLE_TO_INITIALIZE_CONNECTION", "Unable to initialize the connection: {0}"},
		{"PROTOCOL_UNABLE_TO_LOCATE_AUTH_HANDLER", "No authentication handler found for the response {0}."},
		{"PROTOCOL_UNABLE_TO_OBTAIN_CONNECTION", "No connection became free within {0} seconds."},
		{"PROTOCOL_UNABLE_TO_PARSE_CONTENT_LENGTH", "Unable to parse the Content-Length header: {0}"},
		{"PROTOCOL_UNABLE_TO_RESET_STREAM", "Unable to reset the response stream: {0}"},
		{"PROTOCOL_UNABLE_TO_USE_LOCATION", "Unable to use the redirect location."},
		{"REQUIRED_VERSION_MORE_SPECIFIC", "The required version {0} is more specific than the library version {1}."},
		{"SERIALIZE_NOT_SERIALIZABLE", "{0} is not serializable."},
		{"SSXA_CONVENIENCE_ADF_MBEANS_DISPLAY_NAME", "content server connection"},
		{"UTIL_ISO8601_CHAR_NOT_AN_INTEGER", "The character \"{0}\" is not a digit."},
		{"UTIL_ISO8601_INVALID_TIMEZONE_CHAR", "Invalid time zone character \"{0}\"."},
		{"UTIL_ISO8601_UNABLE_TO_READ_CHAR", "Expected the character \"{0}\"."},
		{"UTIL_ISO8601_UNEXPECTED_END_OF_STRING", "Unexpected end of the date \"{0}\"."}
	};
}
