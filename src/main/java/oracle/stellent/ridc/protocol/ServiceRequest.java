package oracle.stellent.ridc.protocol;

import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.common.util.ServiceLog;
import oracle.stellent.ridc.model.DataBinder;

/**
 * One service request: the user context it is sent with, the binder that
 * holds its parameters and the connection it goes over.
 */
public class ServiceRequest<TConnection extends Connection>
{
	/**
	 * The local data key naming the service.
	 */
	public static final String IDC_SERVICE = "IdcService";

	private final IdcContext m_userContext;
	private final DataBinder m_dataBinder;
	private final TConnection m_connection;
	private ServiceLog m_serviceLog;

	/**
	 * @param userContext the user context
	 * @param dataBinder the request binder
	 * @param connection the connection, if one is available
	 */
	public ServiceRequest(IdcContext userContext, DataBinder dataBinder, TConnection connection)
	{
		m_userContext = userContext;
		m_dataBinder = dataBinder;
		m_connection = connection;
		m_serviceLog = null;
	}

	public IdcContext getUserContext()
	{
		return m_userContext;
	}

	public DataBinder getDataBinder()
	{
		return m_dataBinder;
	}

	public TConnection getConnection()
	{
		return m_connection;
	}

	/**
	 * @return the name of the service: the binder's IdcService local value
	 */
	public String getService()
	{
		return (m_dataBinder != null) ? m_dataBinder.getLocal(IDC_SERVICE) : null;
	}

	public ServiceLog getServiceLog()
	{
		return m_serviceLog;
	}

	public void setServiceLog(ServiceLog serviceLog)
	{
		m_serviceLog = serviceLog;
	}
}
