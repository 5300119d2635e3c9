/*
 * Performs one document check-in as an executor task. call() builds a CHECKIN_UNIVERSAL request
 * from the CheckinSource and the custom metadata, sends it through the tool's client under a new
 * context made from the tool's credentials, and turns the response binder into a CheckinResponse
 * tagged with the task number. A failure is logged and then rethrown, wrapped with the task number
 * and file details, so a caller of Future.get sees it. Whatever the outcome, the source's files
 * are closed and this task's context is logged out. Every log line carries the thread name and
 * task number, so output from parallel tasks can be told apart.
 */
package oracle.ucm.client.bulk;

import java.util.Map;
import java.util.concurrent.Callable;

import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.TransferFile;
import oracle.stellent.ridc.protocol.ServiceResponse;
import oracle.ucm.client.AbstractTool;
import oracle.ucm.client.i18n.ClientMessages;
import oracle.ucm.client.model.content.CheckinSource;
import oracle.ucm.client.model.response.CheckinResponse;
import oracle.ucm.client.utils.LogUtils;

public class UploadThread implements Callable<CheckinResponse> {
  /**
   * Identifies this upload in every log line, in error messages and in the returned
   * CheckinResponse.
   */
  private int m_taskNumber;
  private AbstractTool m_tool;
  private CheckinSource m_checkinSource;
  /**
   * Extra request fields, applied after the standard ones, so a key that matches a standard field
   * name is passed to addRequestProperty a second time.
   */
  private Map<String, String> m_customMetadata;
  
