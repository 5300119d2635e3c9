/*
 * Creates socket clients for idc:// and idcs:// URLs.
 */
package oracle.stellent.ridc.protocol.intradoc;

import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.IdcClientManager;
import oracle.stellent.ridc.IdcClientProvider;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;

/**
 * An IdcClientProvider that creates {@link IntradocClient}s.
 */
public class IntradocClientProvider implements IdcClientProvider
{
	/**
	 * Creates a client for idc://host:port or idcs://host:port.
	 *
	 * @throws IdcClientException if the URL names no host
	 */
	@Override
	public IdcClient createClient(IdcClientManager clientManager, String url) throws IdcClientException
	{
		IntradocClientConfig config = new IntradocClientConfig(url);
		if(config.getHost() == null) {
			throw new IdcClientException(RIDCMessages.client_invalid_url(url));
		}
		return new IntradocClient(clientManager, config);
	}
}
