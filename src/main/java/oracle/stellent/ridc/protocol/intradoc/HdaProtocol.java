/*
 * Sends a service request over a connection in Intradoc form and turns the reply into a
 * ServiceResponse. writeRequest takes the IdcHeader: entries out of the binder's local data,
 * writes name=value header lines and END_HEADERS, then a standard HDA or query body, or a
 * multipart body when the binder holds files. On an IOException it reconnects and tries again.
 * readResponse parses HTTP-style response headers under a mark and reset, records Content-Length,
 * and returns either a binder response or a raw stream limited to that length. The buffered
 * streams and per-response fields live on the instance, so one instance serves one request.
 */
package oracle.stellent.ridc.protocol.intradoc;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.stellent.ridc.common.io.LengthLimitedInputStream;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.common.util.HttpUtils;
import oracle.stellent.ridc.common.util.StreamUtil;
import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.filter.IdcFilterManager;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.DataFactory;
import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.serialize.HdaBinderSerializer;
import oracle.stellent.ridc.model.serialize.HdaSerializerUtils;
import oracle.stellent.ridc.model.serialize.MultipartPostBinderSerializer;
import oracle.stellent.ridc.protocol.Connection;
import oracle.stellent.ridc.protocol.Protocol;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.ServiceRequest;
import oracle.stellent.ridc.protocol.ServiceResponse;

/**
 * <p>Abstract Class of Intradoc style HDA protocol.</p>
 *
 */
public abstract class HdaProtocol<TConnection extends Connection> implements Protocol
{
	/*
	 * Intradoc encoding header
	 */
	public static final String HEADER_ENCODING_HEADER = "HEADER_ENCODING";

	/*
	 * Intradoc multipart post headers.
	 */
	public static final String CONTENT_TYPE_HEADER = "CONTENT_TYPE";
	public static final String USER_AGENT_HEADER = "USER-AGENT";
	public static final String HTTP_HOST_HEADER = "HTTP_HOST";
	public static final String CONTENT_LENGTH_HEADER = "CONTENT_LENGTH";
	public static final String REMOTE_USER_HEADER = "REMOTE_USER";
	public static final String REQUEST_METHOD_HEADER = "REQUEST_METHOD";
	public static final String USE_STRICT_GET = "USE_STRICT_GET";

	// the end of the headers in the request
	public static final String END_HEADERS = "$$$$\n";
	// a header line
	public static final String HEADER_LINE = "\r\n";
	// The marker that indicates the end of the headers
	public static final String END_SERVER_HEADERS = "\r\n\r\n";
	// the end of the entire request
	public static final String END_MESSAGE = "$$\r\n";
	// the end of an individual header 
	public static final String END_HEADER_LINE = "\r\n";

	/*
	 * HDA protocol headers.
	 */
	public static final String BEGIN_HDA = "<?hda";
	public static final String BEGIN_HDA_NO_HEADER = "@Prop";
	public static final String END_HDA = "@end";

	/*
	 * Other constants
	 */
	public static final String HTTP_HOST = "CIS";
	/**
	 * This is the total number of write attempts, the first try included.
	 */
	public static final int RETRY_COUNT = 2;
	public static final String CONTENT_LENGTH = "Content-Length";
	public static final String IDC_FILE = "idc-file";

	// Our Header charset - defaults to UTF-8
	private String m_headerCharset = "UTF-8";

	/*
	 * Log Object
	 */
	private final ILog m_log = LogFactory.getLog(getClass());

	/*
	 * Buffered input and output streams for reading and writing data
	 */
	private BufferedInputStream m_inputStream;
	private BufferedOutputStream m_outputStream;

	/*
	 * Properties of a response
	 */
	private long m_contentLength = -1; // -1 until a Content-Length arrives: the body is read to its end
	/**
	 * Header bytes plus Content-Length, set by readHeaders.
	 */
	private long m_totalLength;
	/**
	 * Byte count of the response headers and the blank line after them; readHeaders skips this
	 * many bytes to reach the body.
	 */
	private int m_headerLength;
	/**
	 * Created lazily by getHeaders; readHeaders checks this field directly, so it stays null when
	 * no header was stored.
	 */
	private Map<String, String> m_headers = null;

	/*
	 * Connection management.
	 */
	private DataFactory m_dataFactory;
	private ServiceRequest<TConnection> m_serviceRequest;