  public UploadThread(int taskNumber, AbstractTool tool, CheckinSource checkinSource,  Map<String, String> metadata) {
    m_taskNumber = taskNumber;
    m_tool = tool;
    m_checkinSource = checkinSource;
    m_customMetadata = metadata;
  }
  
 
  public CheckinResponse call() throws Exception {
  
    CheckinResponse checkinResponse = null; // default value

    // Only the credentials are shared, so each concurrent task uses its own IdcContext object
    // rather than the tool's, and the finally block logs out just this one.
    final IdcContext userContext = new IdcContext(m_tool.getIdcContext().getCredentials());
    final CheckinSource source = getCheckinSource();
    
    try {
      
      DataBinder request = m_tool.createServiceRequest("CHECKIN_UNIVERSAL");
      
      String dDocName = source.getDDocName();
      // dDocName is optional; when it is absent it is left off the request, and the name the
      // server reports is read back afterwards.
      if (dDocName != null) {
        m_tool.addRequestProperty(request, "dDocName", dDocName);
      }
      
      // dSecurityGroup
      m_tool.addRequestProperty(request, "dSecurityGroup", source.getDSecurityGroup());

      // dDocAccount
      m_tool.addRequestProperty(request, "dDocAccount", source.getDDocAccount());
      
      // dDocType
      m_tool.addRequestProperty(request, "dDocType", source.getDDocType());
  
      // dDocTitle
      m_tool.addRequestProperty(request, "dDocTitle", source.getDDocTitle());
      
      // Open the primary file
      TransferFile primary = source.getPrimaryFile();
      // The primary file is always attached; its character set and language are sent only when
      // they are set.
      request.addFile("primaryFile", primary);
      
      // primaryFile:dCharacterSet
      if (source.getPrimaryFileCharacterSet() != null) {
        m_tool.addRequestProperty(request, "primaryFile:dCharacterSet", source.getPrimaryFileCharacterSet());
      }
      
      // primaryFile:dLanguage
      if (source.getPrimaryFileLanguage() != null) {
        m_tool.addRequestProperty(request, "primaryFile:dLanguage", source.getPrimaryFileLanguage());
      }
      
      // Add the alternate file if user specified one
      TransferFile alternate = source.getAlternateFile();
      // The alternate file, its character set and its language are added only when an alternate
      // file exists.
      if (alternate != null) {
        request.addFile("alternateFile", alternate);
        if (source.getAlternateFileCharacterSet() != null) {
          m_tool.addRequestProperty(request, "alternateFile:dCharacterSet", source.getAlternateFileCharacterSet());
        }
        
        // alternateFile:dLanguage
        if (source.getAlternateFileLanguage() != null) {
          m_tool.addRequestProperty(request, "alternateFile:dLanguage", source.getAlternateFileLanguage());
        }
      }    
  
      // An empty map adds nothing here.
      for (Map.Entry<String,String> entry : m_customMetadata.entrySet()) {
        m_tool.addRequestProperty(request, entry.getKey(), entry.getValue());
      }
  
      if (isVerbose()) {
         log("\n" + ClientMessages.ucmclient_content_server_request_payload().toString());
         log(request);
      }
  
      // now do transfer and collect stats, and expose response binder
      long initial = System.currentTimeMillis();
  
      if (!isQuiet()) {
         log(ClientMessages.ucmclient_performing_upload().toString());
      }
      
      ServiceResponse response = m_tool.getIdcClient().sendRequest(userContext, request);
  
      // A null response and a non-binder response both become IllegalStateException, which the
      // catch below logs and wraps like any other failure.
      if (response == null) {
         throw new IllegalStateException(ClientMessages.ucmclient_upload_response_null_error().toExceptionString());
      }
      
      if (!response.getResponseType().equals(ServiceResponse.ResponseType.BINDER)) {
         throw new IllegalStateException(ClientMessages.ucmclient_upload_response_not_a_binder_error().toExceptionString());
      }      
  
      DataBinder responseBinder = response.getResponseAsBinder();

      // Extract the information about the repository stored object
      String dID = responseBinder.getLocal("dID");
      // Reassigned from the response, so the success log and the result show the server's name
      // even when none was sent.
      dDocName = responseBinder.getLocal("dDocName");
      String dDocTitle = responseBinder.getLocal("dDocTitle");
      String dOriginalName = responseBinder.getLocal("dOriginalName");
      // A missing or non-numeric dFileSize makes this parse throw, and that is reported through
      // the catch block.
      long dFileSize = new Long(responseBinder.getLocal("dFileSize")).longValue();

      // duration in whole seconds
      long duration = (System.currentTimeMillis() - initial) / 1000;

      // The duration is truncated to whole seconds: 2999 ms elapsed gives 2, and anything under
      // 1000 ms gives 0.
      checkinResponse = new CheckinResponse(m_taskNumber, dID, dDocName, dDocTitle, dOriginalName, dFileSize, duration);
      
      if (isVerbose()) {
         log(ClientMessages.ucmclient_upload_stats(duration).toString());
         log("\n" + ClientMessages.ucmclient_content_server_response_payload().toString());
         log(responseBinder);
      }

      if (!isQuiet()) {
         log(ClientMessages.ucmclient_upload_successful().toString() + " [dID=" + dID + " | dDocName=" + dDocName +"]");
      }
    }
    catch (Exception e) {
      // compose a meaning error message
      log(String.format("ERROR - \"%s\" ; Error occurred uploading primaryFile %s with dDocTitle %s.",e.getMessage(), source.getPrimaryFile().getFileName(), source.getDDocTitle()));
      // The stack trace is logged only in verbose mode; the summary line above is always written.
      if (m_tool.isVerbose()) {
        log(e);
      }
      // Rethrown with the task number added and the original exception as cause; on this path
      // checkinResponse stays null and is never returned.
      throw new Exception(String.format("ERROR - \"%s\" ; Error occurred for task %d uploading primaryFile %s with dDocTitle %s.",e.getMessage(), m_taskNumber, source.getPrimaryFile().getFileName(), source.getDDocTitle()), e);
      
    }
    finally {
      // Runs on success and failure alike, so the file handles are released and the task's context
      // is logged out even after a failed request.
      source.closePrimaryFile();
      source.closeAlternateFile();
      logout(userContext);
    }
   
    // Reached only when no exception was thrown, so the value is never null here.
    return checkinResponse;
  }
  
  protected boolean isVerbose() {
    return m_tool.isVerbose();
  }
  
  protected boolean isQuiet() {
    return m_tool.isQuiet();
  }
  
  protected void logout(IdcContext userContext) {
    m_tool.logout(userContext);
  }
  
  protected LogUtils getLogger() {
    return m_tool.getLogger();
  }
  
  protected void log(String message) {
    // Puts the pool thread's name and the task number in front of every line.
    getLogger().log(Thread.currentThread().getName() + " task:" + m_taskNumber + " - " + message);
  }
  
  protected void log(Exception e) {
    getLogger().log(Thread.currentThread().getName() + " task:" + m_taskNumber + " - Exception: " + e.getMessage());
    getLogger().logException(e); 
  }
  
  protected void log(DataBinder db) {
    getLogger().log(Thread.currentThread().getName() + " task:" + m_taskNumber + " - Binder: "); 
    // Writes a header line, then the binder's contents at the logger's default indent.
    String indent = getLogger().getDefaultIndent();
    getLogger().logDataBinder(db, indent);
  
  }
  
  protected CheckinSource getCheckinSource() {
    return m_checkinSource;
  }

  /**
   * Returns a fixed identification string and ignores its argument.
   */
  public static Object idcVersionInfo(Object object) {
      return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 114141 $";
  }
}
