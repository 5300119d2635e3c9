package oracle.stellent.ridc.protocol;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.stellent.ridc.IdcClientConfig;
import oracle.stellent.ridc.protocol.impl.BlockingQueueConnectionPool;

/**
 * A registry of connection pool models by name. The model "simple" (a
 * {@link BlockingQueueConnectionPool}) is always registered; a client whose
 * configuration names an unknown model falls back to it.
 */
public class ConnectionPoolManager
{
	/**
	 * The name of the default pool model.
	 */
	public static final String SIMPLE_MODEL = "simple";

	@SuppressWarnings("rawtypes")
	private final Map<String, Class<? extends ConnectionPool>> m_pools = new ConcurrentHashMap<String, Class<? extends ConnectionPool>>();

	public ConnectionPoolManager()
	{
		registerConnectionPool(SIMPLE_MODEL, BlockingQueueConnectionPool.class);
	}

	/**
	 * Registers a pool class (with a public no-argument constructor) under a model name.
	 */
	@SuppressWarnings("rawtypes")
	public void registerConnectionPool(String model, Class<? extends ConnectionPool> poolClass)
	{
		m_pools.put(model, poolClass);
	}

	/**
	 * @return true if a pool class is registered under the model name
	 */
	public boolean isConnectionPoolRegistered(String model)
	{
		return model != null && m_pools.containsKey(model);
	}

	/**
	 * Creates a pool of the given model and fills it with connections made by
	 * the connection manager.
	 *
	 * @param model the model name
	 * @param clientConfig the client configuration
	 * @param connectionManager the connection manager
	 * @return the initialized pool
	 * @throws ProtocolException if the model is unknown or the pool cannot be created
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <TConnection extends Connection, TConfig extends IdcClientConfig> ConnectionPool<TConnection> createConnectionPool(
		String model, TConfig clientConfig, ConnectionManager<TConnection, TConfig> connectionManager)
		throws ProtocolException
	{
		Class<? extends ConnectionPool> poolClass = (model != null) ? m_pools.get(model) : null;
		if(poolClass == null) {
			throw new ProtocolException(new IllegalArgumentException(model));
		}
		ConnectionPool<TConnection> pool;
		try {
			pool = poolClass.getDeclaredConstructor().newInstance();
		}
		catch(ReflectiveOperationException exp) {
			throw new ProtocolException(exp);
		}
		// The pool is written against the base config type; the manager only ever receives the
		// config it was created for.
		pool.initialize(clientConfig, (ConnectionManager) connectionManager);
		return pool;
	}
}
