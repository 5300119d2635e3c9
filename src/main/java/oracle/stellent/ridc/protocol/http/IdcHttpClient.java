package oracle.stellent.ridc.protocol.http;

import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcClientManager;
import oracle.stellent.ridc.protocol.ConnectionManager;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.ServiceRequest;

/**
 * An IDC Client implementation for HTTP based IDC communication. Each pooled connection holds its
 * own HTTP client of the configured library; each service request gets a new
 * {@link IdcHttpProtocol}.
 */
public class IdcHttpClient extends IdcClient<IdcHttpClientConfig, IdcHttpProtocol, IdcHttpClientConnection>
{
  public IdcHttpClient(IdcClientManager clientManager, IdcHttpClientConfig clientConfig)
  {
    super(clientManager, clientConfig);
  }

  @Override
  protected ConnectionManager<IdcHttpClientConnection, IdcHttpClientConfig> createConnectionManager()
  {
    return new IdcHttpConnectionManager();
  }

  @Override
  protected IdcHttpProtocol createProtocol(ServiceRequest<IdcHttpClientConnection> serviceRequest)
      throws ProtocolException
  {
    return new IdcHttpProtocol(serviceRequest, getDataFactory(), getConfig());
  }
}
