package oracle.ucm.client.model.response;

/**
 * ==================================================================================<br>
 * Response object for a document checkin<br>
 * Holds the task number (-1 if none was given) and the checkin duration<br>
 * ==================================================================================<br>
 */
public class CheckinResponse {
	
    private String m_dOriginalName;
    private String m_dDocTitle;
    private String m_dDocName;
    private String m_dId;
    private long m_dFileSize;

    private int m_taskNumber;
    private long  m_duration;
    
    
    public CheckinResponse(
    		  String dId, String dDocName, String dDocTitle, String dOriginalName, long dFileSize
    		, long duration) {
    	
    	this(-1, dId, dDocName, dDocTitle, dOriginalName, dFileSize, duration);
 
    }
    
    public CheckinResponse(
    		  int taskNumber
    		, String dId, String dDocName, String dDocTitle, String dOriginalName, long dFileSize
    		, long duration) {  	
    	
    	this.m_taskNumber = taskNumber;
    	this.m_dId = dId;
    	this.m_dDocName = dDocName;
    	this.m_dDocTitle = dDocTitle;
    	this.m_dOriginalName = dOriginalName;
    	this.m_dFileSize = dFileSize;
    	this.m_duration = duration;
    }
    
    
	/**
	 * @return the originalName
	 */
	public String getDOriginalName() {
		return m_dOriginalName;
	}

	/**
	 * @return the docTitle
	 */
	public String getDDocTitle() {
		return m_dDocTitle;
	}
	
	/**
	 * @return the docName
	 */
	public String getDDocName() {
		return m_dDocName;
	}
	/**
	 * @return the dId
	 */
	public String getDId() {
		return m_dId;
	}
	

	/**
	 * @return the file size
	 */
	public long getDFileSize() {
		return m_dFileSize;
	}
	
	/**
	 * @return the taskNumber, -1 if none was given
	 */
	public int getTaskNumber() {
		return m_taskNumber;
	}

	/**
	 * @return the duration
	 */
	public long getDuration() {
		return m_duration;
	}
	
    public static Object idcVersionInfo(Object obj) {
        return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104567 $";
    }
}
