package oracle.stellent.ridc.auth.impl;

import oracle.adf.share.ADFContext;
import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.common.util.StringTools;

/**
 * Credentials taken from the current ADF security context.
 */
public class AdfUserCredentials implements Credentials.AdfUserCredentials
{

  public AdfUserCredentials() {
    super();
  }

  @Override
  public boolean isAuthenticated() {
    return ADFContext.getCurrent().getSecurityContext().isAuthenticated();
  }

  @Override
  public String getUserName() {
      return ADFContext.getCurrent().getSecurityContext().getUserName();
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
