/*
 * Adapts local files into a CheckinSource. The metadata strings and up to two files are fixed at
 * construction, and the getters then hand them out unchanged. Every public constructor funnels
 * through the private one for the five metadata values. The primary-file constructor then wraps
 * the File in a TransferFile, and the two alternate-file constructors chain to it before adding
 * the alternate, either freshly wrapped or as a ready TransferFile. The close methods later drain
 * and close whatever stream each TransferFile exposes, swallowing IOException so cleanup cannot
 * fail a caller.
 */
package oracle.ucm.client.model.content.impl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import oracle.stellent.ridc.model.TransferFile;
import oracle.ucm.client.model.content.CheckinSource;
import oracle.ucm.client.utils.ClientUtils;

/**
 * This class serves as a basic CheckinSource
 * wrapper around locally available files.
 *
 */
public class LocalFileCheckinSource implements CheckinSource
{

  /**
   * No setters exist, so these fields keep their constructor values for the life of the object.
   * The alternate fields stay null unless an alternate constructor sets them.
   */
  private String m_dDocName = null;
  private String m_dDocTitle;
  private String m_dSecurityGroup;
  private String m_dDocAccount;
  private String m_dDocType;
  private TransferFile m_primaryFile = null;
  private String m_primaryFileLanguage = null;
  private String m_primaryFileCharacterSet = null;
  private TransferFile m_alternateFile = null;
  private String m_alternateFileLanguage = null;
  private String m_alternateFileCharacterSet = null;

  /**
   * Private, so every instance also passes through a constructor that builds a primary
   * TransferFile. Each public constructor calls this one first to store the metadata exactly as
   * passed, nulls included.
   */
  private LocalFileCheckinSource(String dDocName,
                                 String dDocTitle,
                                 String dSecurityGroup,
                                 String dDocAccount,
                                 String dDocType)
  {

    m_dDocName = dDocName;
    m_dDocTitle = dDocTitle;
    m_dSecurityGroup = dSecurityGroup;
    m_dDocAccount = dDocAccount;
    m_dDocType = dDocType;
  }

    /**
     * This constructor takes in the required parts of
     * a {@code LocalFileCheckinSource} implementation which
     * only provides a primary file, specified as a {@code File}
     * to be wrapped as part of a {@code TransferFile}.
     * 
     * @param dDocName
     * @param dDocTitle
     * @param dSecurityGroup
     * @param dDocAccount
     * @param dDocType
     * 
     * @param primary Primary file 
     * @param primaryType MIME type of the primary file 
     * @param primaryName Optional file name to assign to primary on checkin  
     * @param primaryLanguage Optional language to assign to primary on checkin
     * @param primaryCharacterSet Optional charset to assign to primary on checkin  
     * 
     * @throws IOException
     */
    public LocalFileCheckinSource(String dDocName,
                                  String dDocTitle,
                                  String dSecurityGroup,
                                  String dDocAccount,
                                  String dDocType,
                                  
                                  File primary,
                                  String primaryType,
                                  String primaryName,
                                  String primaryLanguage,
                                  String primaryCharacterSet
                                 )
                throws IOException
    {
              
        // The metadata is stored before any file work. If building the TransferFile throws, the
        // IOException escapes the constructor and no object is returned.
        this(dDocName, dDocTitle, dSecurityGroup, dDocAccount, dDocType);
        
        TransferFile primaryFile = new TransferFile(primary, primaryType);
        // A null name keeps whatever file name the TransferFile constructor assigned. For example,
        // primary report.pdf with primaryName q1.pdf yields a TransferFile carrying the name
        // q1.pdf.
        if (primaryName != null) primaryFile.setFileName(primaryName);

        m_primaryFile = primaryFile;
        // Language and character set are stored as given; null means none was supplied and is
        // passed straight through the getters.
        m_primaryFileLanguage = primaryLanguage;
        m_primaryFileCharacterSet = primaryCharacterSet;
    }

  /**
   * This constructor takes in the required parts of
   * a {@code LocalFileCheckinSource} implementation which
   * provides a primary file and an alternate file each
   * specified as {@code File} objects
   * and wrapped as part of {@code TransferFile} objects
   * @param dDocName
   * @param dDocTitle
   * @param dSecurityGroup
   * @param dDocAccount
   * @param dDocType
   * 
   * @param primary Primary file
   * @param primaryType MIME type of the primary file
   * @param primaryName Optional file name to assign to primary on checkin
   * @param primaryLanguage Optional language to assign to primary on checkin
   * @param primaryCharacterSet Optional charset to assign to primary on checkin
   * 
   * @param alternate Alternate file
   * @param alternateType MIME type of the alternate file
   * @param alternateName Optional file name to assign to alternate on checkin
   * @param alternateLanguage Optional language to assign to alternate on checkin
   * @param alternateCharacterSet Optional charset to assign to alternate on checkin
   * 
   * @throws IOException
   */
  public LocalFileCheckinSource(String dDocName,
                                String dDocTitle,
                                String dSecurityGroup,
                                String dDocAccount,
                                String dDocType,
                                
                                File primary,
                                String primaryType,
                                String primaryName,
                                String primaryLanguage,
                                String primaryCharacterSet,
                                
                                File alternate,
                                String alternateType,
                                String alternateName,
                                String alternateLanguage,
                                String alternateCharacterSet
                               )
                throws IOException
  {
            
      // Chaining through the primary-only constructor builds the primary exactly as in the
      // single-file case. An IOException from the primary therefore stops construction before the
      // alternate is wrapped.
      this(dDocName, dDocTitle, dSecurityGroup, dDocAccount, dDocType,
           primary, primaryType, primaryName, primaryLanguage, primaryCharacterSet);
      
      TransferFile alternateFile = new TransferFile(alternate, alternateType);
      // Same rule as for the primary: a null alternateName leaves the TransferFile's own name.
      if (alternateName != null) alternateFile.setFileName(alternateName);

      m_alternateFile = alternateFile;
      m_alternateFileLanguage = alternateLanguage;
      m_alternateFileCharacterSet = alternateCharacterSet;
  }
  