	/*
	 * A filter manager that will Filter Binder, Byte and Folder implementations.
	 */
	private IdcFilterManager m_filterManager;

	/*
	 * USE_STRICT_GET as found by the first try, which removes it from local data.
	 */
	private boolean m_useStrictGet = false;

	/**
	 * The streams stay null here and are created the first time they are asked for.
	 */
	public HdaProtocol(DataFactory dataFactory, ServiceRequest<TConnection> serviceRequest)
	{
		m_inputStream = null;
		m_outputStream = null;
		m_dataFactory = dataFactory;
		m_serviceRequest = serviceRequest;
		m_filterManager = null;
	}

	public DataFactory getDataFactory()
	{
		return m_dataFactory;
	}
	
	public ServiceRequest<TConnection> getServiceRequest()
	{
		return m_serviceRequest;
	}

	public TConnection getConnection()
	{
		return getServiceRequest().getConnection();
	}

	@Override
	public InputStream getResponseStream() throws IOException
	{
		if(m_inputStream == null) {
			// The connection's stream is wrapped once. writeRequest sets the field back to null
			// after a reconnect, so the next call wraps the new connection's stream.
			m_inputStream = new BufferedInputStream(getConnection().getInputStream());
		}
		return m_inputStream;
	}

	@Override
	public OutputStream getRequestStream() throws IOException
	{
		if(m_outputStream == null) {
			m_outputStream = new BufferedOutputStream(getConnection().getOutputStream());
		}
		return m_outputStream;
	}

	/**
	 * Use to convert headers.  Default value is "UTF-8"
	 * @return
	 */
	public String getHeaderCharset()
	{
		return m_headerCharset;
	}

	/**
	 * Use to convert headers.  Default value is "UTF-8"
	 * @param headerCharset
	 */
	public void setHeaderCharset(String headerCharset)
	{
		m_headerCharset = headerCharset;
	}

	@Override
	public String getEncoding()
	{
		// This encoding, taken from the user context, encodes the request header and body.
		// Response headers are decoded with the header charset instead.
		return getServiceRequest().getUserContext().getEncoding();
	}

	@Override
	public void setFilterManager(IdcFilterManager filterManager)
	{
		m_filterManager = filterManager;
	}

	@Override
	public IdcFilterManager getFilterManager()
	{
		return m_filterManager;
	}

	@Override
	public void writeRequest() throws ProtocolException
	{
		ServiceRequest<TConnection> serviceRequest = getServiceRequest();
		// Headers are taken out only once, before the loop, because getAdditionalHeaders removes
		// them from local data; a second call during a retry would find none.
		Map<String, String> additionalHeaders = getAdditionalHeaders(serviceRequest.getDataBinder());
		for( int retryCount = 0; retryCount < HdaProtocol.RETRY_COUNT; retryCount++ ) {
			try {
				if(serviceRequest.getDataBinder().containsFiles()) {
					writeMultipartRequest(additionalHeaders);
				}
				else {
					writeStandardRequest(new HashMap<String, String>(additionalHeaders));
				}
				// A successful write leaves the loop, so the request is written exactly once.
				break; 
			}
			catch(IOException ioErr) {
				if(( retryCount + 1 >= HdaProtocol.RETRY_COUNT) || (serviceRequest.getDataBinder().containsFiles())) {
					serviceRequest.getServiceLog().logExceptionResponse(ioErr.getMessage());
					throw new ProtocolException(ioErr);
				}

				/*
				 * check to see if we were interrupted. If we were, then we should not keep trying...
				 */
				if (Thread.currentThread().isInterrupted()) {
					serviceRequest.getServiceLog().logExceptionResponse(ioErr.getMessage());
					throw new ProtocolException(ioErr);
				}
							
				m_log.log(RIDCMessages.protocol_bad_socket_attempting_retry(retryCount+1), ILog.Level.WARN);

				// The socket is reopened and both buffered streams are dropped, so the next
				// attempt writes to the fresh connection rather than the old buffer.
				if(getConnection() != null) {
					getConnection().close();
					getConnection().connect();
					m_inputStream = null;
					m_outputStream = null;
				}
			}
		}
	}

