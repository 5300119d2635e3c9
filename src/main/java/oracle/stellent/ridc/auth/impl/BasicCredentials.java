/*
 * Holds a user name and password pair. Both getters return an empty string in place of null. The
 * log identifier shows the user name with the password masked as six asterisks, or '<null>' when
 * the password is missing.
 */
package oracle.stellent.ridc.auth.impl;

import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.common.util.StringTools;

/**
 * User name and password credentials.
 */
public class BasicCredentials implements Credentials.BasicCredentials
{

  private String m_userName = null;
  private String m_password = null;

  public BasicCredentials(String userName, String password) {
    m_userName = userName;
    m_password = password;
  }

  @Override
  public String getUserName() {
    return m_userName != null ? m_userName : "";
  }

  @Override
  public String getPassword() {
    return m_password != null ? m_password : "";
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
  	// A password of only whitespace counts as absent, so a password of "  " is logged as '<null>'.
  	boolean hasPassword = m_password != null && m_password.trim().length() > 0;
  	
  	// A null user name still prints as empty, because getUserName is used here instead of the raw
  	// field.
  	return hasPassword ? String.format("%s, '******'", getUserName()) : String.format("%s, '<null>'", getUserName());
  }

}
