/*
 * Stand-in for the vendor's web-services API class oracle.webservices.WsMetaFactory (the entry
 * point that hands out client factories). Only the members the client calls.
 */
package oracle.webservices;

/**
 * Creates the factories of a web-services runtime. The stand-in serves the JRF runtime only, run
 * on the JAX-WS reference implementation.
 */
public class WsMetaFactory
{
  /**
   * Gets the meta factory of a runtime.
   *
   * @param implType
   *          The runtime.
   * @return The meta factory.
   */
  public static WsMetaFactory newInstance(ImplType implType)
  {
    return new WsMetaFactory();
  }

  /**
   * Creates a factory for web-service clients of this runtime.
   *
   * @return The client factory.
   */
  public ClientFactory createClientFactory()
  {
    return new ClientFactory();
  }
}
