package oracle.stellent.ridc;

import java.io.IOException;

import oracle.dms.context.ExecutionContext;
import oracle.stellent.ridc.common.io.CloseNotifyInputStream;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.common.util.ServiceLog;
import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.filter.IdcFilterType;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.DataFactory;
import oracle.stellent.ridc.model.impl.DataFactoryImpl;
import oracle.stellent.ridc.protocol.Connection;
import oracle.stellent.ridc.protocol.ConnectionManager;
import oracle.stellent.ridc.protocol.ConnectionPool;
import oracle.stellent.ridc.protocol.ConnectionPoolManager;
import oracle.stellent.ridc.protocol.Protocol;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.ServiceRequest;
import oracle.stellent.ridc.protocol.ServiceResponse;

/**
 * <p/>
 * The IdcClient class is intended to handle communication with a Universal Content Management (UCM) server.
 */
public abstract class IdcClient<TConfig extends IdcClientConfig, TProtocol extends Protocol, TConnection extends Connection> {

    private final ILog m_log = LogFactory.getLog(getClass());
    private DataFactory m_dataFactory = new DataFactoryImpl();
    private TConfig m_clientConfig = null;
    private ConnectionPool<TConnection> m_connectionPool = null;
    private ConnectionManager<TConnection, TConfig> m_connectionManager = null;
    private volatile boolean m_initialized = false;
    private IdcClientManager m_clientManager = null;

    protected IdcClient(IdcClientManager clientManager, TConfig clientConfig) {
        m_clientManager = clientManager;
        m_clientConfig = clientConfig;
    }

    /**
     * Allows the initialization state of this IdcClient to be set.
     *
     * @param initialized True or false
     */
    public synchronized void setInitialized(boolean initialized) {
        m_initialized = initialized;
    }

    /**
     * Performs any initialization required by this IdcClient.
     *
     * @throws oracle.stellent.ridc.IdcClientException If there is an error during the initialization.
     */
    public synchronized void initialize() throws IdcClientException {
        if (!isInitialized()) {
            m_connectionManager = createConnectionManager();
            m_connectionPool = createConnectionPool();
            setInitialized(true);
        }
    }

    /**
     * Returns the initialization state of this IdcClient.
     *
     * @return The initialization state
     */
    public boolean isInitialized() {
        return m_initialized;
    }

    /**
     * Returns the IdcClientManager associated with this this IdcClient.
     *
     * @return The IdcClientManager associated with this this IdcClient
     */
    public IdcClientManager getClientManager() {
        return m_clientManager;
    }

    /**
     * Returns the DataFactory associated with this IdcClient.
     * The DataFactory will create DataBinder objects.
     *
     * @return the DataFactory associated with this IdcClient
     */
    public DataFactory getDataFactory() {
        return m_dataFactory;
    }

    /**
     * Returns a new DataBinder for use with this IdcClient.
     *
     * @return a new DataBinder object
     */
    public DataBinder createBinder() {
        return getDataFactory().createBinder();
    }

    /**
     * Sets the data factory to be used when creating DataBinders with this
     * IdcClient. This can be used to override the default factory with
     * a factory instances.
     *
     * @param dataFactory
     */
    public void setDataFactory(DataFactory dataFactory) {
        m_dataFactory = dataFactory;
    }

    /**
     * Returns the IdcClientConfig used by this IdcClient during initialization.
     *
     * @return the IdcClientConfig used by this IdcClient
     */
    public TConfig getConfig() {
        return m_clientConfig;
    }

    /**
     * Returns the ConnectionPool used by this IdcClient.
     *
     * @return the ConnectionPool used by this IdcClient
     * @throws ProtocolException If a pooling error occurs
     */
    public ConnectionPool<TConnection> getConnectionPool() throws ProtocolException {
        return m_connectionPool;
    }

    /**
     * Returns the ConnectionManager used by this IdcClient.
     *
     * @return The ConnectionManger used by this IdcClient
     */
    public ConnectionManager<TConnection, TConfig> getConnectionManager() {
        return m_connectionManager;
    }

    /**
     * Sends a request defined through a DataBinder using a context that
     * defines the authentication credentials.
     *
     * @param userContext authentication credentials
     * @param dataBinder  a DataBinder containing parameters for making a request
     * @return a ServiceResponse as a result of the request
     * @throws IdcClientException if an error occurs
     */
    public ServiceResponse sendRequest(IdcContext userContext, DataBinder dataBinder) throws IdcClientException {

        // lazily initialize
        if (!isInitialized()) {
            initialize();
        }
        TConnection connection = getConnectionPool().acquireConnection();
        boolean releaseConnection = false;
        ServiceRequest<TConnection> serviceRequest = null;
        ServiceLog slog = null;

        try {

            passAlongECID(dataBinder);

            // a User-Agent set in the config overrides the one in the context
            String useragent = getConfig().getProperty("User-Agent");
            if (!StringTools.isEmpty(useragent)) {
                userContext.setUserAgent(useragent);
            }

            // creates the ServiceRequest
            serviceRequest = createRequest(userContext, dataBinder, connection);
            slog = new ServiceLog(getConfig(), serviceRequest, dataBinder);
            serviceRequest.setServiceLog(slog);
            slog.logStart();

            // create protocol
            Protocol protocol = createProtocol(serviceRequest);
            protocol.setFilterManager(getClientManager().getFilterManager());

            protocol.getFilterManager().executeFilters(IdcFilterType.beforeServiceRequest, this, userContext, dataBinder);

            protocol.writeRequest();
            ServiceResponse response = createResponse(serviceRequest, protocol, protocol.readResponse());

            slog.logStop();
            return response;

        } catch (IdcClientException exp) {
            releaseConnection = true;
            throw exp;
        } catch (RuntimeException exp) {
            releaseConnection = true;
            throw exp;
        } finally {
            if (slog != null) {
                slog.logCleanup();
            }

            if (releaseConnection) {
                getConnectionPool().releaseConnection(connection);
            }
        }
    }

