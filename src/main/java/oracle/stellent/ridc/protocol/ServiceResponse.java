/*
 * The reply to a service request: its headers and its body, either a binder (HDA text) or a raw
 * stream such as a downloaded file. The body stream is wrapped so that closing it, once, runs the
 * close method the client sets, which hands the connection back to its pool. Reading the reply as a
 * binder parses the whole body and closes it.
 */
package oracle.stellent.ridc.protocol;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.common.io.CloseNotifyInputStream;
import oracle.stellent.ridc.common.util.ServiceLog;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.DataFactory;
import oracle.stellent.ridc.model.serialize.HdaBinderSerializer;

/**
 * The response to a service request.
 */
public class ServiceResponse
{
	/**
	 * What the body of a response is.
	 */
	public enum ResponseType
	{
		/** HDA text, read with getResponseAsBinder. */
		BINDER,
		/** Any other content, read with getResponseStream. */
		STREAM
	}

	private final DataFactory m_dataFactory;
	private final String m_encoding;
	private final Map<String, String> m_headers;
	private final ResponseType m_responseType;
	private final CloseNotifyInputStream m_responseStream;
	private CloseNotifyInputStream.CloseMethod m_closeMethod;
	private ServiceLog m_serviceLog;
	private DataBinder m_binder;

	/**
	 * @param dataFactory the factory the response binder is created with
	 * @param encoding the character encoding of the body
	 * @param headers the response headers
	 * @param responseStream the body
	 * @param responseType what the body is
	 */
	public ServiceResponse(DataFactory dataFactory, String encoding, Map<String, String> headers,
		InputStream responseStream, ResponseType responseType)
	{
		m_dataFactory = dataFactory;
		m_encoding = encoding;
		m_headers = (headers != null) ? headers : Collections.<String, String>emptyMap();
		m_responseType = responseType;
		m_responseStream = new CloseNotifyInputStream(responseStream, new CloseNotifyInputStream.CloseMethod() {
			public void close() throws IOException
			{
				if(m_closeMethod != null) {
					m_closeMethod.close();
				}
			}
		});
		m_closeMethod = null;
		m_serviceLog = null;
		m_binder = null;
	}

	public ResponseType getResponseType()
	{
		return m_responseType;
	}

	/**
	 * Returns a response header, whatever the case of its name.
	 *
	 * @param name the header name
	 * @return the value, or null
	 */
	public String getHeader(String name)
	{
		String value = m_headers.get(name);
		if(value == null && name != null) {
			for(Map.Entry<String, String> entry : m_headers.entrySet()) {
				if(name.equalsIgnoreCase(entry.getKey())) {
					return entry.getValue();
				}
			}
		}
		return value;
	}

	/**
	 * Returns the body. Closing it ends the response.
	 */
	public InputStream getResponseStream()
	{
		return m_responseStream;
	}

	/**
	 * Reads the body as a binder and closes the response; an error reply
	 * throws. Same as getResponseAsBinder(true).
	 */
	public DataBinder getResponseAsBinder() throws IdcClientException
	{
		return getResponseAsBinder(true);
	}

	/**
	 * Reads the body as a binder and closes the response. Later calls return
	 * the same binder.
	 *
	 * @param throwOnError true to throw a ServiceException when the binder's
	 *        StatusCode is negative (an error reply)
	 * @return the binder
	 * @throws ServiceException for an error reply, when throwOnError is true
	 * @throws ProtocolException if the body cannot be read
	 */
	public DataBinder getResponseAsBinder(boolean throwOnError) throws IdcClientException
	{
		if(m_binder == null) {
			try {
				m_binder = new HdaBinderSerializer(m_encoding, m_dataFactory).parseBinder(m_responseStream);
			}
			catch(IOException exp) {
				throw new ProtocolException(exp);
			}
			finally {
				close();
			}
		}
		if(throwOnError && ServiceException.getStatusCode(m_binder) < 0) {
			throw new ServiceException(m_binder);
		}
		return m_binder;
	}

	/**
	 * Sets the method run, once, when the response is closed.
	 */
	public void setCloseMethod(CloseNotifyInputStream.CloseMethod closeMethod)
	{
		m_closeMethod = closeMethod;
	}

	public ServiceLog getServiceLog()
	{
		return m_serviceLog;
	}

	public void setServiceLog(ServiceLog serviceLog)
	{
		m_serviceLog = serviceLog;
	}

	/**
	 * Closes the body and runs the close method; later calls do nothing.
	 *
	 * @throws ProtocolException if closing fails
	 */
	public void close() throws ProtocolException
	{
		try {
			m_responseStream.close();
		}
		catch(IOException exp) {
			throw new ProtocolException(exp);
		}
	}
}
