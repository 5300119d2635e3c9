/*
 * Declares what a checkin needs from its content provider: the document metadata values, a primary
 * file and an alternate file as TransferFile objects, each with a language and character set, and
 * close methods that release each file's stream. Only getters and close methods are declared, so
 * users of a source can read its values but not change them through this interface.
 */
package oracle.ucm.client.model.content;

import oracle.stellent.ridc.model.TransferFile;

/**
 * This interface defines the operations which a provider of
 * checkin content must implement.
 *
 */
public interface CheckinSource
{
  /** CheckinSource version information */
  public static final String IDC_VERSION_INFO = "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104567 $";

  public String getDDocName();
  public String getDDocTitle();
  public String getDSecurityGroup();
  public String getDDocAccount();
  public String getDDocType();
  
  public TransferFile getPrimaryFile();
  public String getPrimaryFileLanguage();
  public String getPrimaryFileCharacterSet();
  
  public TransferFile getAlternateFile();
  public String getAlternateFileLanguage();
  public String getAlternateFileCharacterSet();
  
  public void closePrimaryFile();
  public void closeAlternateFile();
  
}
