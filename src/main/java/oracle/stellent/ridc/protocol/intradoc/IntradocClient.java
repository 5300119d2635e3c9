/*
 * Socket-based client that picks its connection manager by the socket type named in its config. A
 * static registry maps type names to managers; at class load "idc" gets a plain socket manager and
 * "idcs" an SSL one. The same manager instance serves every client using that type. Each service
 * request gets a new IntradocProtocol built from this client's data factory.
 */
package oracle.stellent.ridc.protocol.intradoc;

import java.util.HashMap;
import java.util.Map;

import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcClientManager;
import oracle.stellent.ridc.protocol.ConnectionManager;
import oracle.stellent.ridc.protocol.ServiceRequest;
import oracle.stellent.ridc.protocol.intradoc.socket.SSLSocketConnectionManager;
import oracle.stellent.ridc.protocol.intradoc.socket.SocketConnection;
import oracle.stellent.ridc.protocol.intradoc.socket.SocketConnectionManager;

/**
 * An IDC Client implementation for socket based IDC communication.
 */
public class IntradocClient extends IdcClient<IntradocClientConfig, IntradocProtocol, SocketConnection>
{
	/**
	 * This registry is static and shared by all clients, and later registrations can add types
	 * beyond the two defaults.
	 */
	private static Map<String, SocketConnectionManager> s_socketFactories;

	static
	{
		s_socketFactories = new HashMap<String, SocketConnectionManager>();
		
		// register the default connection types
		registerSocketFactory("idc", new SocketConnectionManager());
		registerSocketFactory("idcs", new SSLSocketConnectionManager());
	}

	public IntradocClient(IdcClientManager clientManager, IntradocClientConfig clientConfig)
	{
		super(clientManager, clientConfig);
	}

	/**
	 * Registers a socket type
	 */
	public static void registerSocketFactory(String name, SocketConnectionManager socketFactory)
	{
		// Registering a name that already exists replaces its manager, including the built-in
		// "idc" and "idcs".
		s_socketFactories.put(name, socketFactory);
	}

	/**
	 * Returns the socket factory for the registered socket name.  Null if no factory exists.
	 */
	public static SocketConnectionManager getSocketManager(String name)
	{
		return s_socketFactories.get(name);
	}
	
	@Override
	protected ConnectionManager<SocketConnection, IntradocClientConfig> createConnectionManager()
	{
		// A socket type with no registered manager makes this return null.
		return getSocketManager(getConfig().getSocketType());		
	}

	@Override
	protected IntradocProtocol createProtocol(ServiceRequest<SocketConnection> serviceRequest)
	{
		return new IntradocProtocol(getDataFactory(), serviceRequest);
	}

}
