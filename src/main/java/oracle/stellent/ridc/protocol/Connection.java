package oracle.stellent.ridc.protocol;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A connection to the server that a request is written to and its response
 * read from. A connection may be connected, closed and connected again.
 */
public interface Connection
{
	/**
	 * Opens the connection.
	 */
	void connect() throws ProtocolException;

	/**
	 * Closes the connection.
	 */
	void close() throws ProtocolException;

	/**
	 * @return the stream the response is read from
	 */
	InputStream getInputStream() throws IOException;

	/**
	 * @return the stream the request is written to
	 */
	OutputStream getOutputStream() throws IOException;
}
