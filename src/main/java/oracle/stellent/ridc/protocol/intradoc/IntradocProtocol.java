/*
 * Ties the HDA request and response handling to socket connections; all writing and reading is
 * inherited, and the only addition is a logout that sends nothing and never throws.
 */
package oracle.stellent.ridc.protocol.intradoc;

import oracle.stellent.ridc.model.DataFactory;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.ServiceRequest;
import oracle.stellent.ridc.protocol.intradoc.socket.SocketConnection;

/**
 * <p>Class that implements Intradoc hda protocol.</p>
 *
 */
public class IntradocProtocol extends HdaProtocol<SocketConnection>
{
	public IntradocProtocol(DataFactory dataFactory, ServiceRequest<SocketConnection> serviceRequest)
	{
		super(dataFactory, serviceRequest);
	}

	public void logout() throws ProtocolException
	{
		// do nothing
	}

}
