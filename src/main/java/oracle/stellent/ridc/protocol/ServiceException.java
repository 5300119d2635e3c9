package oracle.stellent.ridc.protocol;

import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.model.DataBinder;

/**
 * An error reply from the server: a binder whose local StatusCode is
 * negative. The message is the binder's StatusMessage.
 */
public class ServiceException extends IdcClientException
{
	private static final long serialVersionUID = 1L;

	/**
	 * The local data key of the status code of a reply.
	 */
	public static final String STATUS_CODE = "StatusCode";
	/**
	 * The local data key of the status message of a reply.
	 */
	public static final String STATUS_MESSAGE = "StatusMessage";

	private final transient DataBinder m_binder;
	private final int m_statusCode;

	/**
	 * Creates the exception from an error reply.
	 *
	 * @param binder the reply
	 */
	public ServiceException(DataBinder binder)
	{
		super(binder.getLocal(STATUS_MESSAGE));
		m_binder = binder;
		m_statusCode = getStatusCode(binder);
	}

	/**
	 * @return the reply binder
	 */
	public DataBinder getBinder()
	{
		return m_binder;
	}

	/**
	 * @return the status code of the reply
	 */
	public int getStatusCode()
	{
		return m_statusCode;
	}

	/**
	 * Reads the status code of a reply.
	 *
	 * @param binder the reply
	 * @return the status code, or 0 when it is missing or not a number
	 */
	public static int getStatusCode(DataBinder binder)
	{
		String code = binder.getLocal(STATUS_CODE);
		if(code != null) {
			try {
				return Integer.parseInt(code.trim());
			}
			catch(NumberFormatException ignore) {
				// not a number: no status
			}
		}
		return 0;
	}
}
