package oracle.stellent.ridc.protocol.intradoc.socket;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.intradoc.IntradocClientConfig;

/**
 * A SocketConnectionManager whose connections are SSL sockets made by the
 * default SSLSocketFactory (configured through the javax.net.ssl system
 * properties).
 */
public class SSLSocketConnectionManager extends SocketConnectionManager
  {

    @Override
    public SocketConnection createConnection(IntradocClientConfig clientConfig) throws ProtocolException
      {
        return new SocketConnection(clientConfig)
          {
            @Override
            protected Socket createSocket() throws IOException
              {
                return SSLSocketFactory.getDefault().createSocket();
              }
          };
      }

  }
