/*
 * Stand-in for the vendor's web-services API type oracle.webservices.ImplType (the kind of
 * web-services runtime a WsMetaFactory is asked for). Only the constant the client uses.
 */
package oracle.webservices;

/**
 * The web-services runtimes a {@link WsMetaFactory} can be created for.
 */
public enum ImplType
{
  /**
   * The JRF runtime; this stand-in runs it on the JAX-WS reference implementation.
   */
  JRF
}