	@Override
	public ServiceResponse readResponse() throws ProtocolException
	{
		ServiceResponse response = null;
		try {
			/*
			 * Attempt to read the headers
			 */
			boolean hasHeaders = readHeaders();
			// When there are no headers, readHeaders has reset the stream, so the body is read
			// from where the response began.
			if(!hasHeaders) {
				m_log.log(RIDCMessages.protocol_no_headers_from_input(), ILog.Level.WARN);
			}
			else if(m_log.isLogEnabled(ILog.Level.TRACE)) {
				getServiceRequest().getServiceLog().logResponseHeaders(getHeaders());
			}

			HdaSerializerUtils.FormatType formatType = null;
			// IDC_FILE is only put in by readHeaders for a Content-Disposition reply that carries
			// an IDC content length. Such a reply is passed through as a stream without inspecting
			// its format.
			if(getHeaders().containsKey(HdaProtocol.IDC_FILE)) {
				formatType = HdaSerializerUtils.FormatType.STREAM_TYPE;
			}
			else {
				formatType = HdaSerializerUtils.determineFormat(getResponseStream(), getEncoding());	
			}
			
			switch(formatType) {
				case HDA_TYPE : {
					// Java evaluates arguments left to right, so readHdaStream runs before
					// m_contentLength is read. The limit therefore includes the length that
					// readHdaStream sets when no Content-Length arrived.
					response = new ServiceResponse(getDataFactory(), getEncoding(), getHeaders(), 
							new LengthLimitedInputStream(readHdaStream(), m_contentLength), ServiceResponse.ResponseType.BINDER);
					break;
				}
				
				case STREAM_TYPE : {
					InputStream in = new LengthLimitedInputStream(getResponseStream(), m_contentLength);
					response = new ServiceResponse(getDataFactory(), getEncoding(), getHeaders(), in, ServiceResponse.ResponseType.STREAM);
					break;
				}
				
				default : {
					throw new ProtocolException(RIDCMessages.protocol_unable_to_determine_response_type());					
				}
			}
		}
		catch(IOException exp) {
			throw new ProtocolException(exp);
		}
		return response;
	}

	protected void writeStandardRequest(Map<String, String> additionalHeaders) throws IOException
	{
		ServiceRequest<TConnection> serviceRequest = getServiceRequest();
		DataBinder binder = serviceRequest.getDataBinder();
		HdaBinderSerializer serializer = new HdaBinderSerializer(getEncoding(), getDataFactory());

		StringBuffer body = new StringBuffer();
		boolean useStrictGet = m_useStrictGet;
		// check to see if we use strict get
		if(binder.getLocalData().containsKey(USE_STRICT_GET)) {
			useStrictGet = m_useStrictGet = true;
			binder.getLocalData().remove(USE_STRICT_GET);
		}

		/*
		 * check for ClientEncoding
		 */
		if(StringTools.isEmpty(binder.getLocalData().get("ClientEncoding"))) {
			binder.getLocalData().put("ClientEncoding", getEncoding());
		}

		boolean isJava = binder.getLocalData().getBoolean("IsJava", true);
		// With IsJava, which defaults to true, the body opens with a query line naming the service
		// and an hda prelude giving the charset. Otherwise all local data is sent as a query
		// string.
		if(isJava) {
			body.append("NoHttpHeaders=0&IsJava=1&IdcService=");
			body.append(serviceRequest.getService()).append(HEADER_LINE);
			body.append("<?hda jcharset=").append(getEncoding()).append("?>").append(HEADER_LINE);
		}
		else {
			body.append(HttpUtils.createQueryFromParameters(binder.getLocalData())).append(HEADER_LINE);
		}
		if(!useStrictGet) {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			serializer.serializeBinder(bout, binder);
			body.append(bout.toString(getEncoding()));
		}
		String bodyString = body.toString();
		// The content length is the encoded byte count, not the character count; in UTF-8, "é"
		// counts as 2.
		byte[] bodyBytes = bodyString.getBytes(getEncoding());
		String header = getHeaderString(false, bodyBytes.length, additionalHeaders);

		// log the request
		serviceRequest.getServiceLog().logStandardRequest(header, bodyString);

		// The header block and END_HEADERS are written in the request encoding, then the body, and
		// a flush pushes the buffered bytes onto the socket.
		getRequestStream().write(header.getBytes(getEncoding()));
		getRequestStream().write(END_HEADERS.getBytes(getEncoding()));
		getRequestStream().write(bodyBytes);
		getRequestStream().flush();
	}

