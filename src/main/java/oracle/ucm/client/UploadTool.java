package oracle.ucm.client;

import java.io.ByteArrayInputStream;
import java.io.File;

import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.TransferFile;
import oracle.stellent.ridc.protocol.ServiceException;
import oracle.stellent.ridc.protocol.ServiceResponse;
import oracle.ucm.client.i18n.ClientMessages;
import oracle.ucm.client.utils.ClientUtils;
import oracle.ucm.client.utils.ProgramOptionsProcessor;

/**
 * Oracle Content Server Upload Tool
 */
public class UploadTool extends AbstractTool {

    private static final String TOOL = "Oracle Content Server Upload Tool v1.3";

    private static final String TOOL_RESTRICTIONS_OPTIONS_RESOURCE = "oracle/ucm/client/UploadTool.properties";
    private static final String TOOL_DEFAULT_OPTIONS_RESOURCE = "UploadTool.properties";

    private static final String ALTERNATE_AUTO_GENERATED_STRING =
            "This file was auto-generated; Please utilize native / primary file.";

    private static final String ACCOUNT_REQUIRED = "Tool.AccountRequired";
    private static final String ACCOUNT_TRANSFORMED = "Tool.AccountTransformed";

    /**
     * Entry point for the Oracle Content Server Upload Tool
     * @param args     All available options are in the property file
     */
    public static void main(String[] args) {
        UploadTool u = new UploadTool();
        try {
            u.run(args);
            System.exit(0);
        } catch ( Exception e) {
            // a caught exception signals an error exit code
            System.exit(1);
        }
    }

