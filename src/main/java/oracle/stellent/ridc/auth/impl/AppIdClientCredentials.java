package oracle.stellent.ridc.auth.impl;

import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.common.util.StringTools;

/**
 * Credentials identified by an application id.
 */
public class AppIdClientCredentials implements Credentials.AppIdClientCredentials
{

  private String m_csfKey = null;

  public AppIdClientCredentials(String appId) {
    m_csfKey = appId;
  }

  @Override
  public String getUserName() {
  	// No user name for app id credentials.
    return null;
  }

  @Override
  public String getAppId() {
    return m_csfKey != null ? m_csfKey : "";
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
  	return getAppId();
  }

}
