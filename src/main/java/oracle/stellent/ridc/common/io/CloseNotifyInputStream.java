/*
 * Wraps a stream and runs a close method when it is closed, for example to hand the connection the
 * stream came from back to its pool. The close method runs at most once, however often close is
 * called.
 */
package oracle.stellent.ridc.common.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream that notifies a {@link CloseMethod} when it is closed.
 */
public class CloseNotifyInputStream extends FilterInputStream {

	/**
	 * The action run when the stream is closed.
	 */
	public interface CloseMethod {
		void close() throws IOException;
	}

	private final CloseMethod m_closeMethod;
	private boolean m_closed;

	/**
	 * @param in the stream to wrap
	 * @param closeMethod the action run once on close; may be null
	 */
	public CloseNotifyInputStream(final InputStream in, final CloseMethod closeMethod) {
		super(in);
		m_closeMethod = closeMethod;
		m_closed = false;
	}

	/**
	 * Closes the wrapped stream, then runs the close method. Later calls do nothing.
	 */
	@Override
	public void close() throws IOException {
		synchronized (this) {
			if (m_closed) {
				return;
			}
			m_closed = true;
		}
		try {
			super.close();
		}
		finally {
			if (m_closeMethod != null) {
				m_closeMethod.close();
			}
		}
	}
}