    /**
     * All work for the tool occurs in this method
     * @param args     All available options are in the property file
     * @throws Exception on error
     */
    public void run(String[] args) throws Exception {
        try {
            // Initialize the tool; a help or version request ends the tool here
            if (setup(args)) {
                return;
            }

            // All argument properties are available from the options processor
            ProgramOptionsProcessor op = getOptionsProcessor();

            // If present and not blank, identify the primary file from any of its option aliases
            String primaryFile = ClientUtils.getStringIfPostTrimNonEmpty(op.get("primaryFile", "primary", "inputFile", "uploadFile", "file"));

            // If the primary file is not specified, defer to the ping method to test connectivity
            if (primaryFile == null) {
                ping();
                return;
            }

            // Resolve the filename for the primary in order to setup the upload
            File primary = ClientUtils.getReadableFile(primaryFile);

            // Resolve the alternate argument
            String alternateFile = ClientUtils.getStringIfPostTrimNonEmpty(op.get("alternateFile", "alternate"));
            File alternate = null;
            if (alternateFile != null) {
                alternate = ClientUtils.getReadableFile(alternateFile);
            }

            // dSecurityGroup defaults to Public when not supplied
            String dSecurityGroup = ClientUtils.getStringIfPostTrimNonEmpty(op.get("dSecurityGroup"));
            if (dSecurityGroup == null) {
                dSecurityGroup = "Public";
                if (!isQuiet()) {
                    log(" * " + ClientMessages.ucmclient_defaulting_value_for_option("dSecurityGroup", "Public").toString());
                }
            }

            // This is the flag set in the utility options properties to indicate whether the account is required
            boolean accountRequired = ClientUtils.getTrimmedStringBooleanValue(op.get(ACCOUNT_REQUIRED));
            // This is the flag set in the utility options to allow raw input accounts to be transformed
            // by ClientUtils.transformAccount
            boolean accountTransformed = ClientUtils.getTrimmedStringBooleanValue(op.get(ACCOUNT_TRANSFORMED));
            String dDocAccount = ClientUtils.getStringIfPostTrimNonEmpty(op.get("dDocAccount"));
            if (dDocAccount == null) {
                if (accountRequired) {
                    throw new IllegalStateException(ClientMessages.ucmclient_required_option_error("dDocAccount").toExceptionString());
                } else {
                    dDocAccount = "";
                    if (isVerbose()) {
                        log(" * " + ClientMessages.ucmclient_defaulting_value_for_option("dDocAccount", "").toString());
                    }
                }
            } else if (accountTransformed) {
                String transformed = ClientUtils.transformAccount(dDocAccount);
                if (isVerbose()) {
                    log(" * " + ClientMessages.ucmclient_option_transformed("dDocAccount", dDocAccount, transformed).toString());
                }
                dDocAccount = transformed;
            }

            // dDocTitle defaults to the primary file name
            String dDocTitle = ClientUtils.getStringIfPostTrimNonEmpty(op.get("dDocTitle"));
            if (dDocTitle == null) {
                dDocTitle = primary.getName();
                if (!isQuiet()) {
                    log(" * " + ClientMessages.ucmclient_defaulting_value_for_option("dDocTitle", dDocTitle).toString());
                }
            }

            // dDocType defaults to Document
            String dDocType = ClientUtils.getStringIfPostTrimNonEmpty(op.get("dDocType"));
            if (dDocType == null) {
                dDocType = "Document";
                if (!isQuiet()) {
                    log(" * " + ClientMessages.ucmclient_defaulting_value_for_option("dDocType", "Document").toString());
                }
            }

            // Construct a service binder request for a universal check in
            DataBinder binder = createServiceBinder("CHECKIN_UNIVERSAL");
            binder.putLocal("dDocTitle", dDocTitle);

            // dDocName is optional; when present and the checkout option is set, a check out operation
            // is performed first using that document name
            String dDocName = ClientUtils.getStringIfPostTrimNonEmpty(op.get("dDocName"));
            if (dDocName != null) {
                binder.putLocal("dDocName", dDocName);
                boolean performCheckout = ClientUtils.getBooleanValue(op.get("checkout"), false, true);
                if (performCheckout) {
                    boolean ignoreCheckoutErrorNeg22 = ClientUtils.getBooleanValue(op.get("ignoreCheckoutErrorNeg22"), true, true);
                    checkout(dDocName, ignoreCheckoutErrorNeg22);
                }
            }
            binder.putLocal("dDocType", dDocType);
            binder.putLocal("dSecurityGroup", dSecurityGroup);
            binder.putLocal("dDocAccount", dDocAccount);

            // Prepare the primary file
            binder.addFile("primaryFile", new TransferFile(primary, "application/octet-stream"));

            // Prepare the alternate file either from the input file or from a generated in-memory note
            if (alternate != null) {
                binder.addFile("alternateFile", new TransferFile(alternate, "application/octet-stream"));
            } else {
                // Whether an alternate is generated is by default false
                if (ClientUtils.getBooleanValue(op.get("generateAlternate", "createAlternate"), false, true)) {
                    ByteArrayInputStream bis = new ByteArrayInputStream(ALTERNATE_AUTO_GENERATED_STRING.getBytes("UTF-8"));
                    binder.addFile("alternateFile", new TransferFile(bis, primary.getName()+".nfo", bis.available(), "text/plain"));
                }
            }

            // Users can supply any additional metadata for the entity as key + value options; a key
            // with no assigned value is sent with an empty string
            for(int i = 0; i < 10; i++) {
                String argkey = "k"+i;
                String argval = "v"+i;
                if (op.containsKey(argkey) && op.containsKey(argval)) {
                    String key = ClientUtils.getStringIfPostTrimNonEmpty(op.get(argkey));
                    if (key != null) {
                        String value = ClientUtils.getStringIfPostTrimNonEmpty(op.get(argval));
                        value = (value == null)? "" : value;
                        if (!isQuiet()) {
                            log(" * " + ClientMessages.ucmclient_custom_metadata_added_to_request_payload(key, value).toString());
                        }
                        binder.putLocal(key, value);
                    }
                }
            }

            // When the utility is runs in verbose mode, details about the check in request are logged to the output
            if (isVerbose()) {
                log("\n" + ClientMessages.ucmclient_content_server_request_payload().toString());
                logRidcBinder(binder);
            }

            // Start the timer for the upload
            long initial = System.currentTimeMillis();

            // Send the multi-part binary Service Request to the Content Server
            if (!isQuiet()) {
                log(ClientMessages.ucmclient_performing_upload().toString());
            }
            ServiceResponse response = sendRequest(binder);

            // Resolve a non-null response
            if (response == null) {
                throw new IllegalStateException(ClientMessages.ucmclient_upload_response_null_error().toExceptionString());
            }
            if (!response.getResponseType().equals(ServiceResponse.ResponseType.BINDER)) {
                throw new IllegalStateException(ClientMessages.ucmclient_upload_response_not_a_binder_error().toExceptionString());
            }
            DataBinder responseBinder = response.getResponseAsBinder();
            String dID = responseBinder.getLocal("dID");
            dDocName = responseBinder.getLocal("dDocName");
            long duration = (System.currentTimeMillis() - initial) / 1000;

            // When the utility is runs in verbose mode, details about the check in response are logged to the output
            if (isVerbose()) {
                log(ClientMessages.ucmclient_upload_stats(duration).toString());
                log("\n" + ClientMessages.ucmclient_content_server_response_payload().toString());
                logRidcBinder(responseBinder);
            }
            log(ClientMessages.ucmclient_upload_successful().toString());
            log("[dID="+dID+" | dDocName="+dDocName+"]");

        } catch (Exception e) {
            log("\nError - " + e.getMessage());
            if (!isQuiet()) {
                logException(e);
            }
            throw(e);
        } finally {
            // end of the Oracle Content Server upload request; log out and close any open logging streams
            logout();
            closeLog();
        }
    }

