package oracle.stellent.ridc.protocol;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.stellent.ridc.filter.IdcFilterManager;

/**
 * The way a request is written to the server and its response read back. One
 * protocol instance serves one request.
 */
public interface Protocol
{
	/**
	 * Sets the filter manager whose filters run during the request.
	 */
	void setFilterManager(IdcFilterManager filterManager);

	/**
	 * @return the filter manager
	 */
	IdcFilterManager getFilterManager();

	/**
	 * Writes the request.
	 */
	void writeRequest() throws ProtocolException;

	/**
	 * Reads the response to the request written.
	 */
	ServiceResponse readResponse() throws ProtocolException;

	/**
	 * Ends the user's session on the server.
	 */
	void logout() throws ProtocolException;

	/**
	 * @return the character encoding of the request
	 */
	String getEncoding();

	/**
	 * Returns the stream the response is read from. Protocols that read through
	 * streams of their own override this; the default has none.
	 *
	 * @throws UnsupportedOperationException when the protocol has no such stream
	 */
	default InputStream getResponseStream() throws IOException
	{
		throw new UnsupportedOperationException("getResponseStream");
	}

	/**
	 * Returns the stream the request is written to. Protocols that write
	 * through streams of their own override this; the default has none.
	 *
	 * @throws UnsupportedOperationException when the protocol has no such stream
	 */
	default OutputStream getRequestStream() throws IOException
	{
		throw new UnsupportedOperationException("getRequestStream");
	}
}
