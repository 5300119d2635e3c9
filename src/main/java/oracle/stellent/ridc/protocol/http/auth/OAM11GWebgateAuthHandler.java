package oracle.stellent.ridc.protocol.http.auth;

import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.common.http.RIDCHttpClient;
import oracle.stellent.ridc.common.http.RIDCHttpHeader;
import oracle.stellent.ridc.common.http.RIDCHttpMethod;
import oracle.stellent.ridc.common.http.RIDCHttpPostMethod;
import oracle.stellent.ridc.common.http.utils.RIDCHttpClientUtils;
import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.http.IdcHttpProtocol;

/**
 * <code>AuthenticationHandler</code> responsible for form login through an Access Manager 11g
 * webgate that guards the content server.
 * <p>
 * The webgate answers an unauthenticated request with a redirect to the access server's request
 * endpoint <code>.../obrareq.cgi?encquery=...</code>. The login form ({@link IdcContext#OAM_SSO_FORM}
 * unless the context has its own) is posted on the access server's host, with the
 * <code>encquery</code> value of that redirect; then, as for OIM single sign-on, the redirect of
 * the login is followed (back to the webgate, which sets its cookie), the server is pinged, and
 * the session cookie of the context must be among the cookies.
 */
public class OAM11GWebgateAuthHandler extends OIMSSOAuthHandler
{
  public static final String REQUEST_ENDPOINT = "/obrareq.cgi";
  public static final String ENCQUERY_QUERY_PARAM = "encquery=";
  public static final String ENCQUERY_FORM_PARAM = "encquery";

  protected String m_strEncQuery = null;

  public OAM11GWebgateAuthHandler(IdcHttpProtocol httpProtocol)
  {
    super(httpProtocol);
  }

  /**
   * Supported when the ping was answered with a redirect to the access server's request endpoint.
   */
  public boolean isAuthSupported(RIDCHttpClient httpClient, RIDCHttpMethod httpMethod) throws ProtocolException
  {
    setHttpClient(httpClient);
    setPingMethod(httpMethod);
    boolean bIsSupported = false;
    if (RIDCHttpClientUtils.isRedirectStatus(httpMethod.getStatusCode()))
    {
      RIDCHttpHeader locationHeader = httpMethod.getResponseHeader("Location");
      if (locationHeader != null && !StringTools.isEmpty(locationHeader.getValue())
          && locationHeader.getValue().indexOf(REQUEST_ENDPOINT) > 0)
      {
        String authLocation = locationHeader.getValue();
        int queryPos = authLocation.indexOf(ENCQUERY_QUERY_PARAM);
        if (queryPos > 0)
        {
          String encQuery = authLocation.substring(queryPos + ENCQUERY_QUERY_PARAM.length());
          int nextParamPos = encQuery.indexOf('&');
          m_strEncQuery = (nextParamPos >= 0) ? encQuery.substring(0, nextParamPos) : encQuery;
        }
        setAuthLocation(authLocation);
        bIsSupported = true;
      }
    }
    return bIsSupported;
  }

  public IdcContext.HttpAuthScheme getAuthScheme()
  {
    return IdcContext.HttpAuthScheme.OAM_11G_WG;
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

  protected RIDCHttpPostMethod createLoginMethod() throws ProtocolException
  {
    RIDCHttpPostMethod postMethod = super.createLoginMethod();
    if (!StringTools.isEmpty(m_strEncQuery))
    {
      postMethod.addParameter(ENCQUERY_FORM_PARAM, m_strEncQuery);
    }
    return postMethod;
  }
}
