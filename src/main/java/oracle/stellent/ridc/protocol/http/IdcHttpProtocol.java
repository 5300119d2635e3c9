/*
 * Sends one content server service request over HTTP and turns the reply into a ServiceResponse.
 * writeRequest picks an authentication handler on first use (an explicit scheme looked up in a
 * static registry, otherwise detection), sends through it or directly, and checks the status code.
 * sendRequest picks a multipart POST when the binder carries files and otherwise a binder method,
 * which is an HDA-body POST or a query-string GET. readResponse sniffs the body to choose a binder
 * or stream response. Calls share state: the connection's current HTTP method, a lazily buffered
 * body stream and the auth handler, which all persist across calls.
 */
package oracle.stellent.ridc.protocol.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.RIDCCookie;
import oracle.stellent.ridc.common.http.RIDCHttpClient;
import oracle.stellent.ridc.common.http.RIDCHttpHeader;
import oracle.stellent.ridc.common.http.RIDCHttpMethod;
import oracle.stellent.ridc.common.http.RIDCHttpPart;
import oracle.stellent.ridc.common.http.RIDCHttpPostMethod;
import oracle.stellent.ridc.common.http.impl.RIDCHttpPartImpl;
import oracle.stellent.ridc.common.http.utils.RIDCHttpClientUtils;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.common.util.NameValuePair;
import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.filter.IdcFilterManager;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.DataFactory;
import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.TransferFile;
import oracle.stellent.ridc.model.impl.DataFactoryImpl;
import oracle.stellent.ridc.model.serialize.HdaBinderSerializer;
import oracle.stellent.ridc.model.serialize.HdaSerializerUtils;
import oracle.stellent.ridc.protocol.Protocol;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.ServiceRequest;
import oracle.stellent.ridc.protocol.ServiceResponse;
import oracle.stellent.ridc.protocol.http.auth.AuthenticationDetector;
import oracle.stellent.ridc.protocol.http.auth.BasicAuthHandler;
import oracle.stellent.ridc.protocol.http.auth.FormAuthHandler;
import oracle.stellent.ridc.protocol.http.auth.OAM11GWebgateAuthHandler;
import oracle.stellent.ridc.protocol.http.auth.OAMSSOAuthHandler;
import oracle.stellent.ridc.protocol.http.auth.OIMSSOAuthHandler;

/**
 * Implements the IDC Protocol for the IDC HTTP Client
 */
public class IdcHttpProtocol implements Protocol {
  public static final String IDC_VERSION = "IdcVersion";
  /**
   * Local binder key read by executeBinderMethod. A value of GET (any case) forces a query-string
   * GET, and the key is removed from the binder whenever it is read.
   */
  public static final String IDC_HTTP_METHOD = "ridc:http-method";

  private IdcFilterManager m_filterManager = null;
  /**
   * Registry from scheme to handler class, shared by all instances. LinkedHashMap keeps the
   * insertion order of the static block, so getAuthSchemes yields OIM_SSO, OAM_SSO, OAM_11G_WG,
   * LoginForm and then BasicAuth.
   */
  private static Map<IdcContext.HttpAuthScheme, Class<? extends AuthenticationHandler>> s_handlers = new LinkedHashMap<IdcContext.HttpAuthScheme, Class<? extends AuthenticationHandler>>();

  /**
   * Returns the registry's live key set rather than a copy.
   */
  public static Set<IdcContext.HttpAuthScheme> getAuthSchemes() {
    return s_handlers.keySet();
  }

  /**
   * Builds a handler reflectively through its public constructor taking an IdcHttpProtocol. It
   * returns null for a scheme with no registered class, and wraps any reflection or constructor
   * failure in a ProtocolException naming both the scheme and the class.
   */
  public static AuthenticationHandler createAuthHandler(IdcContext.HttpAuthScheme authScheme, IdcHttpProtocol httpProtocol) throws ProtocolException {
    Class<? extends AuthenticationHandler> authClass = s_handlers.get(authScheme);
    if (authClass != null) try
    {
      return authClass.getConstructor(IdcHttpProtocol.class).newInstance(httpProtocol);
    } catch (Exception exp) {
      throw new ProtocolException(RIDCMessages.protocol_error_constructing_auth_handler(authScheme, authClass.getName()), exp);
    }
    return null;
  }