	protected void writeMultipartRequest(Map<String, String> additionalHeaders) throws IOException
	{
		ServiceRequest<TConnection> request = getServiceRequest();
		DataBinder binder = request.getDataBinder();
		// Unlike the standard path, ClientEncoding is always overwritten here with the request
		// encoding.
		binder.putLocal("NoHttpHeaders", "0");
		binder.putLocal("ClientEncoding", getEncoding());

		MultipartPostBinderSerializer serializer = new MultipartPostBinderSerializer(binder, getEncoding());
		serializer.prepareMultipartPost();

		// Bytes are counted before anything is written, so the header can state the full length up
		// front. The trailing END_MESSAGE is included: a 1000-byte body with the 4-byte "$$\r\n"
		// in an ASCII-compatible encoding gives 1004.
		long length = serializer.countBytes();
		String header = getHeaderString(true, length + END_MESSAGE.getBytes(getEncoding()).length, additionalHeaders);

		// log the request
		request.getServiceLog().logMultipartRequest(header, binder);

		getRequestStream().write(header.getBytes(getEncoding()));
		getRequestStream().write(END_HEADERS.getBytes(getEncoding()));
		serializer.writeBinder(getRequestStream());

		getRequestStream().write(END_MESSAGE.getBytes(getEncoding()));
		getRequestStream().flush();
	}

	protected Map<String, String> getAdditionalHeaders(DataBinder binder)
	{
		Map<String, String> additionalHeaders = new HashMap<String, String>();
		DataObject localData = binder.getLocalData();
		// Removing through the iterator keeps the loop valid while each IdcHeader: entry leaves
		// local data. For example, "IdcHeader:X-Foo"="bar" becomes header "X-Foo"="bar" and is not
		// serialized into the body.
		for(Iterator<Map.Entry<String, String>> iterator = localData.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<String, String> entry = iterator.next();
			String name = entry.getKey();
			if(!StringTools.isEmpty(name) && name.startsWith("IdcHeader:")) {
				String headerName = name.substring("IdcHeader:".length());
				String headerValue = localData.get(name);
				additionalHeaders.put(headerName, headerValue);
				// To prevent the headers from Hitting Content Server.
				iterator.remove();
			}
		}
		return additionalHeaders;
	}

	protected String getHeaderString(boolean isMultiPart, long contentLength, Map<String, String> additionalHeaders)
	{
		String idcUser = getServiceRequest().getUserContext().getUser();
		String userAgent = getServiceRequest().getUserContext().getUserAgent();

		Map<String, String> headerMap = new HashMap<String, String>();

		String requestMethod = "POST";
		// A REQUEST_METHOD supplied through IdcHeader: replaces the POST default and is removed
		// from the map so it is not added again below.
		if(additionalHeaders.containsKey(HdaProtocol.REQUEST_METHOD_HEADER)) {
			requestMethod = additionalHeaders.remove(HdaProtocol.REQUEST_METHOD_HEADER);
		}

		// Both branches set the same headers apart from the content type: "application/x-unknown"
		// for multipart and "text/html" for a standard request.
		if(isMultiPart) {
			headerMap.put(HdaProtocol.REQUEST_METHOD_HEADER, requestMethod);
			headerMap.put(HdaProtocol.REMOTE_USER_HEADER, idcUser);
			headerMap.put(HdaProtocol.CONTENT_LENGTH_HEADER, String.valueOf(contentLength));
			headerMap.put(HTTP_HOST_HEADER, HTTP_HOST);
			if(!StringTools.isEmpty(userAgent)) {
				headerMap.put(HdaProtocol.USER_AGENT_HEADER, userAgent);
			}
			headerMap.put(CONTENT_TYPE_HEADER, "application/x-unknown");
		}
		else {
			headerMap.put(HdaProtocol.REQUEST_METHOD_HEADER, requestMethod);
			headerMap.put(HdaProtocol.REMOTE_USER_HEADER, idcUser);
			headerMap.put(HdaProtocol.CONTENT_TYPE_HEADER, "text/html");
			headerMap.put(HdaProtocol.CONTENT_LENGTH_HEADER, String.valueOf(contentLength));
			headerMap.put(HdaProtocol.HTTP_HOST_HEADER, HTTP_HOST);
			if(!StringTools.isEmpty(userAgent)) {
				headerMap.put(HdaProtocol.USER_AGENT_HEADER, userAgent);
			}
		}

		// Intradoc specific header
		headerMap.put(HdaProtocol.HEADER_ENCODING_HEADER, getEncoding());
		// Additional headers are added last, so one with the same name as a built header, such as
		// REMOTE_USER, overrides it.
		headerMap.putAll(additionalHeaders);
		return getHeadersAsString(headerMap);
	}

