/*
 * Command-line downloader: after the shared setup, it fetches one content item through the
 * GET_FILE service and writes the streamed bytes to a file, computes their MD5 checksum, or both.
 * With neither dID nor dDocName given, it runs only the connection test. Any failure is logged and
 * rethrown, and main turns it into exit status 1. Logout and log closing run on every path,
 * including the early return for help or version.
 */
package oracle.ucm.client;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.protocol.ServiceResponse;
import oracle.ucm.client.i18n.ClientMessages;
import oracle.ucm.client.utils.ClientUtils;
import oracle.ucm.client.utils.ProgramOptionsProcessor;

@SuppressWarnings("deprecation")
public class DownloadTool extends AbstractTool{

    private static final String TOOL = "Oracle Content Server Download Tool v1.3";
    
    /**
     * The restrictions resource is loaded before any user value; the default resource is loaded
     * only when no properties or propertiesFile override is given, and setup ignores either one
     * when missing.
     */
    private static final String TOOL_RESTRICTIONS_OPTIONS_RESOURCE = "oracle/ucm/client/DownloadTool.properties";
    private static final String TOOL_DEFAULT_OPTIONS_RESOURCE = "DownloadTool.properties";
    
    /**
     * The explicit exit gives status 0 on success and 1 after any exception, which run has already
     * logged.
     */
    public static void main(String[] args) {
       DownloadTool d = new DownloadTool();
    try {
            d.run(args);
            System.exit(0);
        
        } catch (Exception e) {
            System.exit(1);
        }
    }