  private ILog m_log = LogFactory.getLog(getClass());
  /**
   * Cached response body. Once set, it is never reset here, so every later reader in this
   * instance, including format sniffing and the response itself, shares the same stream position.
   */
  private InputStream m_inputStream = null;
  private DataFactory m_dataFactory = null;
  private IdcHttpClientConfig m_clientConfig = null;
  private ServiceRequest<IdcHttpClientConnection> m_serviceRequest = null;
  /**
   * Created at most once per instance by writeRequest and reused for all later requests.
   */
  private AuthenticationHandler m_authHandler = null;

  static {
    s_handlers.put(IdcContext.HttpAuthScheme.OIM_SSO, OIMSSOAuthHandler.class);
    s_handlers.put(IdcContext.HttpAuthScheme.OAM_SSO, OAMSSOAuthHandler.class);
    s_handlers.put(IdcContext.HttpAuthScheme.OAM_11G_WG, OAM11GWebgateAuthHandler.class);
    s_handlers.put(IdcContext.HttpAuthScheme.LoginForm, FormAuthHandler.class);
    s_handlers.put(IdcContext.HttpAuthScheme.BasicAuth, BasicAuthHandler.class);
  }

  public IdcHttpProtocol(ServiceRequest<IdcHttpClientConnection> serviceRequest, DataFactory dataFactory, IdcHttpClientConfig config) {
    this.m_serviceRequest = serviceRequest;
    this.m_dataFactory = dataFactory;
    this.m_clientConfig = config;
  }

  /**
   * Falls back to a default factory when the constructor received null, and keeps it for later
   * calls.
   */
  public DataFactory getDataFactory() {
    if (m_dataFactory == null) {
      m_dataFactory = new DataFactoryImpl();
    }
    return m_dataFactory;
  }

  public ServiceRequest<IdcHttpClientConnection> getServiceRequest() {
    return m_serviceRequest;
  }

  public String getEncoding() {
    return getServiceRequest().getUserContext().getEncoding();
  }

  public IdcHttpClientConfig getClientConfig() {
    return m_clientConfig;
  }

  public IdcHttpClientConnection getConnection() {
    return getServiceRequest().getConnection();
  }

  public RIDCHttpClient getHttpClient() {
    return getConnection().getHttpClient();
  }

  /**
   * The stream is wrapped when mark is unsupported, so readers such as the format check in
   * readResponse can rely on mark/reset.
   */
  public InputStream getInputStream() throws IOException, ProtocolException {
    if (m_inputStream == null) {
      m_inputStream = getConnection().getMethod().getResponseBodyAsStream();
      if (!m_inputStream.markSupported()) {
        m_inputStream = new BufferedInputStream(m_inputStream);
      }
    }
    return m_inputStream;
  }

  public void setFilterManager(IdcFilterManager filterManager) {
      this.m_filterManager = filterManager;
  }

  public IdcFilterManager getFilterManager() {
    return this.m_filterManager;
  }

  public void writeRequest() throws ProtocolException {
    // Handler selection is skipped for the anonymous user and for users without credentials, who
    // send directly unless a handler already exists.
    if (!"anonymous".equals(m_serviceRequest.getUserContext().getUser())) {
      // Attempt to access IDC service with preexisting credentials
      if (m_serviceRequest.getUserContext().hasCredentials() && m_authHandler == null) {
        // based on the user's requested authScheme, determine how they will handle the authentication
        IdcContext.HttpAuthScheme authScheme = m_serviceRequest.getUserContext().getAuthScheme();

        // try to create the auth handler object via reflection
        if (( authScheme != null )) {
          // Null when the scheme has no registered handler class, which leads on to detection
          // below.
          m_authHandler = createAuthHandler(authScheme, this);
        }

        // if that didn't work, we'll need to use the auth detector to try and figure out which auth handler
        // anonymous doesn't need auth detection - we just pass the credentials along and if it works it works
        if ( m_authHandler == null ) {
          // On success, the detected scheme is written back to the user context, so later protocol
          // instances for that context can create the handler directly.
          m_authHandler = new AuthenticationDetector().determineAuthHandler(this);
          if (m_authHandler != null) {
            m_serviceRequest.getUserContext().setAuthScheme(m_authHandler.getAuthScheme());
          }
        }
      }
    }

    // use the auth handler if we have it configured, otherwise, send the request directly
    int status = 0;
    if (null != m_authHandler) {
      status = m_authHandler.sendAuthenticatedRequest();
    }   else {
      status = sendRequest();
    }    

    //
    // Use the caller's list of valid HTTP codes if one is given
    //
    String validHttpCodes = getServiceRequest().getDataBinder().getLocal("ridc:valid-http-codes");    
    boolean valid = false;
    if (!StringTools.isEmpty(validHttpCodes)) {
      valid = (StringTools.getListFromCsv(validHttpCodes).contains(String.valueOf(status)));
    }
    else {
      // Default behavior
      valid = (status == 200 ||
                status == 502 ||
                status == 503);	// HTTP_BAD_GATEWAY / HTTP_UNAVAILABLE
    }
    
    if (!valid) {
      // Headers are gathered only to enrich the error. When a name repeats, the last value wins.
      Map<String, String> headerMap = new HashMap<String, String>();
      try {
        List<RIDCHttpHeader> headers = getConnection().getMethod().getResponseHeaders();
        for (RIDCHttpHeader header : headers)
        {          
          headerMap.put(header.getName(), header.getValue());
        }
      } catch (Exception ignored) {
          //sometimes we just can't get headers
      }
      // The message prefers the full status line and falls back to the bare numeric code when the
      // method reports none.
      String msg = String.valueOf(status);
      String statusLine = getConnection().getMethod().getStatusLine();
      if (statusLine != null)
      {
          msg = statusLine;
      }
      m_serviceRequest.getServiceLog().logExceptionResponse(String.format("'%s': %s %s", msg, status, headerMap));
      // The status code and headers travel with the exception so callers can inspect the rejected
      // reply.
      throw new HttpProtocolException(RIDCMessages.protocol_http_status_line(msg), status, headerMap);
    }
  }

