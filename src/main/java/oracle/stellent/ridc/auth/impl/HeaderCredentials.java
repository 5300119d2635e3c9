package oracle.stellent.ridc.auth.impl;

import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.common.util.StringTools;

/**
 * Credentials passed as a named header value.
 */
public class HeaderCredentials implements Credentials.HeaderCredentials
{

  private String m_name = null;
  private String m_value = null;

  public HeaderCredentials(String name, String value) {
    m_name = name;
    m_value = value;
  }

  @Override
  public String getName() {
    return m_name != null ? m_name : "";
  }

  @Override
  public String getUserName() {
  	return getName();
  }

  @Override
  public String getValue() {
    return m_value != null ? m_value : "";
  }

  /**
   * Get the class name of the credentials object.
   * @return
   */
  public String getCredentialsClassName() {
  	return StringTools.getLastSegment(this.getClass().getName(), ".", false);
  }

  /**
   * Get the log-safe identifier object.
   * @return
   */
  public String getLogId() {
  	return getName();
  }

}
