package oracle.stellent.ridc.protocol.http.auth;

import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.common.http.RIDCHttpClient;
import oracle.stellent.ridc.common.http.RIDCHttpMethod;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.http.IdcHttpProtocol;

/**
 * <code>AuthenticationHandler</code> responsible for form login through an Access Manager
 * single sign-on webgate that guards the content server.
 * <p>
 * The webgate answers an unauthenticated request with a redirect to its login form and marks the
 * request with the cookie <code>ObFormLoginCookie</code>. The login form
 * ({@link IdcContext#OAM_SSO_FORM} unless the context has its own) is posted on the server's host;
 * a successful login answers a redirect and sets the single sign-on cookie
 * <code>ObSSOCookie</code>, which detection makes the session cookie of the context.
 */
public class OAMSSOAuthHandler extends FormAuthHandler
{
  public static final String FORM_LOGIN_COOKIE = "ObFormLoginCookie";
  public static final String SSO_COOKIE = "ObSSOCookie";

  public OAMSSOAuthHandler(IdcHttpProtocol httpProtocol)
  {
    super(httpProtocol);
  }

  /**
   * Supported when the ping was answered with a redirect that set the webgate's form login cookie.
   */
  public boolean isAuthSupported(RIDCHttpClient httpClient, RIDCHttpMethod httpMethod) throws ProtocolException
  {
    boolean bIsSupported = false;
    if (super.isAuthSupported(httpClient, httpMethod))
    {
      for (RIDCCookie cookie : httpClient.getCookies())
      {
        if (FORM_LOGIN_COOKIE.equals(cookie.getName()))
        {
          bIsSupported = true;
          getHttpProtocol().getServiceRequest().getUserContext().setSessionCookie(SSO_COOKIE);
          break;
        }
      }
    }
    return bIsSupported;
  }

  public IdcContext.HttpAuthScheme getAuthScheme()
  {
    return IdcContext.HttpAuthScheme.OAM_SSO;
  }

  protected IdcContext.LoginForm getLoginForm()
  {
    IdcContext context = getHttpProtocol().getServiceRequest().getUserContext();
    if (context.getLoginForm() != null)
    {
      return context.getLoginForm();
    }
    return IdcContext.OAM_SSO_FORM;
  }

  /**
   * The login succeeded if it answered a redirect and set the single sign-on cookie.
   */
  protected void handleFormResponse(RIDCHttpMethod postMethod, int status) throws ProtocolException
  {
    super.handleFormResponse(postMethod, status);

    IdcContext context = getHttpProtocol().getServiceRequest().getUserContext();
    if (context.getCookie(context.getSessionCookie()) == null)
    {
      throwFormValidateException(postMethod);
    }
  }
}