  public ServiceResponse readResponse() throws ProtocolException {
    HdaSerializerUtils.FormatType formatType = HdaSerializerUtils.FormatType.UNKNOWN_TYPE;
    ServiceResponse response=null;
    // Header names repeated in the response keep only their last value.
    Map<String, String> headerMap = new HashMap<String, String>();
    List<RIDCHttpHeader> headers = getConnection().getMethod().getResponseHeaders();
    for (RIDCHttpHeader header : headers)
    {
      headerMap.put(header.getName(), header.getValue());
    }

    String statusLine = getConnection().getMethod().getStatusLine();
    if (statusLine != null)
    {
      // The status line is stored under the empty-string key so response consumers can reach it
      // through the same map.
      headerMap.put("", statusLine);
    }
    boolean done = false;
    try

    {
      // formatType starts as UNKNOWN_TYPE, so the first pass always sniffs the stream and the next
      // pass builds the response. Any result other than HDA_TYPE or STREAM_TYPE falls into default
      // again.
      while (!done){
        switch (formatType)
        {
          case HDA_TYPE:
            response = new ServiceResponse(getDataFactory(), getEncoding(), headerMap, getInputStream(), ServiceResponse.ResponseType.BINDER);
            done = true;
            break;
          case STREAM_TYPE:
            // For downloads, a leading IDC content length is read from the stream when present (-1
            // means none). It then replaces Content-Length and is also exposed as idc-file.
            if ( headerMap.containsKey("Content-Disposition") ) {
              long contentLength = HdaSerializerUtils.readIdcContentLength(getInputStream());
              if ( contentLength != -1 ) {
                headerMap.put("Content-Length", String.valueOf(contentLength));

                headerMap.put("idc-file", String.valueOf(contentLength));
              }
            }
            response = new ServiceResponse(getDataFactory(), getEncoding(), headerMap, getInputStream(), ServiceResponse.ResponseType.STREAM);
            done = true;
            break;
          default:
            formatType = HdaSerializerUtils.determineFormat(getInputStream(), getEncoding());
        }
        // On the sniffing pass the response is still null. Once it is built, it inherits the
        // request's service log.
        if (response != null) {
          response.setServiceLog(m_serviceRequest.getServiceLog());
        }
      }
      return response;
    } catch (IOException exp) {
      throw new ProtocolException(exp);
    }
  }

  /**
   * Releases any prior method, then sends the current service with only the default parameters
   * through the binder path. It reads and consumes a binder reply, swallows I/O and client errors,
   * and always closes the response.
   */
  public void logout() throws ProtocolException {
    if (getConnection().getMethod() != null)
    {
      getConnection().getMethod().releaseConnection();
    }

    ServiceRequest<?> serviceRequest = getServiceRequest();
    List<NameValuePair> parameters = getDefaultParameters(serviceRequest);
    ServiceResponse response = null;
    try
    {
      executeBinderMethod(serviceRequest, parameters);
      response = readResponse();
      if (response.getResponseType().equals(ServiceResponse.ResponseType.BINDER))
      {
        // The binder is read only to consume the reply; the result is discarded.
        response.getResponseAsBinder(false);
      }
    } catch (IOException ignore) {
      // Silently ignore the IOException
    } catch (IdcClientException ignore) {
      // Silently ignore the IdcClientException
    } finally{
        if (response != null)
        {
          response.close();
        }
    }
  }