  /**
   * This constructor takes in the required parts of
   * a {@code LocalFileCheckinSource} implementation which
   * provides a primary file and an alternate file each
   * and where they are presented as {@code TransferFile} objects.
   * 
   * @param dDocName
   * @param dDocTitle
   * @param dSecurityGroup
   * @param dDocAccount
   * @param dDocType
   * 
   * @param primary Primary file
   * @param primaryType MIME type of the primary file
   * @param primaryName Optional file name to assign to primary on checkin
   * @param primaryLanguage Optional language to assign to primary on checkin
   * @param primaryCharacterSet Optional charset to assign to primary on checkin
   * 
   * @param alternateFile Alternate file as a preconfigured {@code TransferFile}
   * @param alternateLanguage Language to assign to alternate
   * @param alternateCharacterSet Character set to assign to alternate
   * 
   * @throws IOException
   */
  public LocalFileCheckinSource(String dDocName,
                                String dDocTitle,
                                String dSecurityGroup,
                                String dDocAccount,
                                String dDocType,
                                
                                File primary,
                                String primaryType,
                                String primaryName,
                                String primaryLanguage,
                                String primaryCharacterSet,
                                
                                TransferFile alternateFile,
                                String alternateLanguage,
                                String alternateCharacterSet
                               )
                throws IOException
  {
              
      this(dDocName, dDocTitle, dSecurityGroup, dDocAccount, dDocType,
           primary, primaryType, primaryName, primaryLanguage, primaryCharacterSet);
      
      // The caller's TransferFile is stored by reference, not copied, so its name and type come
      // from the caller, who shares it with this object. A null here gives a source with no
      // alternate, and closeAlternateFile then does nothing.
      m_alternateFile = alternateFile;
      m_alternateFileLanguage = alternateLanguage;
      m_alternateFileCharacterSet = alternateCharacterSet;
  }

  public String getDDocName()
  {
    return m_dDocName;
  }

  public String getDDocTitle()
  {
    return m_dDocTitle;
  }

  public String getDSecurityGroup()
  {
    return m_dSecurityGroup;
  }

  public String getDDocAccount()
  {
    return m_dDocAccount;
  }

  public String getDDocType()
  {
    return m_dDocType;
  }

  /**
   * Returns the stored reference, so callers and closePrimaryFile act on the same TransferFile.
   */
  public TransferFile getPrimaryFile()
  {
    return m_primaryFile;
  }

  public TransferFile getAlternateFile()
  {
    return m_alternateFile;
  }

  /**
   * Does nothing when there is no primary file or its TransferFile yields no stream.
   */
  public void closePrimaryFile()
  {
    try {
      InputStream is = (m_primaryFile!=null)? m_primaryFile.getInputStream():null;
      if(is!=null) {
        // Drains through ClientUtils.streamDrain, then closes with streamClose. Any IOException in
        // this block lands in the empty catch, so a failure before streamClose leaves the close
        // step unrun.
        ClientUtils.streamDrain(is);
        ClientUtils.streamClose(is);
      }
    } catch(IOException ignore) {}
  }

  /**
   * Mirrors closePrimaryFile for the alternate; with a null alternate field it returns without
   * doing anything.
   */
  public void closeAlternateFile()
  {
    try {
      InputStream is = (m_alternateFile!=null)? m_alternateFile.getInputStream():null;
      if(is!=null) {
        ClientUtils.streamDrain(is);
        ClientUtils.streamClose(is);
      }
    } catch(IOException ignore) {}
  }

  /**
   * Returned exactly as passed to the constructor, with no default applied when it is null.
   */
  public String getPrimaryFileLanguage()
  {
    return m_primaryFileLanguage;
  }

  public String getPrimaryFileCharacterSet()
  {
    return m_primaryFileCharacterSet;
  }

  /**
   * Null whenever the primary-only constructor was used, since only the alternate constructors
   * assign these fields.
   */
  public String getAlternateFileLanguage()
  {
    return m_alternateFileLanguage;
  }

  public String getAlternateFileCharacterSet()
  {
    return m_alternateFileCharacterSet;
  }

/**
 * Returns a fixed version description string; the argument is never read.
 */
public static Object idcVersionInfo(Object info) {
  return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 115950 $";
}
}