    /**
     * Performs check out operation
     */
    protected void checkout(String dDocName, boolean ignoreCheckoutErrorNeg22) throws Exception {
        DataBinder binder = createServiceBinder("CHECKOUT_BY_NAME");
        binder.putLocal("dDocName", dDocName);

        // When the utility is runs in verbose mode, details about the request are logged to the output
        if (isVerbose()) {
            log("\n" + ClientMessages.ucmclient_content_server_request_payload().toString());
            logRidcBinder(binder);
        }

        // Start the timer and send the checkout request to the Content Server
        long initial = System.currentTimeMillis();
        if (!isQuiet()) {
            log(ClientMessages.ucmclient_performing_checkout().toString());
        }
        ServiceResponse response = sendRequest(binder);

        // Make sure a response was generated and is a DataBinder
        if (response == null) {
            throw new IllegalStateException(ClientMessages.ucmclient_checkout_response_null_error().toExceptionString());
        }
        if (!response.getResponseType().equals(ServiceResponse.ResponseType.BINDER)) {
            throw new IllegalStateException(ClientMessages.ucmclient_checkout_response_not_a_binder_error().toExceptionString());
        }
        DataBinder responseBinder = null;
        try {
            // Resolving the binder throws when the response carries an error status
            responseBinder = response.getResponseAsBinder();
        } catch (ServiceException se) {
            // Check the status code of the exception
            if (se.getStatusCode() == -22 && ignoreCheckoutErrorNeg22) {
                // Status code -22 is ignored when allowed: an informational statement is logged
                // and the check in goes on
                if (!isQuiet()) {
                    log(ClientMessages.ucmclient_checkout_ignore_status22().toString());
                }
            } else {
                throw se;
            }
        }
        long duration = (System.currentTimeMillis() - initial) / 1000;
        if (isVerbose()) {
            log(ClientMessages.ucmclient_checkout_stats(duration).toString());
            log("\n" + ClientMessages.ucmclient_content_server_response_payload().toString());
            logRidcBinder(responseBinder);
        }
        log(ClientMessages.ucmclient_checkout_successful().toString());
    }

    /**
     * Usage text of the tool's own options
     * @return   String listing the options
     */
    @Override
    protected String getUsage() {
        return ClientMessages.ucmclient_upload_usage().toString();
    }

    /**
     * Header of the tool
     * @return   String used as the header
     */
    @Override
    protected String getToolHeader() {
        return TOOL;
    }
    /**
     * Get the properties resource for these restrictions
     * @return   Properties resource
     */
    @Override
    protected String getToolRestrictionsOptionsResource() {
        return TOOL_RESTRICTIONS_OPTIONS_RESOURCE;
    }

    /**
     * Get the properties resource for the default options
     * @return   Properties resource
     */
    @Override
    protected String getToolDefaultOptionsResource() {
        return TOOL_DEFAULT_OPTIONS_RESOURCE;
    }

    /**
     * Version information
     * @param arg   Unused
     * @return      This is a String that includes the revision, product, and version strings.
     */
    public static Object idcVersionInfo(Object arg)
    {
        return "releaseInfo=7.3.4.184,svnRevision=101580,svnURL=svn://svn.build.example/svn/idc/products/cs/branches/11g-11.1.1.7.0-release/integrations/FAProv,relengHostname=releng2.build.example,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,relengDate=121128T105052,releaseRevision=$Rev: 101442 $";
    }
}