  /**
   * The previous method's connection is released before a new method replaces it on the
   * connection, because getConnection().getMethod() must point at the request just sent.
   */
  public int sendRequest() throws ProtocolException {
    if (getConnection().getMethod() != null)
    {
      getConnection().getMethod().releaseConnection();
    }

    ServiceRequest<?> serviceRequest = getServiceRequest();

    DataBinder binder = serviceRequest.getDataBinder();
    List<NameValuePair> parameters = getDefaultParameters(getServiceRequest());

    int status = 0;

    try
    {
      if (binder.containsFiles()) {
        status = executeStreamMethod(getServiceRequest(), parameters);
      }
      else {
        status = executeBinderMethod(getServiceRequest(), parameters);
      }
      return status;
    } catch (IOException exp) {
      // The I/O failure is logged to the service log before wrapping, so it appears there even if
      // a caller drops the exception.
      m_serviceRequest.getServiceLog().logExceptionResponse(exp.getMessage());
      throw new ProtocolException(exp);
    }
  }

  /**
   * The search string is used as a regular expression without quoting. The first match's text up
   * to the end of that line becomes a local value. For example, "token" against the body
   * "a\ntoken=xyz\nb" stores token=xyz.
   */
  protected void addStringToBinder(String searchString, String htmlBody, DataBinder binder) {
    Pattern regEx = Pattern.compile(searchString + "=(.*)");
    Matcher matcher = regEx.matcher(htmlBody);

    if (matcher.find()) {
      String matchedString = matcher.group(1);
      if (matchedString!=null) {
        binder.putLocal(searchString, matchedString);
      }
    }
  }

  /**
   * Each default is sent only when the binder's local data lacks that name, so a binder value
   * overrides it in both the multipart and GET paths.
   */
  protected List<NameValuePair> getDefaultParameters(ServiceRequest<?> serviceRequest) {
    List<NameValuePair> parameters = new ArrayList<NameValuePair>();
    parameters.add(new NameValuePair("IsJava", "1"));
    parameters.add(new NameValuePair("IdcService", serviceRequest.getService()));
    parameters.add(new NameValuePair("ClientEncoding", getEncoding()));
    return parameters;
  }

  protected int executeStreamMethod(ServiceRequest<?> serviceRequest, List<NameValuePair> parameters) throws IOException, ProtocolException {
    DataBinder binder = serviceRequest.getDataBinder();
    RIDCHttpPostMethod postMethod = getHttpClient().getPostMethod(getClientConfig().getConnectionString());
    postMethod.setServiceLog(serviceRequest.getServiceLog());
    // The method is set on the connection before execution, so the later response reading uses
    // this method.
    getConnection().setMethod(postMethod);
    addRequestData(serviceRequest.getDataBinder(), postMethod);
    List<RIDCHttpPart<?>> multipartParts = new ArrayList<RIDCHttpPart<?>>();
    for (NameValuePair nameValuePair : parameters) {
      // Defaults go first and are skipped when a binder local of the same name exists. Every local
      // field, including IdcHeader: entries, is then sent as its own part.
      if (! binder.getLocalData().containsKey(nameValuePair.getName())) {
        multipartParts.add(new RIDCHttpPartImpl(nameValuePair.getName(), nameValuePair.getValue()));
      }
    }
    for (String name: serviceRequest.getDataBinder().getLocalData().keySet()) {
      String value = serviceRequest.getDataBinder().getLocal(name);
      multipartParts.add(new RIDCHttpPartImpl(name, value, getEncoding()));
    }

    if (binder.containsFiles()) {
      for (String name:binder.getFileNames()) {
        TransferFile transferFile = binder.getFile(name);
        // File parts follow all field parts, in the order the binder returns file names.
        multipartParts.add(new RIDCHttpPartImpl(name, transferFile, getEncoding()));
      }
    }
    postMethod.setRequestEntity(multipartParts, getEncoding());

    int status = postMethod.execute();
    // Any Set-Cookie reply replaces the context's cookies wholesale with the HTTP client's current
    // cookie store.
    if (postMethod.getResponseHeader("Set-Cookie") != null) {
      IdcContext context = getServiceRequest().getUserContext();
      context.clearCookies();
      for (RIDCCookie cookie : getHttpClient().getCookies()) {
        context.addCookie(cookie);
      }
    }
    return status;
  }

