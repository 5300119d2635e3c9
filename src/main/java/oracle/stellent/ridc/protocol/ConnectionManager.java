package oracle.stellent.ridc.protocol;

import oracle.stellent.ridc.IdcClientConfig;

/**
 * Creates the connections of a connection pool and prepares each for use
 * (initializeConnection, when it leaves the pool) and after use
 * (cleanupConnection, when it goes back).
 */
public interface ConnectionManager<TConnection extends Connection, TConfig extends IdcClientConfig>
{
	/**
	 * Prepares a connection taken from the pool for a request.
	 */
	void initializeConnection(TConnection connection) throws ProtocolException;

	/**
	 * Creates a new connection for the configuration.
	 */
	TConnection createConnection(TConfig clientConfig) throws ProtocolException;

	/**
	 * Cleans up a connection that goes back to the pool.
	 */
	void cleanupConnection(TConnection connection);
}