	protected String getHeadersAsString(Map<String, String> headerMap)
	{
		StringBuffer headerBuffer = new StringBuffer();
		// The header lines come out in HashMap order, and entries with a null value, such as a
		// null user, are skipped.
		for(String name : headerMap.keySet()) {
			String value = headerMap.get(name);
			if(value != null) {
				headerBuffer.append(name).append("=").append(value).append("\n");
			}
		}
		return headerBuffer.toString();
	}

	protected boolean readHeaders() throws IOException
	{
		// Reset only works while no more than 2048 bytes have been read since this mark. Headers
		// longer than that make the later reset throw an IOException.
		getResponseStream().mark(2048);
		StringBuffer buffer = new StringBuffer();

		List<String> list = new ArrayList<String>();
		boolean foundHeader = false;
		String line = null;
		
		m_headerLength = 0;
		for(;;) {
			line = StreamUtil.readLine(getResponseStream(), getHeaderCharset());

			// The loop also ends at end of stream or at the first blank line, which is where
			// headers stop.
			if ((line == null) || (line.trim().length() < 1))
					{
				buffer.append(line);
				break;
					}

			// store headers so we can rebuild later
			list.add(line);

			// compute header length for later
			m_headerLength += line.getBytes(getHeaderCharset()).length;
			
			/*
			 * A line with neither ':' nor "HTTP" is not a standard header line
			 */
			if(line.indexOf(":") == -1 && line.indexOf("HTTP") == -1 && line.trim().length() >= 1) {
				if(!foundHeader) {
					/*
					 * If we haven't started parsing the header yet, then we need to see if we're just going to skip
					 * out of here and put this stream back to the way it was.
					 */
					m_log.log(RIDCMessages.protocol_non_standard_line_in_header_skipping(line), ILog.Level.WARN);
					getResponseStream().reset();
					return false;
				}
				m_log.log(RIDCMessages.protocol_non_standard_line_in_header(line), ILog.Level.WARN);
				buffer.append(line);
			}
			else {
				buffer.append(line);
				if(!foundHeader) {
					foundHeader = true;
				}
			}
			if(buffer.toString().indexOf(END_SERVER_HEADERS) != -1) {
				break;
			}
		}

		// Couldn't find the end header marker
		int endHeaders = buffer.toString().indexOf(HdaProtocol.END_SERVER_HEADERS);
		// A marker that is missing, or that sits at position 0 with no header text before it,
		// counts as no headers, and the stream is rewound.
		if(endHeaders <= 0) {
			m_log.log(RIDCMessages.protocol_unable_to_find_end_header_mark(buffer.toString()), ILog.Level.WARN);
			getResponseStream().reset();
			return false;
		}

		// At this point, we've parsed too far, it's server headers and everything
		String headerString = buffer.toString().substring(0, endHeaders);

		// Parse the headers put then on the object
		Iterator<String> headerIterator = list.iterator();
		while(headerIterator.hasNext()) {
			line = headerIterator.next();
			// The name is the text before the first colon and the value is the trimmed rest.
			// "Content-Length: 512" gives name "Content-Length" and value "512", which sets
			// m_contentLength to 512.
			int index = line.indexOf(':');
			// If we have a header line
			if(index >= 0) {
				String name = line.substring(0, index);
				String value = line.substring(index + 1).trim();
				// Add the header to the map
				getHeaders().put(name, value);
				if(m_log.isLogEnabled(ILog.Level.TRACE)) {
					m_log.log(RIDCMessages.protocol_adding_message_header(name, value), ILog.Level.TRACE);
				}
				// The name is matched here ignoring case, but it is stored as sent. The exact-case
				// lookups of CONTENT_LENGTH further down only see the "Content-Length" spelling.
				if(name.equalsIgnoreCase(CONTENT_LENGTH)) {
					try {
						m_contentLength = Long.parseLong(value);
					}
					catch(ArrayIndexOutOfBoundsException arrErr) {
						m_log.log(RIDCMessages.protocol_unable_to_parse_content_length(arrErr.getMessage()), ILog.Level.WARN);
						getResponseStream().reset();
						return false;
					}
					catch(NumberFormatException numErr) {
						m_log.log(RIDCMessages.protocol_unable_to_parse_content_length(numErr.getMessage()), ILog.Level.WARN);
						getResponseStream().reset();
						return false;
					}
				}
			}
			else { // Mostly for HTTP response codes
				// Lines without a colon, such as a status line, are stored under the empty key; a
				// later one overwrites an earlier one.
				getHeaders().put("", line);
			}
		}

		// compute length of headers and content and decide action
		if(endHeaders != -1) {
			// The length is recomputed from the text before the marker plus the 4 marker bytes. A
			// 120-byte header block gives 124, and with Content-Length 512 the total is 636.
			m_headerLength = headerString.getBytes(getHeaderCharset()).length + END_SERVER_HEADERS.getBytes(getHeaderCharset()).length;
			m_totalLength = m_headerLength + m_contentLength;
		}
		if(m_totalLength <= 0) {
			return false;
		}

		// Get back to start of content by this code ..
		try {
			// Rewinding to the mark and skipping the header bytes leaves the stream at the first
			// body byte, whatever the loop above read beyond the headers.
			getResponseStream().reset();
			getResponseStream().skip(m_headerLength);
		}
		catch(IOException ioErr) {
			m_log.log(RIDCMessages.protocol_unable_to_reset_stream(ioErr.getMessage()), ILog.Level.WARN);
			return false;
		}

		/*
		 * If we have an IDC stream, then we should move our pointer past it, and fix
		 * the Content-Length header (since the IDC stream has the length of the file
		 * contained within it.
		 */
		if((m_headers != null) && (m_headers.containsKey("Content-Disposition"))) {
			// For a Content-Disposition reply, the stream is read past its IDC prefix; -1 means
			// none was found. Content-Length is then replaced by the enclosed file length, and
			// IDC_FILE records it so readResponse picks the stream type.
			long contentLength = HdaSerializerUtils.readIdcContentLength(getResponseStream());
			if((contentLength != -1) && (m_headers.containsKey(CONTENT_LENGTH))) {
				m_headers.put(CONTENT_LENGTH, String.valueOf(contentLength));
				m_headers.put(IDC_FILE, String.valueOf(contentLength));
				m_contentLength = contentLength;
			}
		}
		return true;
	}

