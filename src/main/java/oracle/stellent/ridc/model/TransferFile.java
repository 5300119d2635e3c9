package oracle.stellent.ridc.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Encapsulates a file to transfer.
 * <p>
 * TransferFile objects are used to upload or receive a file from the server.
 */
public class
TransferFile
{
    private InputStream m_inputStream = null;
    private long        m_contentLength = 0;
    private String      m_contentType = null;
    private String      m_fileName = null;

    /** Constructor. */
    public TransferFile() {
    }

    /**
     * Constructor.
     * 
     * @param inputStream The input stream associated with the file.
     * 
     * @param fileName The name of the file.
     * 
     * @param contentLength The length of the content.
     * 
     * @param contentType The type of the content.
     */
    public TransferFile(final InputStream inputStream,
                        final String fileName,
                        final long contentLength,
                        final String contentType) {
        m_inputStream = inputStream;
        m_fileName = fileName;
        m_contentLength = contentLength;
        m_contentType = contentType;
    }

    /**
     * Constructor.
     * 
     * @param inputStream The input stream associated with the file.
     * 
     * @param fileName The name of the file.
     * 
     * @param contentLength The length of the content.
     */
    public TransferFile(final InputStream inputStream,
                        final String fileName,
                        final long contentLength) {
        m_inputStream = inputStream;
        m_fileName = fileName;
        m_contentLength = contentLength;
    }

    /**
     * Constructor.
     * 
     * @param file The file associated with the TransferFile object.
     * 
     * @throws IOException if an error occurs.
     */
    public TransferFile(final File file) throws IOException {
        this(file, null);
    }

    /**
     * Constructor.
     * 
     * @param file The file associated with the TransferFile object.
     * 
     * @param contentType The type of the content.
     * 
     * @throws IOException if an error occurs.
     */
    public TransferFile(final File file, final String contentType)
            throws IOException {
        m_inputStream = new FileInputStream(file);
        m_fileName = file.getName();
        m_contentLength = file.length();
        m_contentType = contentType;
    }
    
    //------------------------------------------------------------------------
    //  Methods
    //------------------------------------------------------------------------

    /**
     * Gets the input stream associated with the file.
     * 
     * @return The input stream associated with the file.
     * 
     * @throws IOException if an error occurs.
     */
    public InputStream getInputStream() throws IOException {
        return m_inputStream;
    }

    /**
     * Sets the input stream associated with the file.
     * 
     * @param inputStream The input stream to associate with the content.
     */
    public void setInputStream(final InputStream inputStream) {
        m_inputStream = inputStream;
    }

    /**
     * Gets the type of the content associated with the file.
     * 
     * @return the type of the content associated with the file.
     */
    public String getContentType() {
        if (null == m_contentType) {
            m_contentType = "application/octet-stream";
        }
        return m_contentType;
    }

    /**
     * Sets the type of the content associated with the file.
     * 
     * @param contentType The type of the content associated with the file.
     */
    public void setContentType(final String contentType) {
        m_contentType = contentType;
    }

    /**
     * Gets the length of the content.
     * 
     * @return The length of the content.
     */
    public long getContentLength() {
        return m_contentLength;
    }

    /**
     * Sets the length of the content.
     * 
     * @param contentLength The length of the content.
     */
    public void setContentLength(final long contentLength) {
        m_contentLength = contentLength;
    }

    /**
     * Gets the name of the file.
     * 
     * @return The name of the file.
     */
    public String getFileName() {
        return m_fileName;
    }

    /**
     * Sets the name of the file.
     * 
     * @param fileName The name of the file.
     */
    public void setFileName(final String fileName) {
        m_fileName = fileName;
    }

    /** {@inheritDoc} */
    public String toString() {
        return "{" + getFileName()+ " [" + getContentType() + "," +
                getContentLength() + "]}";
    }
}