  protected int executeBinderMethod(ServiceRequest<?> serviceRequest, List<NameValuePair> parameters) throws IOException, ProtocolException {
    DataBinder binder = serviceRequest.getDataBinder();
    RIDCHttpMethod httpMethod = null;
    // POST is the default. GET is chosen when IsJava is explicitly false or ridc:http-method is
    // GET. Because && short-circuits, a false IsJava leaves ridc:http-method in the binder, where
    // it is sent as a query parameter.
    if(binder.getLocalData().getBoolean("IsJava", true) && !"GET".equalsIgnoreCase(binder.getLocalData().remove(IDC_HTTP_METHOD)))
    {
      httpMethod = getHttpClient().getPostMethod(getClientConfig().getConnectionString());
      httpMethod.setServiceLog(serviceRequest.getServiceLog());

      StringWriter sw = new StringWriter();
      StringBuffer sb = sw.getBuffer();
      // The body is a plain IsJava line, an HDA header and then the serialized binder. For UTF-8,
      // it begins "IsJava=1\r\n<?hda jcharset=UTF-8?>\r\n". The parameters list is not used in
      // this branch.
      sb.append("IsJava=1\r\n");
      sb.append("<?hda jcharset=");
      sb.append(getEncoding());
      sb.append("?>\r\n");
      HdaBinderSerializer serializer;
      serializer = new HdaBinderSerializer(getEncoding(),getDataFactory());
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      serializer.serializeBinder(bout, binder);
      // The serialized bytes are decoded with the same encoding that the header declares, keeping
      // the body and the jcharset consistent.
      sw.getBuffer().append(bout.toString(getEncoding()));
      ((RIDCHttpPostMethod) httpMethod).setRequestEntity(sw.toString(), "text/hda", getEncoding());
    } else{
      httpMethod = getHttpClient().getGetMethod(getClientConfig().getConnectionString());
      httpMethod.setServiceLog(serviceRequest.getServiceLog());
      // Defaults come first unless overridden, followed by every local whose value is non-null.
      List<NameValuePair> params = new ArrayList<NameValuePair>();
      for (NameValuePair pair : parameters) {
        if (! binder.getLocalData().containsKey(pair.getName())) {
          params.add(pair);
        }
      }

      for (String name: binder.getLocalData().keySet()) {
        String value = binder.getLocal(name);
        if ( value!=null )
        {
          params.add(new NameValuePair(name, value));
        }
      }
      
      // Result sets cannot be carried in a query string, so they are dropped with only a warning.
      if (!binder.getResultSetNames().isEmpty())
      {
        m_log.log(RIDCMessages.protocol_execute_unable_to_set_isjava(binder.getResultSetNames()),
            ILog.Level.WARN);
      }
      httpMethod.setQueryString(params);
    }
    // The method is registered on the connection before headers are added and it executes, so
    // readResponse and getInputStream read this reply.
    getConnection().setMethod(httpMethod);
    addRequestData(binder, httpMethod);
    int status = httpMethod.execute();
    if ( httpMethod.getResponseHeader("Set-Cookie") != null) {
      IdcContext context = getServiceRequest().getUserContext();
      context.clearCookies();
      for (RIDCCookie cookie : getHttpClient().getCookies()) {
        context.addCookie(cookie);
      }
    }
    return status;
  }

  /**
   * Every local named with the IdcHeader: prefix becomes a request header with the prefix
   * stripped. For example, "IdcHeader:X-Trace" with value "abc" sends the header X-Trace: abc.
   * Context-level request data is then applied through the shared HTTP utility.
   */
  protected void addRequestData(DataBinder binder, RIDCHttpMethod httpMethod) {
    //First parse out any IdcHeaders and set them into the request
    if (binder != null) {
      DataObject localData = binder.getLocalData();
      for (String name : localData.keySet()) {
        if (!StringTools.isEmpty(name) && name.startsWith("IdcHeader:")) {
          String headerValue = localData.get(name);
          String headerName = name.substring("IdcHeader:".length());
          httpMethod.setRequestHeader(headerName, headerValue);
        }
      }
    }
    RIDCHttpClientUtils.addRequestData(getServiceRequest().getUserContext(), getConnection().getHttpClient(), httpMethod, true);
  }

}
