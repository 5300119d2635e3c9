package oracle.stellent.ridc.protocol;

import oracle.stellent.ridc.IdcClientConfig;

/**
 * A pool of connections that requests borrow and hand back.
 */
public interface ConnectionPool<TConnection extends Connection>
{
	/**
	 * Fills the pool; called once, before any connection is acquired.
	 *
	 * @param clientConfig the configuration (pool size, wait time)
	 * @param connectionManager the manager that creates and prepares the connections
	 */
	void initialize(IdcClientConfig clientConfig, ConnectionManager<TConnection, IdcClientConfig> connectionManager)
		throws ProtocolException;

	/**
	 * Takes a connection from the pool, ready for use.
	 */
	TConnection acquireConnection() throws ProtocolException;

	/**
	 * Hands a connection back to the pool. Each acquired connection must be
	 * released exactly once.
	 */
	void releaseConnection(TConnection connection);
}
