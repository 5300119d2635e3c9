package oracle.stellent.ridc.auth.apache3.impl;

import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.common.util.StringTools;

import org.apache.commons.httpclient.UsernamePasswordCredentials;

/**
 * Credentials wrapping an Apache Commons HttpClient 3 credentials object.
 */
public class Apache3Credentials implements Credentials.HttpClientCredentials
{

  private org.apache.commons.httpclient.Credentials m_credentials = null;

  public Apache3Credentials(org.apache.commons.httpclient.Credentials credentials) {
    m_credentials = credentials;
  }

  /* (non-Javadoc)
   * @see oracle.stellent.ridc.auth.Credentials#getCredentials()
   */
  @Override
  public Object getCredentials() {
    return m_credentials;
  }

  @Override
  public String getUserName() {
  	String result = null;
	if  (m_credentials != null && m_credentials instanceof UsernamePasswordCredentials) {
		result = ((UsernamePasswordCredentials) m_credentials).getUserName();
	}
	return result;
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
	boolean hasPassword = false;
	if  (m_credentials != null && m_credentials instanceof UsernamePasswordCredentials) {
		String pwd = ((UsernamePasswordCredentials) m_credentials).getPassword();
		hasPassword = pwd != null && pwd.trim().length() > 0;
	}
	// Without a password, log '<null>' in its place.
	
	return hasPassword ? String.format("%s, '******'", getUserName()) : String.format("%s, '<null>'", getUserName());
}

}
