/*
 * An HTTP header copied out of a response of one of the HTTP libraries.
 */
package oracle.stellent.ridc.common.http.impl;

import oracle.stellent.ridc.common.http.RIDCHttpHeader;

public class RIDCHttpHeaderImpl implements RIDCHttpHeader
{
  private String m_name;
  private String m_value;

  public RIDCHttpHeaderImpl(String name, String value)
  {
    m_name = name;
    m_value = value;
  }

  public String getName()
  {
    return m_name;
  }

  public String getValue()
  {
    return m_value;
  }

  @Override
  public String toString()
  {
    return m_name + ": " + m_value;
  }
}
