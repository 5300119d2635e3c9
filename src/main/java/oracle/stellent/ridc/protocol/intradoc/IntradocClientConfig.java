/*
 * Configuration of a socket client. The connection URL idc://host:port or idcs://host:port names
 * the socket type (its scheme), the host and the port.
 */
package oracle.stellent.ridc.protocol.intradoc;

import java.net.URI;

import oracle.stellent.ridc.IdcClientConfig;

/**
 * An IdcClientConfig for socket (idc and idcs) connections.
 */
public class IntradocClientConfig extends IdcClientConfig
{
	/**
	 * The socket type of plain connections.
	 */
	public static final String SOCKET_TYPE_IDC = "idc";
	/**
	 * The port used when the URL names none.
	 */
	public static final int DEFAULT_PORT = 4444;

	/**
	 * @param connectionString the URL, idc://host:port or idcs://host:port
	 */
	public IntradocClientConfig(String connectionString)
	{
		super(connectionString);
	}

	/**
	 * @return the scheme of the connection URL, "idc" or "idcs"; "idc" when there is none
	 */
	public String getSocketType()
	{
		URI uri = getConnectionUri();
		String scheme = (uri != null) ? uri.getScheme() : null;
		return (scheme != null) ? scheme.toLowerCase() : SOCKET_TYPE_IDC;
	}

	/**
	 * @return the host of the connection URL, or null
	 */
	public String getHost()
	{
		URI uri = getConnectionUri();
		return (uri != null) ? uri.getHost() : null;
	}

	/**
	 * @return the port of the connection URL, or DEFAULT_PORT when it names none
	 */
	public int getPort()
	{
		URI uri = getConnectionUri();
		return (uri != null && uri.getPort() != -1) ? uri.getPort() : DEFAULT_PORT;
	}

	/**
	 * @return the connection URL as a URI, or null when it is missing or malformed
	 */
	protected URI getConnectionUri()
	{
		String url = getConnectionString();
		if(url == null) {
			return null;
		}
		try {
			return new URI(url.trim());
		}
		catch(java.net.URISyntaxException exp) {
			return null;
		}
	}
}