	protected InputStream readHdaStream() throws IOException
	{
		InputStream rawStream = null;
		
		// With a Content-Length the response stream can be used directly
		if(m_contentLength > 0) {
			// We will now return plain old stream
			rawStream = getResponseStream();
		}
		else {

			m_log.log(RIDCMessages.protocol_no_content_length_detected(), ILog.Level.WARN);
			// No Length in the header, need to parse data until we get to @end
			StringBuffer hdaBuffer = new StringBuffer();
			ByteArrayOutputStream hdaBytes = new ByteArrayOutputStream();
			byte[] message = new byte[1];
			int bytesRead = 0;
			boolean done = false;
			try {
				while(!done) {
					// Without a length, the body is read one byte at a time until "@end" appears
					// or the stream ends, keeping everything read so far.
					bytesRead = getResponseStream().read(message);
					if(bytesRead < 0) {
						break;
					}
					hdaBytes.write(message, 0, bytesRead);
					hdaBuffer.append(new String(message, 0, bytesRead, getEncoding()));
					if(hdaBuffer.indexOf(END_HDA) != -1) {
						done = true;
						break;
					}
				}
			}
			catch(IOException exp) {
				// A read failure is only logged, and whatever text was collected is still
				// returned.
				m_log.log(RIDCMessages.protocol_no_content_length_error(exp.getMessage()), exp, ILog.Level.ERROR);
			}
			byte[] bytes = hdaBytes.toByteArray();
			// The content length becomes the byte count of the collected text, so the
			// LengthLimitedInputStream made in readResponse ends exactly at the buffer's end; 300
			// collected bytes give a limit of 300.
			m_contentLength = bytes.length;
			rawStream = new ByteArrayInputStream(bytes);
		}
		return rawStream;
	}
	
	protected Map<String, String> getHeaders()
	{
		if(m_headers == null) {
			m_headers = new HashMap<String, String>();
		}
		return m_headers;
	}
}
