package HTTPClient;

import HTTPClient.config.CommonCollectionWrappers;
import HTTPClient.config.Configuration;
import HTTPClient.config.ConfigurationFactory;
import HTTPClient.config.HTTPClientProperties;
import HTTPClient.config.HTTPClientProperties.Prop;
import HTTPClient.config.HTTPClientProperties.SysProp;
import HTTPClient.config.Property;
import HTTPClient.i18n.HTTPClientMessages;
import HTTPClient.loadbalance.LoadBalanceEndpoint;
import HTTPClient.loadbalance.LoadBalanceProvider.LoadBalanceMethod;
import HTTPClient.loadbalance.PropertyLoadBalanceProvider;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HttpClientConfiguration
{  
  private static final Logger logger = HttpClientLoggerFactory.getLogger(HttpClientConfiguration.class.getName());

  private static boolean logVerbose;
  private static final ConfigurationFactory configFactory;
  private static final String version = "Oracle HTTPClient Version 10h";

  static {
    initLogVerbose();
    configFactory = ConfigurationFactory.getInstance();
    HTTPClientMessages.log_config_version(logger, getVersion());
  }
  
  /**
   * Returns the configuration held by the configuration factory.
   *
   * @return the current configuration
   */
  public static final Configuration getConfiguration() {
    return configFactory.getConfiguration();
  }
  
  /**
   * Obsolete; only logs that it was called.
   */
  @Deprecated
  public static void setDefaults()
  {
    if (logger.isLoggable(Level.FINEST))
    {
      logger.log(Level.FINEST, "Attempted to use HttpClientConfiguration.setDefaults(), which is obsolete.");
    }
  }

  /**
   * Obsolete; only logs that it was called.
   */
  @Deprecated
  public static void readConfigurationProperties()
  {
    if (logger.isLoggable(Level.FINEST))
    {
      logger.log(Level.FINEST, "Attempted to use HttpClientConfiguration.readConfigurationProperties(), which is obsolete.");
    }
  }

  private HttpClientConfiguration() 
  {
  }
  
  /**
   * Get the value of the <var>HTTPClient.dontChunkRequests</var>
   * system property flag.
   * 
   * @return the flag
   */
  public static boolean getNoChunkingFlag()
  {
    return getConfiguration().getBoolean(SysProp.DONT_CHUNK_REQUESTS);
  }

  /**
   * Returns the full version string for Oracle HTTPClient.
   *
   * @return the version string
   */
  public static String getVersion()
  {
    return version;
  }
  
  /**
   * Gets the value of the no-keep-alives
   * system property flag.
   * @return boolean flag.
   */
  public static boolean getNoKeepAlives()
  {
    return getConfiguration().getBoolean(SysProp.NO_KEEP_ALIVES);
  }

  /**
   * Returns the true/false flag, whether the <var>HTTPClient.forceHTTP_1.0</var>
   * system property was set to "true".
   *
   * @return the forceHTTP_1.0 flag
   */
  public static boolean getForceHTTP1_0()
  {
    return getConfiguration().getBoolean(SysProp.FORCE_1_0);
  }

  /**
   * Returns whether the <var>HTTPClient.neverPipeline</var> system property
   * was set to "true".
   *
   * @return the neverPipeline flag
   */
  public static boolean getNeverPipeline()
  {
    return getConfiguration().getBoolean(SysProp.NEVER_PIPELINE);
  }

  /**
   * Returns the <var>HTTPClient.deferStreamed</var> system property flag.
   * If true then the waiting for the response in a streamed request is
   * deferred until the first attempt to get the response data - i.e. the
   * request is sent lazily. If a commit() is done on the requested then
   * the request is, of course, sent immediately.
   *
   * @return the value of the flag
   */
  public static boolean getDeferStreamed()
  {
    return getConfiguration().getBoolean(SysProp.DEFER_STREAMED);
  }

  /**
   * Returns the true/false flag, whether the <var>HTTPClient.enableNagle</var>
   * system property was set to "true".
   *
   * @return the enableNagle flag
   */
  public static boolean getNagleAlgorithmEnabled()
  {
    return getConfiguration().getBoolean(SysProp.ENABLE_NAGLE_ALGORITHM);
  }

  /**
   * Returns the <var>HTTPClient.proxyHost</var> system property.
   *
   * @return the proxyHost system property
   */
  public static String getProxyHost()
  {
    return (String) getConfiguration().getValue(SysProp.PROXY_HOST);
  }

  /**
   * Returns the <var>HTTPClient.proxyPort</var> system property.
   *
   * @return the proxyPort system property
   */
  public static int getProxyPort()
  {
    return convertIntegerPropertyToInt(SysProp.PROXY_PORT);
  }

  /**
   * Returns the <var>HTTPClient.nonProxyHosts</var> system property.
   *
   * @return the nonProxyHosts system property
   */
  public static String[] getNonProxyHosts()
  {
    CommonCollectionWrappers.List_String nonProxyHosts = (CommonCollectionWrappers.List_String) getConfiguration().getValue(Prop.NON_PROXY_HOSTS);
    if (null == nonProxyHosts)
    {
      return null;
    }
    return nonProxyHosts.getList().toArray(new String[0]);
  }

  /**
   * Returns the <var>HTTPClient.socksHost</var> system property.
   *
   * @return the socksHost system property
   */
  public static String getSocksHost()
  {
    return (String) getConfiguration().getValue(SysProp.SOCKS_HOST);
  }

  /**
   * Returns the <var>HTTPClient.defaultNtlmDomain</var> system property.
   *
   * @return the defaultNtlmDomain system property
   */
  public static String getDefaultNtlmDomainName()
  {
    return (String) getConfiguration().getValue(SysProp.DEFAULT_NTLM_DOMAIN_NAME);
  }

  /**
   * Returns the <var>HTTPClient.defaultNtlmAuthMethod</var> system property.
   *
   * @return the defaultNtlmAuthMethod system property
   */
  public static String getDefaultNtlmAuthMethod()
  {
    return (String) getConfiguration().getValue(SysProp.DEFAULT_NTLM_AUTH_METHOD);
  }

  /**
  * Returns the <var>HTTPClient.defaultHostnameVerifier</var> system property.
  *
  * @return the defaultHostnameVerifier system property
  */
  public static String getDefaultHostnameVerifier()
  {
    return (String) getConfiguration().getValue(SysProp.DEFAULT_HOSTNAME_VERIFIER);
  }

  /**
   * Returns the <var>HTTPClient.JSSECipherSuites</var> system property.
   *
   * @return the <var>HTTPClient.JSSECipherSuites</var> system property.
   */
  public static List<String>getCipherSuites()
  {
    CommonCollectionWrappers.List_String cipherSuites = (CommonCollectionWrappers.List_String) getConfiguration().getValue(SysProp.JSSE_CIPHERSUITES);
    if (null == cipherSuites)
    {
      return null;
    }
    return cipherSuites.getList();
  }

  /**
   * Returns true if we are set to log verbosely.
   *
   * @return whether or not logging should be verbose
   */
  public static boolean isLogVerbose()
  {
    return logVerbose;
  }

  /**
   * Returns the <var>HTTPClient.disableExecutionContext</var> system property
   * which will determine if ExecutionContext gets loaded as a default module or
   * not.
   *
   * @return true if ExecutionContext is disabled
   */
  public static boolean isDisableExecutionContext()
  {
    return getConfiguration().getBoolean(SysProp.DISABLE_EXECUTION_CONTEXT);
  }

  /**
   * Returns the <var>HTTPClient.loadBalanceProvider</var> system property
   * which will determine which LoadBalanceProvider implementation will be
   * instantiated.
   * @return the value set in the <var>HTTPClient.loadBalanceProvider</var>
   * system property
   */
  public static String getLoadBalanceProvider()
  {
    return (String) getConfiguration().getValue(SysProp.LOAD_BALANCE_PROVIDER);
  }

  /**
   * Returns the <var>HTTPClient.defaultLoadBalanceMethod</var> system property
   * which will determine the default LoadBalanceMethod that will be set in the
   * HTTPClient.LoadBalanceRequestState, if one is not set there and there is an
   * matching load balance config for the method calls's uri.
   * @return the value set in the <var>HTTPClient.defaultLoadBalanceMethod</var>
   * system property
   */
  public static LoadBalanceMethod getDefaultLoadBalanceMethod()
  {
    return (LoadBalanceMethod)getConfiguration().getValue(SysProp.DEFAULT_LOAD_BALANCE_METHOD);
  }

  /**
   * Gets the list of load balance server hostnames defined from the
   * <var>HTTPClient.loadBalanceServerClusters</var> property.
   * 
   * API is equivalent to Configuration method call Configuration.getValue(SysProp.LOAD_BALANCE_SERVER_CLUSTERS)
   * @return the list of load balance server hostnames.
   */
  public static List<LoadBalanceEndpoint> getLoadBalanceServerClusters()
  {
    PropertyLoadBalanceProvider.List_LoadBalanceEndpoint cluster = (PropertyLoadBalanceProvider.List_LoadBalanceEndpoint)getConfiguration().getValue(SysProp.LOAD_BALANCE_SERVER_CLUSTERS);
    if (null == cluster)
    {
      return null;
    }
    return cluster.getList();
  }
  /**
   * Gets the list of authentication schemes from the <var>HTTPClient.authenticationSchemes</var>
   * property.
   *
   * @return the list of authentication schemes
   */
  public static List<NVPair> getAuthenticationSchemes()
  {
    CommonCollectionWrappers.List_NVPair authenticationSchemes = (CommonCollectionWrappers.List_NVPair) getConfiguration().getValue(SysProp.AUTHENTICATION_SCHEMES);
    if (null == authenticationSchemes)
    {
      return null;
    }
    return authenticationSchemes.getList();
  }

  /**
   * Returns the <var>HTTPClient.socksPort</var> system property.
   *
   * @return the socksPort system property, or zero if not set.
   */
  public static int getSocksPort()
  {
      return convertIntegerPropertyToInt(SysProp.SOCKS_PORT);
  }

  /**
   * Returns the <var>HTTPClient.socksVersion</var> system property.
   *
   * @return the socksVersion system property, or zero if
   *         not set.
   */
  public static int getSocksVersion()
  {
    return convertIntegerPropertyToInt(SysProp.SOCKS_VERSION);
  }

  /**
   * Get the idle time for a connection before it is declared
   * idle.
   *
   * @return idle time.  A value of zero
   * indicates an indefinite idle time.
   */
  public static int getSocketIdleTimeout()
  {
    return convertIntegerPropertyToInt(SysProp.SOCKET_IDLE_TIMEOUT);
  }

  /**
   * Set the Socket idle time before a connection is declared idle. A value of zero
   * indicates an indefinite idle time.
   *
   * @param idleTimeout timeout value.
   */
  public static void setSocketIdleTime(int idleTimeout)
  {
    getConfiguration().setValue(SysProp.SOCKET_IDLE_TIMEOUT, idleTimeout);
  }

  /**
   * Set the Connection timeout in millis.
   *
   * @param timeout timeout value.
   */
  public static void setConnectionTimeout(int timeout)
  {
    getConfiguration().setValue(SysProp.CONNECTION_TIMEOUT, timeout);
  }

  /**
   * Get the Connection timeout in millis.
   *
   * <p>A zero value means this timeout is disabled.
   * @return timeout value.
   */
  public static int getConnectionTimeout()
  {
    return convertIntegerPropertyToInt(SysProp.CONNECTION_TIMEOUT);
  }

  /**
   * Configures the read timeout on socket used by HTTP Client. The timeout represents
   * the length of time HTTP Client will wait for the system to return a response. A value
   * less than or equal to zero will result in HTTP Client waiting until a response is returned
   * or connection socket is closed.
   * @param timeout timeout value.
   */
  public static void setSocketReadTimeout(int timeout)
  {
    getConfiguration().setValue(SysProp.SOCKET_READ_TIMEOUT, timeout);
  }

  /**
   * Returns the configured read timeout on sockets used by HTTP Client.
   * <p>A value of zero will result in HTTP Client waiting for a response indefinitely.
   * <p>A negative value will result in reading total bytes available from System.
   * @return timeout value.
   */
  public static int getSocketReadTimeout()
  {
    return convertIntegerPropertyToInt(SysProp.SOCKET_READ_TIMEOUT);
  }

  /**
   * Returns true if we enable stale socket check.
   * @return whether we enable stale socket check.
   */
  public static boolean isStaleSocketCheckEnabled()
  {
    return getConfiguration().getBoolean(SysProp.ENABLE_STALE_SOCKET_CHECK);
  }

   /**
   * Controls whether stale socket check is on.
   */
  public static void setStaleSocketCheckEnabled(boolean flag)
  {
    getConfiguration().setValue(SysProp.ENABLE_STALE_SOCKET_CHECK, flag);
  }

  /**
   *  Return the max number of attempts when dealing with authentication.
   *
   * @return  the max number of attempts when dealing with authentication.
   */
  public static int getMaxAuthTries()
  {
    return convertIntegerPropertyToInt(SysProp.MAXIMUM_AUTHORIZATION_RETRIES);
  }

  /**
   *  If this is set to true, RetryModule will not automatically perform reconnect.
   *  It is in the callers discretion to perform the reconnect.
   *
   * @return  Bool value of reconnect state.
   */
  public static boolean isDisableReconnect()
  {
    return getConfiguration().getBoolean(SysProp.DISABLE_RECONNECT);
  }

  /**
   *  Return the max number of attempts when trying requests.
   *
   * @return  the max number of attempts when trying requests.
   */
  public static int getMaxRequestTryCount()
  {
    return convertIntegerPropertyToInt(SysProp.MAX_REQUEST_TRY_COUNT);
  }

  /**
   * Returns whether to retry non-idempotent requests.
   * @return boolean True or false.
   */
  public static boolean isRetryNonIdempotentRequest()
  {
    return getConfiguration().getBoolean(SysProp.RETRY_NON_IDEMPOTENT_REQUEST);
  }

  /**
   * Sets up the vector that will hold the Modules that all HTTPConnections will share.
   */
  static Vector<Class> setupDefaultModuleList() {
    String defaultModules = (String)getConfiguration().getValue(HTTPClientProperties.SysProp.DEFAULT_MODULES);
    if(null == defaultModules || "".equals(defaultModules)) {
        if(logger.isLoggable(Level.FINER)) {
            logger.log(Level.FINER, "Empty modules list given, using default modules list.");
        }
    	defaultModules  = "HTTPClient.RetryModule|"+
    	           "HTTPClient.CookieModule|"+
    	           "HTTPClient.RedirectionModule|"+
    	           "HTTPClient.AuthorizationModule|"+
    	           "HTTPClient.DefaultModule|"+
    	           "HTTPClient.TransferEncodingModule|"+
    	           "HTTPClient.ContentMD5Module|"+
    	           "HTTPClient.ContentEncodingModule|"+
    	           "HTTPClient.ExecutionContextModule";
    }

    Vector<Class> vectorToReturn = new Vector<Class>();
    String[] list = Util.splitProperty(defaultModules);
    for(int idx=0; idx < list.length; ++idx) {
	    try {
	      vectorToReturn.addElement(Class.forName(list[idx]));
	      HTTPClientMessages.log_config_addedModule(logger, list[idx]);
	    }
	    catch (ClassNotFoundException cnfe) {
	      throw new RuntimeException("Unable to generate default module list.", cnfe);
	    }
	}
    return vectorToReturn;
  }

  private static int convertIntegerPropertyToInt(Property prop) {
    if (null != prop.getPropertyInitializer())
      throw new IllegalArgumentException("A Property with a PropertyInitializer is not supported.");
    // local prop first
    Integer value = (Integer) getConfiguration().getValue(prop);
    if (null != value)
      return value;
    // default prop next
    value = (Integer) prop.getDefaultValue();
    if (null != value)
      return value;
    // nothing left to try give them back a zero
    return 0;
  }
  
  /**
   * Reads the <var>HTTPClient.log.verbose</var> system property.
   */
  static void initLogVerbose() {
    logVerbose = AccessController.doPrivileged(
        new PrivilegedAction<Boolean>() {
          public Boolean run() {
            return Boolean.getBoolean("HTTPClient.log.verbose");
          }
        }).booleanValue();
  }
  
  private static final boolean setThreadLocalConfiguration(Configuration localCache) {
    return configFactory.setThreadLocalConfiguration(localCache);
  }
  
  private static final void clearThreadLocalConfiguration() {
    configFactory.clearThreadLocalConfiguration();
  }
  
  static final Configuration getThreadLocalConfiguration() {
    return configFactory.getThreadLocalConfiguration();
  }
  
  static final <T> T doAction(CachedConfigExceptionAction<T> action, Configuration localCache) 
             throws CachedConfigActionException  {
    if(null == action) {
      throw new IllegalArgumentException("Expected non-null CachedConfigExceptionAction object.");
    }
    boolean cachedConfig = false;
    try {
      cachedConfig = setThreadLocalConfiguration(localCache);
      return action.run();
    } catch (Exception e) {
      if(e instanceof RuntimeException) {
        throw (RuntimeException)e;
      }
      throw new CachedConfigActionException(e);
    } finally {
      if(cachedConfig) {
        clearThreadLocalConfiguration();
      }
    }
  }
  
  static final <T> T doAction(CachedConfigAction<T> action, Configuration localCache) {
    if(null == action) {
      throw new IllegalArgumentException("Expected non-null CachedConfigAction object.");
    }
    boolean cachedConfig = false;
    try {
      cachedConfig = setThreadLocalConfiguration(localCache);
      return action.run();
    } finally {
      if(cachedConfig) {
        clearThreadLocalConfiguration();
      }
    }
  }
}
