/*
 * Manages JAX-WS connections: createConnection ignores the config and returns a fresh
 * JaxWSClientConnection, initializeConnection connects it, and cleanupConnection closes it.
 */
package oracle.stellent.ridc.protocol.jaxws;

import oracle.stellent.ridc.protocol.ConnectionManager;
import oracle.stellent.ridc.protocol.ProtocolException;

public class JaxWSConnectionManager implements
        ConnectionManager<JaxWSClientConnection, JaxWSClientConfig>
{

    @Override
    public void cleanupConnection(JaxWSClientConnection connection)
    {
        try
        {
            // A ProtocolException from close is swallowed, so cleanup never fails the caller.
            connection.close();
        }
        catch (ProtocolException e)
        {
            // failures on close are ignored
        }
    }

    @Override
    public JaxWSClientConnection createConnection(
            JaxWSClientConfig clientConfig) throws ProtocolException
    {
        return new JaxWSClientConnection();
    }

    @Override
    public void initializeConnection(JaxWSClientConnection connection)
            throws ProtocolException
    {
        // Unlike the socket manager, errors from connect propagate unwrapped.
        connection.connect();
    }

}