    /**
     * Logs out from UCM, terminating any user-specific session data.
     *
     * @param userContext authentication credentials
     * @throws IdcClientException if an error occurs
     */
    public void logout(IdcContext userContext) throws IdcClientException {

        // Log out and discard - we don't care about errors!

        if (!isInitialized()) {
            initialize();
        }
        TConnection connection = getConnectionPool().acquireConnection();
        ServiceRequest<TConnection> serviceRequest = null;

        try {
            DataBinder dataBinder = createBinder();
            dataBinder.putLocal("IdcService", "LOGOUT");
            serviceRequest = createRequest(userContext, dataBinder,  connection);
            Protocol protocol = createProtocol(serviceRequest);
            protocol.setFilterManager(getClientManager().getFilterManager());
            protocol.getFilterManager().executeFilters(IdcFilterType.beforeLogout, this, userContext, dataBinder);

            protocol.logout();

        } catch (Exception ignore) {
        }
        finally {
            if (userContext != null) {
                userContext.clearCookies();
                userContext.clearHeaders();
                userContext.clearParameters();
                userContext.setCredentials(null);
                userContext = null;
            }
            getConnectionPool().releaseConnection(connection);
        }
    }

    /**
     * Creates a Protocol to be used to handle communication between this IdcClient
     * and UCM. If the protocol is stateful it must be acquired from a
     * ServiceRequest.
     *
     * @param request a request used to create the protocol.
     * @return a Protocol based on the request
     * @throws ProtocolException if an error occurs
     */
    protected abstract TProtocol createProtocol(ServiceRequest<TConnection> request) throws ProtocolException;

    /**
     * Creates the ConnectionManager used by this IdcClient.
     *
     * @return a new ConnectionManager
     */
    protected abstract ConnectionManager<TConnection, TConfig> createConnectionManager();

    /**
     * Creates a ServiceRequest that is later passed to the Protocol to be
     * used to handle communication between this IdcClient and UCM.
     *
     * @param userContext The context in which the request is executed.
     * @param dataBinder  The data binder that will be used for protocol communication.
     * @param connection  The connection associated with this request, if one is available.
     * @return a new ServiceRequest
     */
    protected ServiceRequest<TConnection> createRequest(IdcContext userContext, DataBinder dataBinder, TConnection connection) {
        return new ServiceRequest<TConnection>(userContext, dataBinder, connection);
    }

    /**
     * Creates a ServiceResponse based on the passed request and protocol instances.
     *
     * @param request  The ServiceRequest that was executed.
     * @param protocol The protocol instance that was used to execute the request.
     * @param response The Response data from the current request.
     * @return A ServiceResponse that represents the result of the executed request.
     */
    protected ServiceResponse createResponse(
            final ServiceRequest<TConnection> request, Protocol protocol, ServiceResponse response) {

        response.setServiceLog(request.getServiceLog());
        response.setCloseMethod(new CloseNotifyInputStream.CloseMethod() {
            public void close() throws IOException {
                try {
                    getConnectionPool().releaseConnection(request.getConnection());
                } catch (ProtocolException exp) {
                    if (exp.isIOException()) {
                        throw (IOException) exp.getCause();
                    }
                }
            }
        });
        return response;
    }


    protected ConnectionPool<TConnection> createConnectionPool() throws ProtocolException {
        String model = getConfig().getConnectionPool();
        //Check if model is registered
        if (!getClientManager().getConnectionPoolManager().isConnectionPoolRegistered(model)) {
            m_log.log(RIDCMessages.connection_pool_threading_model_invalid(model), ILog.Level.WARN);
            // model is invalid use and overwrite as simple
            model = ConnectionPoolManager.SIMPLE_MODEL;
        }
        // create connection pool
        return getClientManager().getConnectionPoolManager().createConnectionPool(model, getConfig(), getConnectionManager());
    }

    /**
     * Gets the current "version string" for this IdcClient.
     *
     * @return a version string
     */
    public String getVersion() {
        return RIDCVersionProperties.getVersion();
    }

    /**
     * Determines API compatibility.  Returns true if the given version is
     * (in any way) compatible with the current IdcClient version.  This is
     * to allow versions other than the exact version to be used with this IdcClient.
     *
     * @param otherVersion the version for compatibility check
     * @return true if version is compatible
     */
    public boolean isCompatible(String otherVersion) {
        return RIDCVersionProperties.isCompatible(otherVersion);
    }
   
    private static Boolean s_dmsEcidFound = null;
    
    public static boolean useECID() {
        if (s_dmsEcidFound == null) {
            try {
                Class c = Class
                        .forName("oracle.dms.context.ExecutionContext");
                if (c == null) {
                    s_dmsEcidFound = false;
                } else {
                    s_dmsEcidFound = true;
                }
            } catch (Throwable t) {
                s_dmsEcidFound = false;
            }
        }
        return s_dmsEcidFound;
    }

    
    public void passAlongECID(DataBinder binder) {
        if (useECID()) {

            ExecutionContext ctx = ExecutionContext.get();

            binder.putLocal ("ECID-Context", ctx.wrap());
            if (m_log.isLogEnabled(ILog.Level.DEBUG)) {
            m_log.log(String.format("Added %s=%s to binder",
                 "ECID-Context", ctx.wrap()), ILog.Level.DEBUG); 
            }

        } 
    }
  
}