    public void run(String[] args) throws Exception {
        try {
            // setup returns true after printing help or version, before any client exists, so the
            // logout in the finally block finds no client and does nothing.
            if (setup(args)) {
                return; // help or version requested
            }
            ProgramOptionsProcessor op = getOptionsProcessor(); 
            //validate necessary input, id or name
            String dID = ClientUtils.getStringIfPostTrimNonEmpty(op.get("dID"));
            String dDocName = ClientUtils.getStringIfPostTrimNonEmpty(op.get("dDocName"));
            
            // NO ARGS, PING SERVER INSTEAD
            if(dID == null && dDocName == null){
                // Without an item id or name, the tool only checks the connection and the
                // logged-in user.
                ping(); //done
                return;

            } else {
                //Validate downloadTool specific options
                boolean performMD5 = 
                        ClientUtils.getBooleanValue(op.get("md5"), false, true) || 
                            ClientUtils.getBooleanValue(op.get("md5uppercase"), false, true) || 
                                ClientUtils.getBooleanValue(op.get("md5lowercase"), false, true);
                String outputFile = ClientUtils.getStringIfPostTrimNonEmpty(op.get("outputFile", "output", "destinationFile", "destination"));
                // An output file is required only when no MD5 option is set; with an MD5 option
                // alone, the stream is read and counted but written nowhere.
                if(!performMD5 && outputFile == null){
                    throw new IllegalStateException(
                                    ClientMessages.ucmclient_required_option_error("outputFile").toExceptionString());
                }
                    
                File file = null;    
                if(outputFile != null){
                    file = ClientUtils.getWriteableFile(outputFile);
                }
    
                //build get_file request
                DataBinder binder = createServiceBinder("GET_FILE");
    
                // dID wins when both identifiers are given: dDocName and RevisionSelectionMethod
                // are then not sent.
                if (dID != null) {
                    binder.putLocal("dID", dID);
                } else {
                    binder.putLocal("dDocName", dDocName);
                    String revisionSelectionMethod = 
                            ClientUtils.getStringIfPostTrimNonEmpty(op.get("RevisionSelectionMethod"));
                    // With dDocName alone, the revision defaults to Latest unless
                    // RevisionSelectionMethod is supplied.
                    binder.putLocal("RevisionSelectionMethod", revisionSelectionMethod == null ? "Latest" : revisionSelectionMethod);
                }
                
                String rendition = ClientUtils.getStringIfPostTrimNonEmpty(op.get("rendition"));
                if (rendition != null) {
                    binder.putLocal("Rendition", rendition);
                }
    
                if (isVerbose()) {
                    log(ClientMessages.ucmclient_content_server_request_payload().toString());
                    logRidcBinder(binder);
                }
                
                // BEGIN DOWNLOAD
                long initial = System.currentTimeMillis();
                if (!isQuiet()) {
                    log(ClientMessages.ucmclient_performing_download().toString());
                }
                
                // an error response arrives as type BINDER
                ServiceResponse response = sendRequest(binder);
                if (response == null) {
                    throw new IllegalStateException(ClientMessages.ucmclient_download_response_null_error().toExceptionString());
                }
    
                if (response.getResponseType().equals(ServiceResponse.ResponseType.BINDER)) {
                    DataBinder responseBinder = response.getResponseAsBinder(false);
                    // The binder is printed only outside quiet mode, but the exception is thrown
                    // either way.
                    if (!isQuiet()) {
                        log("\n" + ClientMessages.ucmclient_download_response_not_a_stream_error().toString());
                        logRidcBinder(responseBinder);
                    }   
                    throw new IllegalStateException(ClientMessages.ucmclient_download_response_not_a_stream_error().toExceptionString());
                }
    
                // for now, just grab the value, when the server sent one, and move on.
                String contentLength = response.getHeader("Content-Length");
                // The reported length is only shown in verbose mode and is never compared with the
                // bytes actually read.
                Long reportedSize = contentLength == null ? null : Long.valueOf(contentLength);
                if (isVerbose() && reportedSize != null) {
                    log(ClientMessages.ucmclient_download_reported_size(reportedSize).toString());
                }
    
                InputStream in = response.getResponseStream();
                OutputStream out = null;
                long bytesRead = 0;
                String md5 = null;
                try {
                    MessageDigest md = null;
                    if (performMD5) {
                        // Wrapping the stream makes every read also update the digest, so the
                        // checksum covers exactly the bytes counted below, with no second pass.
                        md = MessageDigest.getInstance("MD5");
                        in = new DigestInputStream(in, md);
                    }
    
                    if (file != null)
                        out = new BufferedOutputStream(new FileOutputStream(file));
    
                    byte[] buffer = new byte[32 * 1024];
                    int read = 0;
                    // A read may return fewer bytes than the buffer holds, so only the first read
                    // bytes are counted and written; a 70000-byte file arrives as 32768 + 32768 +
                    // 4464.
                    while ((read = in.read(buffer, 0, buffer.length)) != -1) {
                        bytesRead += read;
                        if (out != null)
                            out.write(buffer, 0, read);
                    }
    
                    if (performMD5) {
                        md5 = ClientUtils.asHex(md.digest());
                    }
    
                } finally {
                    // Runs even when the copy fails, so the output file and the response stream
                    // are released on every path; the output is closed before the input.
                    ClientUtils.streamClose(out);
                    ClientUtils.streamDrain(in);
                    ClientUtils.streamClose(in);
                }
    
                // Integer division truncates to whole seconds: 2500 ms gives 2.
                long duration = (System.currentTimeMillis() - initial) / 1000;
                if (isVerbose()) {
                    log(ClientMessages.ucmclient_download_stats(duration, bytesRead).toString());
                }
                
                log(ClientMessages.ucmclient_download_successful().toString());
                if (performMD5) {
                    // md5lowercase selects lowercase; md5 and md5uppercase both print uppercase.
                    log("[MD5=" + 
                            (ClientUtils.getBooleanValue(op.get("md5lowercase"), false, true) ? md5.toLowerCase() : md5.toUpperCase()) + "]");
                }
            }
            
        } catch (Exception e) {
            // The message is logged even in quiet mode; the stack trace only outside it, before
            // the exception is rethrown to main.
            log("\nError - " + e.getMessage());
            if(!isQuiet()){
                logException(e);
            }
            throw e;
            
        } finally {
            logout();
            closeLog();
        }
    }

    /**
     * Protected Implementation - Implement needed methods here.
     */
    @Override
    protected String getUsage() {
        return ClientMessages.ucmclient_download_usage().toString();
    }

    protected String getToolHeader() {
        return TOOL;
    }
    
    protected String getToolRestrictionsOptionsResource() {
        return TOOL_RESTRICTIONS_OPTIONS_RESOURCE;
    }

    protected String getToolDefaultOptionsResource() {
        return TOOL_DEFAULT_OPTIONS_RESOURCE;
    }

    public static Object idcVersionInfo(Object arg) {
        return "releaseInfo=7.3.4.184,svnRevision=101580,svnURL=svn://svn.vendor.example/svn/idc/products/cs/branches/11g-11.1.1.7.0-release/integrations/FAProv,relengHostname=build2.vendor.example,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,relengDate=121128T105052,releaseRevision=$Rev: 101442 $";
    }
}
