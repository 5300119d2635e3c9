package oracle.stellent.ridc.auth.impl;

import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.common.util.StringTools;

/**
 * Credentials holding only a user name.
 */
public class UserNameOnlyCredentials implements Credentials.UserNameOnlyCredentials
{

  private String m_userName = null;

  public UserNameOnlyCredentials() { }
  
  public UserNameOnlyCredentials(String userName) {
    m_userName = userName;
  }

  @Override
  public String getUserName() {
    if (m_userName == null) { 
      m_userName = IdcContext.DEFAULT_USER;
    }
    return m_userName;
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
  	return getUserName();
  }

}
