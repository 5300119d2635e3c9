package oracle.stellent.ridc.protocol.http;

import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.common.http.RIDCHttpClient;
import oracle.stellent.ridc.common.http.utils.RIDCHttpClientUtils;
import oracle.stellent.ridc.protocol.ConnectionManager;
import oracle.stellent.ridc.protocol.ProtocolException;

/**
 * Creates the pooled connections of an {@link IdcHttpClient}: each one gets an HTTP client of the
 * configured library, with the configured socket timeout.
 */
public class IdcHttpConnectionManager implements ConnectionManager<IdcHttpClientConnection, IdcHttpClientConfig>
{
  @Override
  public IdcHttpClientConnection createConnection(IdcHttpClientConfig clientConfig) throws ProtocolException
  {
    RIDCHttpClient httpClient = null;
    try
    {
      // A pooled connection serves one request at a time.
      httpClient = RIDCHttpClientUtils.createHttpClient(clientConfig, false);
    }
    catch (IdcClientException exp)
    {
      throw new ProtocolException(exp);
    }
    httpClient.setSocketTimeout(clientConfig.getSocketTimeout());
    return new IdcHttpClientConnection(httpClient);
  }

  @Override
  public void initializeConnection(IdcHttpClientConnection connection) throws ProtocolException
  {
    connection.connect();
  }

  @Override
  public void cleanupConnection(IdcHttpClientConnection connection)
  {
    // releases the last request of the connection
    connection.close();
  }
}
