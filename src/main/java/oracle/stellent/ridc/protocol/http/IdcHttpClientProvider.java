package oracle.stellent.ridc.protocol.http;

import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.IdcClientManager;
import oracle.stellent.ridc.IdcClientProvider;

/**
 * An {@link IdcClientProvider} for creating clients that talk to the content server over HTTP or
 * HTTPS, e.g. for the URL http://host:port/cs/idcplg.
 */
public class IdcHttpClientProvider implements IdcClientProvider
{
  @Override
  public IdcClient createClient(IdcClientManager clientManager, String url) throws IdcClientException
  {
    IdcHttpClientConfig clientConfig = new IdcHttpClientConfig(url.trim());
    return new IdcHttpClient(clientManager, clientConfig);
  }
}
