/*
 * Manages the life of intradoc socket connections: createConnection builds an unconnected
 * SocketConnection from the client config, initializeConnection opens it, and cleanupConnection
 * closes it.
 */
package oracle.stellent.ridc.protocol.intradoc.socket;

import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.protocol.ConnectionManager;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.intradoc.IntradocClientConfig;

public class SocketConnectionManager implements ConnectionManager<SocketConnection, IntradocClientConfig>
  {

    @Override
    public void initializeConnection(SocketConnection connection) throws ProtocolException
      {
        try
          {
            connection.connect();
          }
        catch (Exception exp)
          {
            // Any failure from connect, checked or unchecked, becomes a ProtocolException whose
            // message carries the configured connectionUrl property and whose cause is the
            // original exception.
            throw new ProtocolException(RIDCMessages.protocol_unable_to_initialize_connection(connection.getConfig().getProperty("connectionUrl")),
                    exp);
          }
      }

    @Override
    public SocketConnection createConnection(IntradocClientConfig clientConfig) throws ProtocolException
      {
        return new SocketConnection(clientConfig);
      }

    @Override
    public void cleanupConnection(SocketConnection connection)
      {
        connection.close();
      }

  }
