package oracle.stellent.ridc.protocol;

import java.io.IOException;

import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.i18n.locale.LocaleMessage;

/**
 * An error while talking to the server: a connection, I/O or protocol
 * failure. When the cause is an IOException, {@link #isIOException()} says so
 * and {@link #getCause()} returns it.
 */
public class ProtocolException extends IdcClientException
{
	private static final long serialVersionUID = 1L;

	public ProtocolException(LocaleMessage message)
	{
		super(message);
	}

	public ProtocolException(Throwable cause)
	{
		super(cause);
	}

	public ProtocolException(LocaleMessage message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * @return true if the cause of this exception is an IOException
	 */
	public boolean isIOException()
	{
		return getCause() instanceof IOException;
	}
}
