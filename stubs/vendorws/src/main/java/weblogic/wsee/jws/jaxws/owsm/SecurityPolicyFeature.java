/*
 * Stand-in for the vendor's web-services API class
 * weblogic.wsee.jws.jaxws.owsm.SecurityPolicyFeature (a feature that attaches a named client
 * security policy to a port). Only the member the client calls.
 */
package weblogic.wsee.jws.jaxws.owsm;

import javax.xml.ws.WebServiceFeature;

/**
 * Attaches a named client security policy to a port. The JAX-WS reference implementation keeps
 * the feature with the port's binding; what it enforces itself is HTTP authentication from the
 * request context's user name and password.
 */
public class SecurityPolicyFeature extends WebServiceFeature
{
  /**
   * The name (URI) of the policy.
   */
  private final String m_policyURI;

  /**
   * Creates the feature for one policy.
   *
   * @param policyURI
   *          The name of the policy, such as "oracle/no_authentication_client_policy".
   */
  public SecurityPolicyFeature(String policyURI)
  {
    m_policyURI = policyURI;
    enabled = true;
  }

  /**
   * Gets the identifier of the feature: the policy name.
   *
   * @return The policy name.
   */
  @Override
  public String getID()
  {
    return m_policyURI;
  }
}
