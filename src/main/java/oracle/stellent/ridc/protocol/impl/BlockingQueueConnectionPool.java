/*
 * Keeps a fixed set of connections in a bounded blocking queue, which initialize fills once.
 * Callers then borrow a connection with acquireConnection and must hand it back with
 * releaseConnection. The connection manager prepares each connection on the way out and cleans it
 * up on the way back. initialize must run before any acquire or release, because the queue, config
 * and manager stay null until then.
 */
package oracle.stellent.ridc.protocol.impl;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import oracle.stellent.ridc.IdcClientConfig;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.protocol.Connection;
import oracle.stellent.ridc.protocol.ConnectionManager;
import oracle.stellent.ridc.protocol.ConnectionPool;
import oracle.stellent.ridc.protocol.ProtocolException;

/**
 * Implementation of ConnectionPool that uses a BlockingQueue.
 */
public class BlockingQueueConnectionPool<TConnection extends Connection> implements ConnectionPool<TConnection>
{
	private ILog m_log;
	private IdcClientConfig m_clientConfig;
	private BlockingQueue<TConnection> m_connections;
	private ConnectionManager<TConnection, IdcClientConfig> m_connectionManager;

	public BlockingQueueConnectionPool()
	{
		m_log = LogFactory.getLog(getClass());
		m_clientConfig = null;
		m_connections = null;
		m_connectionManager = null;
	}

	public void initialize(IdcClientConfig clientConfig, ConnectionManager<TConnection, IdcClientConfig> connectionManager)
		throws ProtocolException
	{
		m_clientConfig = clientConfig;
		m_connectionManager = connectionManager;
		// The queue capacity equals the number of connections created below, so the pool starts
		// full and never holds more than the configured size.
		m_connections = new ArrayBlockingQueue<TConnection>(clientConfig.getConnectionSize());
		for(int i = 0; i < clientConfig.getConnectionSize(); i++) {
			m_connections.add(m_connectionManager.createConnection(clientConfig));
		}
	}

	public TConnection acquireConnection()
		throws ProtocolException
	{
		TConnection connection = null;
		try {
			// The wait time is in milliseconds, and poll returns null when no connection frees up
			// in time. The message divides by 1000 with integer division, so 5000 ms shows as 5
			// and 1500 ms as 1.
			connection = m_connections.poll(m_clientConfig.getConnectionWaitTime(), TimeUnit.MILLISECONDS);
			if(connection == null) {
				throw new ProtocolException(RIDCMessages.protocol_unable_to_obtain_connection(Long.valueOf(m_clientConfig.getConnectionWaitTime() / 1000L)));
			}
			try {
				// If the manager cannot prepare the connection, it goes back to the pool rather
				// than being lost, and the caller gets a ProtocolException.
				m_connectionManager.initializeConnection(connection);
			} catch(Exception exception) {
				if(connection != null) {
					releaseConnection(connection);
				}
				throw new ProtocolException(RIDCMessages.protocol_unable_to_initialize_connection(exception.getMessage()));
			}
			return connection;		
		}
		catch(InterruptedException exp) {
			throw new ProtocolException(RIDCMessages.protocol_unable_to_acquire_connection(), exp);
		}
	}

	public void releaseConnection(TConnection connection)
	{
		try {
			// A cleanup failure is only logged, and the connection still returns to the queue in
			// the finally block.
			m_connectionManager.cleanupConnection(connection);
		}
		catch(Exception exp) {
			m_log.log(RIDCMessages.protocol_error_cleaning_up(exp.getMessage()), exp, ILog.Level.ERROR);
		}
		finally {
			try {
				// The interrupt status is cleared first so that put cannot throw
				// InterruptedException at once for an earlier interrupt; that status is lost to
				// the caller.
				Thread.interrupted(); // clear the interrupted flag
				m_connections.put(connection);
			}
			catch(InterruptedException exp) {
				m_log.log(RIDCMessages.protocol_error_returning_to_pool(exp.getMessage()), ILog.Level.ERROR);
			}
		}
	}
}
