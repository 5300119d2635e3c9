/*
 * Lets a reader see at most a given number of bytes of the stream it wraps and reports end of
 * stream after them, so a response body read from a socket ends where its Content-Length says.
 */
package oracle.stellent.ridc.common.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream that ends after a fixed number of bytes. A negative limit
 * means no limit.
 */
public class LengthLimitedInputStream extends FilterInputStream {

	private final boolean m_limited;
	private long m_remaining;
	private long m_markRemaining;

	/**
	 * @param in the stream to wrap
	 * @param limit the number of bytes that may be read; negative for no limit
	 */
	public LengthLimitedInputStream(final InputStream in, final long limit) {
		super(in);
		m_limited = limit >= 0;
		m_remaining = limit;
		m_markRemaining = limit;
	}

	@Override
	public int read() throws IOException {
		if (m_limited && m_remaining <= 0) {
			return -1;
		}
		int b = super.read();
		if (b >= 0 && m_limited) {
			m_remaining--;
		}
		return b;
	}

	@Override
	public int read(final byte[] b, final int off, final int len) throws IOException {
		if (len == 0) {
			return 0;
		}
		if (m_limited && m_remaining <= 0) {
			return -1;
		}
		int toRead = m_limited ? (int) Math.min(len, m_remaining) : len;
		int count = super.read(b, off, toRead);
		if (count > 0 && m_limited) {
			m_remaining -= count;
		}
		return count;
	}

	@Override
	public long skip(final long n) throws IOException {
		long skipped = super.skip(m_limited ? Math.min(n, m_remaining) : n);
		if (skipped > 0 && m_limited) {
			m_remaining -= skipped;
		}
		return skipped;
	}

	@Override
	public int available() throws IOException {
		int available = super.available();
		return m_limited ? (int) Math.min(available, m_remaining) : available;
	}

	@Override
	public synchronized void mark(final int readlimit) {
		super.mark(readlimit);
		m_markRemaining = m_remaining;
	}

	@Override
	public synchronized void reset() throws IOException {
		super.reset();
		m_remaining = m_markRemaining;
	}
}
