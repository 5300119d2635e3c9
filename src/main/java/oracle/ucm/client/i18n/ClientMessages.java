package oracle.ucm.client.i18n;

/**
 * List of localized messages from the ClientResources
 */
public class ClientMessages {

    public static final String CLIENT_RESOURCES = "oracle.ucm.client.i18n.ClientResources";

    /**
     * Message listing the program options supplied
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_program_options_supplied() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED");
    }

    /**
     * Error for an invalid option supplied to the program
     *
     * @param option option
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_invalid_option_error(Object option) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_INVALID_OPTION_ERROR", new Object[]{option});
    }

    /**
     * Error for an unsupported value supplied for an option
     *
     * @param option option
     * @param value value
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_invalid_option_value_error(Object option, Object value) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_INVALID_OPTION_VALUE_ERROR", new Object[]{option, value});
    }

    /**
     * Error for a missing required option
     *
     * @param option option
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_required_option_error(Object option) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_REQUIRED_OPTION_ERROR", new Object[]{option});
    }

    /**
     * Message for an option that falls back to a default value
     *
     * @param option option
     * @param value value
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_defaulting_value_for_option(Object option, Object value) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", new Object[]{option, value});
    }

    /**
     * Message for an option value that was transformed
     *
     * @param option option
     * @param from from
     * @param to to
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_option_transformed(Object option, Object from, Object to) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_OPTION_TRANSFORMED", new Object[]{option, from, to});
    }

    /**
     * Error for a file that cannot be read
     *
     * @param file file
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_file_read_error(Object file) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_FILE_READ_ERROR", new Object[]{file});
    }

    /**
     * Error for a file that cannot be written
     *
     * @param file file
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_file_write_error(Object file) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_FILE_WRITE_ERROR", new Object[]{file});
    }

    /**
     * Error for a log file that cannot be written
     *
     * @param logFile logFile
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_log_file_write_error(Object logFile) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_LOG_FILE_WRITE_ERROR", new Object[]{logFile});
    }

    /**
     * Error for a password file that cannot be read
     *
     * @param passwordFile passwordFile
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_password_file_read_error(Object passwordFile) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_PASSWORD_FILE_READ_ERROR", new Object[]{passwordFile});
    }

    /**
     * Message for a connection test in progress
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_performing_connection_test() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_PERFORMING_CONNECTION_TEST");
    }

    /**
     * Heading for the connection test response
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_connection_test_response() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_CONNECTION_TEST_RESPONSE");
    }

    /**
     * Message for a successful connection test
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_connection_test_successful() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL");
    }

    /**
     * Error for an unexpected logged in user
     *
     * @param unexpectedUser unexpectedUser
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_unexpected_user_error(Object unexpectedUser) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_UNEXPECTED_USER_ERROR", new Object[]{unexpectedUser});
    }

    /**
     * Error for an unavailable Content Server
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_content_server_unavailable_error() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR");
    }

    /**
     * Message for a download in progress
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_performing_download() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_PERFORMING_DOWNLOAD");
    }

    /**
     * Error for a null download response
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_download_response_null_error() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR");
    }

    /**
     * Error for a download response that is not a stream
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_download_response_not_a_stream_error() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR");
    }

    /**
     * Message with the file size reported by the server
     *
     * @param reportedBytes reportedBytes
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_download_reported_size(Object reportedBytes) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_DOWNLOAD_REPORTED_SIZE", new Object[]{reportedBytes});
    }

    /**
     * Message with download statistics
     *
     * @param elapsedSeconds elapsedSeconds
     * @param consumedBytes consumedBytes
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_download_stats(Object elapsedSeconds, Object consumedBytes) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_DOWNLOAD_STATS", new Object[]{elapsedSeconds, consumedBytes});
    }

    /**
     * Message for a successful download
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_download_successful() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_DOWNLOAD_SUCCESSFUL");
    }

    /**
     * Message for an upload in progress
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_performing_upload() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_PERFORMING_UPLOAD");
    }

    /**
     * Error for a null upload response
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_upload_response_null_error() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR");
    }

    /**
     * Error for an upload response that is not a binder
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_upload_response_not_a_binder_error() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR");
    }

    /**
     * Message with upload statistics
     *
     * @param elapsedSeconds elapsedSeconds
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_upload_stats(Object elapsedSeconds) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_UPLOAD_STATS", new Object[]{elapsedSeconds});
    }

    /**
     * Message for a successful upload
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_upload_successful() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_UPLOAD_SUCCESSFUL");
    }

    /**
     * Message for a checkout in progress
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_performing_checkout() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_PERFORMING_CHECKOUT");
    }

    /**
     * Error for a null checkout response
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_checkout_response_null_error() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR");
    }

    /**
     * Error for a checkout response that is not a binder
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_checkout_response_not_a_binder_error() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR");
    }

    /**
     * Message for an ignored checkout status code -22
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_checkout_ignore_status22() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_CHECKOUT_IGNORE_STATUS22");
    }

    /**
     * Message with checkout statistics
     *
     * @param elapsedSeconds elapsedSeconds
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_checkout_stats(Object elapsedSeconds) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_CHECKOUT_STATS", new Object[]{elapsedSeconds});
    }

    /**
     * Message for a successful checkout
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_checkout_successful() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_CHECKOUT_SUCCESSFUL");
    }

    /**
     * Heading for the Content Server request payload
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_content_server_request_payload() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD");
    }

    /**
     * Heading for the Content Server response payload
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_content_server_response_payload() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD");
    }

    /**
     * Message for custom metadata added to the request payload
     *
     * @param key key
     * @param value value
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_custom_metadata_added_to_request_payload(Object key, Object value) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", new Object[]{key, value});
    }

    /**
     * Message for a search being performed
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_performing_search() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_PERFORMING_SEARCH");
    }

    /**
     * Error for a NULL response to the search
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_search_response_null_error() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR");
    }

    /**
     * Error for a search response that cannot be processed
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_search_response_not_a_binder_error() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR");
    }

    /**
     * Statistics of the search
     *
     * @param seconds seconds
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_search_stats(Object seconds) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_SEARCH_STATS", new Object[]{seconds});
    }

    /**
     * Message for a completed search
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_search_completed() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_SEARCH_COMPLETED");
    }

    /**
     * Error for a response to a service request that is NULL or cannot be processed
     *
     * @param service service
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_invalid_response_error(Object service) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_INVALID_RESPONSE_ERROR", new Object[]{service});
    }

    /**
     * Usage text of the search tool options
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_search_usage() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_SEARCH_USAGE");
    }

    /**
     * Usage text of the storage migration tool options
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_storage_usage() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_STORAGE_USAGE");
    }

    /**
     * Usage text of the upload tool options
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_upload_usage() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_UPLOAD_USAGE");
    }

    /**
     * Usage text of the download tool options
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_download_usage() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_DOWNLOAD_USAGE");
    }

    /**
     * Usage text of the options every tool reads
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_common_usage() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_COMMON_USAGE");
    }

    /**
     * Error for a target storage rule that does not exist
     *
     * @param rule rule
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_storagemigration_invalidrule(Object rule) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_STORAGEMIGRATION_INVALIDRULE", new Object[]{rule});
    }

    /**
     * Message for a verified target storage rule
     *
     * @param rule rule
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_storagemigration_goodrule(Object rule) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_STORAGEMIGRATION_GOODRULE", new Object[]{rule});
    }

    /**
     * Message for the search for content items to migrate
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_storagemigration_searching() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_STORAGEMIGRATION_SEARCHING");
    }

    /**
     * Message for a content item already on the target storage rule
     *
     * @param dID dID
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_storagemigration_skipped(Object dID) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_STORAGEMIGRATION_SKIPPED", new Object[]{dID});
    }

    /**
     * Message for a content item that a dry run would migrate
     *
     * @param dID dID
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_storagemigration_candidate(Object dID) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_STORAGEMIGRATION_CANDIDATE", new Object[]{dID});
    }

    /**
     * Message for a storage migration being performed
     *
     * @param dID dID
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_performing_storagemigration(Object dID) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_PERFORMING_STORAGEMIGRATION", new Object[]{dID});
    }

    /**
     * Error for a NULL response to the storage migration
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_storagemigration_response_null_error() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_STORAGEMIGRATION_RESPONSE_NULL_ERROR");
    }

    /**
     * Error for a storage migration response that cannot be processed
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_storagemigration_response_not_a_binder_error() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_STORAGEMIGRATION_RESPONSE_NOT_A_BINDER_ERROR");
    }

    /**
     * Statistics of the storage migration of a content item
     *
     * @param dID dID
     * @param seconds seconds
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_storagemigration_stats(Object dID, Object seconds) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_STORAGEMIGRATION_STATS", new Object[]{dID, seconds});
    }

    /**
     * Message for a successful storage migration
     *
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_storagemigration_successful() {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_STORAGEMIGRATION_SUCCESSFUL");
    }

    /**
     * Message for a failed storage migration
     *
     * @param dID dID
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_storagemigration_failed(Object dID) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_STORAGEMIGRATION_FAILED", new Object[]{dID});
    }

    /**
     * Result of a dry run
     *
     * @param processed processed
     * @param migrated migrated
     * @param skipped skipped
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_storagemigration_dryrun_result(Object processed, Object migrated, Object skipped) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_STORAGEMIGRATION_DRYRUN_RESULT", new Object[]{processed, migrated, skipped});
    }

    /**
     * Result of the storage migration
     *
     * @param processed processed
     * @param failed failed
     * @param migrated migrated
     * @param skipped skipped
     * @return localized message
     */
    public static LocalizedMessageWrapper ucmclient_storagemigration_result(Object processed, Object failed, Object migrated, Object skipped) {
        return new LocalizedMessageWrapper(CLIENT_RESOURCES, "UCMCLIENT_STORAGEMIGRATION_RESULT", new Object[]{processed, failed, migrated, skipped});
    }


    /**
     * Version information
     * @param arg   Unused
     * @return      This is a String that includes the revision, product, and version strings.
     */
    public static Object idcVersionInfo(Object arg)
    {
        return "releaseInfo=7.3.4.184,svnRevision=101580,svnURL=svn://svn.build.example/svn/idc/products/cs/branches/11g-11.1.1.7.0-release/integrations/FAProv,relengHostname=releng2.build.example,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,relengDate=121128T105052,releaseRevision=$Rev: 101415 $";
    }
}
