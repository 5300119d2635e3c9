package oracle.stellent.ridc.i18n.locale;

/**
 * List of localized messages from the RIDCResources
 */
public class RIDCMessages
{
	public static final String RIDC_RESOURCES = "oracle.stellent.ridc.i18n.locale.RIDCResources";

	/**
	 * An invalid client URL
	 *
	 * @param url url
	 * @return localized message
	 */
	public static LocaleMessage client_invalid_url(Object url)
	{
		return new LocaleMessage(RIDC_RESOURCES, "CLIENT_INVALID_URL", new Object[]{url});
	}

	/**
	 * A protocol with no client provider
	 *
	 * @param protocol protocol
	 * @return localized message
	 */
	public static LocaleMessage client_no_provider_for_protocol(Object protocol)
	{
		return new LocaleMessage(RIDC_RESOURCES, "CLIENT_NO_PROVIDER_FOR_PROTOCOL", new Object[]{protocol});
	}

	/**
	 * An unregistered connection pool model
	 *
	 * @param model model
	 * @return localized message
	 */
	public static LocaleMessage connection_pool_threading_model_invalid(Object model)
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONNECTION_POOL_THREADING_MODEL_INVALID", new Object[]{model});
	}

	/**
	 * A context built with a user that does not match its credentials
	 *
	 * @return localized message
	 */
	public static LocaleMessage context_construction_error()
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONTEXT_CONSTRUCTION_ERROR");
	}

	/**
	 * The description of a connection management bean
	 *
	 * @param name name
	 * @return localized message
	 */
	public static LocaleMessage convenience_adf_mbeans_description(Object name)
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONVENIENCE_ADF_MBEANS_DESCRIPTION", new Object[]{name});
	}

	/**
	 * The description of the key parameter of the get-property operation
	 *
	 * @return localized message
	 */
	public static LocaleMessage convenience_adf_mbeans_get_property_key_description()
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONVENIENCE_ADF_MBEANS_GET_PROPERTY_KEY_DESCRIPTION");
	}

	/**
	 * The description of the get-property operation
	 *
	 * @return localized message
	 */
	public static LocaleMessage convenience_adf_mbeans_get_property_operation_description()
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONVENIENCE_ADF_MBEANS_GET_PROPERTY_OPERATION_DESCRIPTION");
	}

	/**
	 * A failed JNDI lookup of the ADF connections
	 *
	 * @return localized message
	 */
	public static LocaleMessage convenience_adf_mbeans_manager_adf_connection_jndi_error()
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONVENIENCE_ADF_MBEANS_MANAGER_ADF_CONNECTION_JNDI_ERROR");
	}

	/**
	 * A failure to create the management bean manager
	 *
	 * @return localized message
	 */
	public static LocaleMessage convenience_adf_mbeans_manager_instance_error()
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONVENIENCE_ADF_MBEANS_MANAGER_INSTANCE_ERROR");
	}

	/**
	 * A failure to register a management bean
	 *
	 * @param name name
	 * @return localized message
	 */
	public static LocaleMessage convenience_adf_mbeans_manager_register_error(Object name)
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONVENIENCE_ADF_MBEANS_MANAGER_REGISTER_ERROR", new Object[]{name});
	}

	/**
	 * The description of the key parameter of the set-property operation
	 *
	 * @return localized message
	 */
	public static LocaleMessage convenience_adf_mbeans_set_property_key_description()
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONVENIENCE_ADF_MBEANS_SET_PROPERTY_KEY_DESCRIPTION");
	}

	/**
	 * The description of the set-property operation
	 *
	 * @return localized message
	 */
	public static LocaleMessage convenience_adf_mbeans_set_property_operation_description()
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONVENIENCE_ADF_MBEANS_SET_PROPERTY_OPERATION_DESCRIPTION");
	}

	/**
	 * The description of the value parameter of the set-property operation
	 *
	 * @return localized message
	 */
	public static LocaleMessage convenience_adf_mbeans_set_property_value_description()
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONVENIENCE_ADF_MBEANS_SET_PROPERTY_VALUE_DESCRIPTION");
	}

	/**
	 * The description of the URL parameter of the update-URL operation
	 *
	 * @param name name
	 * @return localized message
	 */
	public static LocaleMessage convenience_adf_mbeans_update_runtime_url_description(Object name)
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONVENIENCE_ADF_MBEANS_UPDATE_RUNTIME_URL_DESCRIPTION", new Object[]{name});
	}

	/**
	 * The description of the update-URL operation
	 *
	 * @param name name
	 * @return localized message
	 */
	public static LocaleMessage convenience_adf_mbeans_update_runtime_url_operation_description(Object name)
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONVENIENCE_ADF_MBEANS_UPDATE_RUNTIME_URL_OPERATION_DESCRIPTION", new Object[]{name});
	}

	/**
	 * A connection URL that was updated
	 *
	 * @return localized message
	 */
	public static LocaleMessage convenience_adf_mbeans_url_updated()
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONVENIENCE_ADF_MBEANS_URL_UPDATED");
	}

	/**
	 * User credentials that were updated
	 *
	 * @return localized message
	 */
	public static LocaleMessage convenience_adf_mbeans_user_creds_updated()
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONVENIENCE_ADF_MBEANS_USER_CREDS_UPDATED");
	}

	/**
	 * A null cache id
	 *
	 * @return localized message
	 */
	public static LocaleMessage convenience_usersecurity_null_cacheid_not_allowed()
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONVENIENCE_USERSECURITY_NULL_CACHEID_NOT_ALLOWED");
	}

	/**
	 * A null data object
	 *
	 * @return localized message
	 */
	public static LocaleMessage convenience_usersecurity_null_dataobject_not_allowed()
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONVENIENCE_USERSECURITY_NULL_DATAOBJECT_NOT_ALLOWED");
	}

	/**
	 * A null client
	 *
	 * @return localized message
	 */
	public static LocaleMessage convenience_usersecurity_null_idcclient_not_allowed()
	{
		return new LocaleMessage(RIDC_RESOURCES, "CONVENIENCE_USERSECURITY_NULL_IDCCLIENT_NOT_ALLOWED");
	}

	/**
	 * An unsupported HTTP client library
	 *
	 * @param library library
	 * @return localized message
	 */
	public static LocaleMessage http_utils_invalid_client_lib(Object library)
	{
		return new LocaleMessage(RIDC_RESOURCES, "HTTP_UTILS_INVALID_CLIENT_LIB", new Object[]{library});
	}

	/**
	 * A method that is not supported
	 *
	 * @param method method
	 * @return localized message
	 */
	public static LocaleMessage invalid_method(Object method)
	{
		return new LocaleMessage(RIDC_RESOURCES, "INVALID_METHOD", new Object[]{method});
	}

	/**
	 * A field that already exists in a result set
	 *
	 * @param field field
	 * @return localized message
	 */
	public static LocaleMessage model_resultset_cannot_add_field(Object field)
	{
		return new LocaleMessage(RIDC_RESOURCES, "MODEL_RESULTSET_CANNOT_ADD_FIELD", new Object[]{field});
	}

	/**
	 * A row whose size differs from the number of fields
	 *
	 * @return localized message
	 */
	public static LocaleMessage model_resultset_cannot_add_row_col_mismatch()
	{
		return new LocaleMessage(RIDC_RESOURCES, "MODEL_RESULTSET_CANNOT_ADD_ROW_COL_MISMATCH");
	}

	/**
	 * A row added to a result set without fields
	 *
	 * @return localized message
	 */
	public static LocaleMessage model_resultset_cannot_add_row_no_fields()
	{
		return new LocaleMessage(RIDC_RESOURCES, "MODEL_RESULTSET_CANNOT_ADD_ROW_NO_FIELDS");
	}

	/**
	 * A missing result set
	 *
	 * @param name name
	 * @return localized message
	 */
	public static LocaleMessage model_resultset_not_found(Object name)
	{
		return new LocaleMessage(RIDC_RESOURCES, "MODEL_RESULTSET_NOT_FOUND", new Object[]{name});
	}

	/**
	 * A context without credentials
	 *
	 * @return localized message
	 */
	public static LocaleMessage null_credentials()
	{
		return new LocaleMessage(RIDC_RESOURCES, "NULL_CREDENTIALS");
	}

	/**
	 * A response header being read
	 *
	 * @param name name
	 * @param value value
	 * @return localized message
	 */
	public static LocaleMessage protocol_adding_message_header(Object name, Object value)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_ADDING_MESSAGE_HEADER", new Object[]{name, value});
	}

	/**
	 * A form login attempt
	 *
	 * @param uri uri
	 * @return localized message
	 */
	public static LocaleMessage protocol_attempting_form_login(Object uri)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_ATTEMPTING_FORM_LOGIN", new Object[]{uri});
	}

	/**
	 * The ping used to detect the authentication scheme
	 *
	 * @param service service
	 * @return localized message
	 */
	public static LocaleMessage protocol_auth_scheme_ping_server(Object service)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_AUTH_SCHEME_PING_SERVER", new Object[]{service});
	}

	/**
	 * An authentication scheme being tried
	 *
	 * @param scheme scheme
	 * @return localized message
	 */
	public static LocaleMessage protocol_auth_scheme_trying(Object scheme)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_AUTH_SCHEME_TRYING", new Object[]{scheme});
	}

	/**
	 * The authentication scheme in use
	 *
	 * @param scheme scheme
	 * @return localized message
	 */
	public static LocaleMessage protocol_auth_scheme_using(Object scheme)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_AUTH_SCHEME_USING", new Object[]{scheme});
	}

	/**
	 * A failed request write that is retried
	 *
	 * @param attempt attempt
	 * @return localized message
	 */
	public static LocaleMessage protocol_bad_socket_attempting_retry(Object attempt)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_BAD_SOCKET_ATTEMPTING_RETRY", new Object[]{attempt});
	}

	/**
	 * An error cleaning up a connection
	 *
	 * @param message message
	 * @return localized message
	 */
	public static LocaleMessage protocol_error_cleaning_up(Object message)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_ERROR_CLEANING_UP", new Object[]{message});
	}

	/**
	 * A failure to create an authentication handler
	 *
	 * @param scheme scheme
	 * @param handlerClass handlerClass
	 * @return localized message
	 */
	public static LocaleMessage protocol_error_constructing_auth_handler(Object scheme, Object handlerClass)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_ERROR_CONSTRUCTING_AUTH_HANDLER", new Object[]{scheme, handlerClass});
	}

	/**
	 * An error returning a connection to the pool
	 *
	 * @param message message
	 * @return localized message
	 */
	public static LocaleMessage protocol_error_returning_to_pool(Object message)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_ERROR_RETURNING_TO_POOL", new Object[]{message});
	}

	/**
	 * Result sets that cannot be sent without IsJava
	 *
	 * @param names names
	 * @return localized message
	 */
	public static LocaleMessage protocol_execute_unable_to_set_isjava(Object names)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_EXECUTE_UNABLE_TO_SET_ISJAVA", new Object[]{names});
	}

	/**
	 * A failed form login
	 *
	 * @return localized message
	 */
	public static LocaleMessage protocol_form_validation_failed()
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_FORM_VALIDATION_FAILED");
	}

	/**
	 * An unexpected HTTP status
	 *
	 * @param status status
	 * @return localized message
	 */
	public static LocaleMessage protocol_http_status_line(Object status)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_HTTP_STATUS_LINE", new Object[]{status});
	}

	/**
	 * A session cookie found after a web service login
	 *
	 * @param user user
	 * @param hash hash
	 * @param cookie cookie
	 * @return localized message
	 */
	public static LocaleMessage protocol_jaxws_authenticate_user_cookie_found(Object user, Object hash, Object cookie)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_JAXWS_AUTHENTICATE_USER_COOKIE_FOUND", new Object[]{user, hash, cookie});
	}

	/**
	 * A session cookie missing after a web service login
	 *
	 * @param user user
	 * @param hash hash
	 * @param cookie cookie
	 * @param found found
	 * @return localized message
	 */
	public static LocaleMessage protocol_jaxws_authenticate_user_cookie_not_found(Object user, Object hash, Object cookie, Object found)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_JAXWS_AUTHENTICATE_USER_COOKIE_NOT_FOUND", new Object[]{user, hash, cookie, found});
	}

	/**
	 * An error writing a web service request
	 *
	 * @return localized message
	 */
	public static LocaleMessage protocol_jaxws_error_writing_to_piped_input_stream()
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_JAXWS_ERROR_WRITING_TO_PIPED_INPUT_STREAM");
	}

	/**
	 * An operation the web service protocol does not implement
	 *
	 * @return localized message
	 */
	public static LocaleMessage protocol_jaxws_not_implemented()
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_JAXWS_NOT_IMPLEMENTED");
	}

	/**
	 * A web service response read before any reply was received
	 *
	 * @return localized message
	 */
	public static LocaleMessage protocol_jaxws_no_response()
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_JAXWS_NO_RESPONSE");
	}

	/**
	 * A failed web service login
	 *
	 * @param user user
	 * @return localized message
	 */
	public static LocaleMessage protocol_jaxws_unable_to_authenticate_user(Object user)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_JAXWS_UNABLE_TO_AUTHENTICATE_USER", new Object[]{user});
	}

	/**
	 * A response without Content-Length
	 *
	 * @return localized message
	 */
	public static LocaleMessage protocol_no_content_length_detected()
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_NO_CONTENT_LENGTH_DETECTED");
	}

	/**
	 * An error reading a response without Content-Length
	 *
	 * @param message message
	 * @return localized message
	 */
	public static LocaleMessage protocol_no_content_length_error(Object message)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_NO_CONTENT_LENGTH_ERROR", new Object[]{message});
	}

	/**
	 * A response without headers
	 *
	 * @return localized message
	 */
	public static LocaleMessage protocol_no_headers_from_input()
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_NO_HEADERS_FROM_INPUT");
	}

	/**
	 * A response without a login form
	 *
	 * @return localized message
	 */
	public static LocaleMessage protocol_no_login_form_found()
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_NO_LOGIN_FORM_FOUND");
	}

	/**
	 * A non-standard response header line
	 *
	 * @param line line
	 * @return localized message
	 */
	public static LocaleMessage protocol_non_standard_line_in_header(Object line)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_NON_STANDARD_LINE_IN_HEADER", new Object[]{line});
	}

	/**
	 * A response that does not start with headers
	 *
	 * @param line line
	 * @return localized message
	 */
	public static LocaleMessage protocol_non_standard_line_in_header_skipping(Object line)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_NON_STANDARD_LINE_IN_HEADER_SKIPPING", new Object[]{line});
	}

	/**
	 * The headers of the ping response
	 *
	 * @param headers headers
	 * @return localized message
	 */
	public static LocaleMessage protocol_ping_headers(Object headers)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_PING_HEADERS", new Object[]{headers});
	}

	/**
	 * An expired session
	 *
	 * @param cookie cookie
	 * @return localized message
	 */
	public static LocaleMessage protocol_session_invalid_reauthorizing(Object cookie)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_SESSION_INVALID_REAUTHORIZING", new Object[]{cookie});
	}

	/**
	 * An interrupted wait for a connection
	 *
	 * @return localized message
	 */
	public static LocaleMessage protocol_unable_to_acquire_connection()
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_UNABLE_TO_ACQUIRE_CONNECTION");
	}

	/**
	 * A response of unknown type
	 *
	 * @return localized message
	 */
	public static LocaleMessage protocol_unable_to_determine_response_type()
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_UNABLE_TO_DETERMINE_RESPONSE_TYPE");
	}

	/**
	 * Response headers without an end mark
	 *
	 * @param headers headers
	 * @return localized message
	 */
	public static LocaleMessage protocol_unable_to_find_end_header_mark(Object headers)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_UNABLE_TO_FIND_END_HEADER_MARK", new Object[]{headers});
	}

	/**
	 * A connection that cannot be initialized
	 *
	 * @param detail detail
	 * @return localized message
	 */
	public static LocaleMessage protocol_unable_to_initialize_connection(Object detail)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_UNABLE_TO_INITIALIZE_CONNECTION", new Object[]{detail});
	}

	/**
	 * A response with no authentication handler
	 *
	 * @param status status
	 * @return localized message
	 */
	public static LocaleMessage protocol_unable_to_locate_auth_handler(Object status)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_UNABLE_TO_LOCATE_AUTH_HANDLER", new Object[]{status});
	}

	/**
	 * A timed-out wait for a connection
	 *
	 * @param seconds seconds
	 * @return localized message
	 */
	public static LocaleMessage protocol_unable_to_obtain_connection(Object seconds)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_UNABLE_TO_OBTAIN_CONNECTION", new Object[]{seconds});
	}

	/**
	 * An unreadable Content-Length header
	 *
	 * @param message message
	 * @return localized message
	 */
	public static LocaleMessage protocol_unable_to_parse_content_length(Object message)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_UNABLE_TO_PARSE_CONTENT_LENGTH", new Object[]{message});
	}

	/**
	 * A response stream that cannot be reset
	 *
	 * @param message message
	 * @return localized message
	 */
	public static LocaleMessage protocol_unable_to_reset_stream(Object message)
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_UNABLE_TO_RESET_STREAM", new Object[]{message});
	}

	/**
	 * An unusable redirect location
	 *
	 * @return localized message
	 */
	public static LocaleMessage protocol_unable_to_use_location()
	{
		return new LocaleMessage(RIDC_RESOURCES, "PROTOCOL_UNABLE_TO_USE_LOCATION");
	}

	/**
	 * A required version more specific than the library version
	 *
	 * @param required required
	 * @param library library
	 * @return localized message
	 */
	public static LocaleMessage required_version_more_specific(Object required, Object library)
	{
		return new LocaleMessage(RIDC_RESOURCES, "REQUIRED_VERSION_MORE_SPECIFIC", new Object[]{required, library});
	}

	/**
	 * A class that is not serializable
	 *
	 * @param className className
	 * @return localized message
	 */
	public static LocaleMessage serialize_not_serializable(Object className)
	{
		return new LocaleMessage(RIDC_RESOURCES, "SERIALIZE_NOT_SERIALIZABLE", new Object[]{className});
	}

	/**
	 * The display name of the connection management beans
	 *
	 * @return localized message
	 */
	public static LocaleMessage ssxa_convenience_adf_mbeans_display_name()
	{
		return new LocaleMessage(RIDC_RESOURCES, "SSXA_CONVENIENCE_ADF_MBEANS_DISPLAY_NAME");
	}

	/**
	 * A character that is not a digit in a date
	 *
	 * @param ch ch
	 * @return localized message
	 */
	public static LocaleMessage util_iso8601_char_not_an_integer(Object ch)
	{
		return new LocaleMessage(RIDC_RESOURCES, "UTIL_ISO8601_CHAR_NOT_AN_INTEGER", new Object[]{ch});
	}

	/**
	 * An invalid time zone character in a date
	 *
	 * @param ch ch
	 * @return localized message
	 */
	public static LocaleMessage util_iso8601_invalid_timezone_char(Object ch)
	{
		return new LocaleMessage(RIDC_RESOURCES, "UTIL_ISO8601_INVALID_TIMEZONE_CHAR", new Object[]{ch});
	}

	/**
	 * A missing separator in a date
	 *
	 * @param ch ch
	 * @return localized message
	 */
	public static LocaleMessage util_iso8601_unable_to_read_char(Object ch)
	{
		return new LocaleMessage(RIDC_RESOURCES, "UTIL_ISO8601_UNABLE_TO_READ_CHAR", new Object[]{ch});
	}

	/**
	 * A date that ends too early
	 *
	 * @param source source
	 * @return localized message
	 */
	public static LocaleMessage util_iso8601_unexpected_end_of_string(Object source)
	{
		return new LocaleMessage(RIDC_RESOURCES, "UTIL_ISO8601_UNEXPECTED_END_OF_STRING", new Object[]{source});
	}
}
