/*
 * Declares the configuration keys for HTTPClient: plain strings for a few system property names,
 * SystemProperty descriptors pairing each key with a value type, a default and an optional
 * initializer, and Property descriptors for active settings. Every descriptor is a static final
 * field, built once when its nested holder class is first loaded. The Prop holder builds most of
 * its entries through newMutableStaticsProperty, which keys each Property by a MutableStatics
 * class name and uses a NewInstance initializer over that class. The outer class and all three
 * holders have private constructors, so they serve only as namespaces.
 */
package HTTPClient.config;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import HTTPClient.AuthenticationSchemeRegistry;
import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationModule;
import HTTPClient.Cookie;
import HTTPClient.CookieModule;
import HTTPClient.DefaultAuthHandler;
import HTTPClient.HTTPClientSSLFactory;
import HTTPClient.HTTPConnection;
import HTTPClient.HttpClientLoggerFactory;
import HTTPClient.HttpURLConnection;
import HTTPClient.RedirectionModule;
import HTTPClient.SuppliedUPAuthHandler;
import HTTPClient.loadbalance.LoadBalanceProvider;
import HTTPClient.loadbalance.PropertyLoadBalanceProvider;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides constants containing known System and active HTTPClient {@link Property Properties} used primarily
 * for code-clarity.  
 * 
 */
public final class HTTPClientProperties {
	
	/**
	 * Used only by newMutableStaticsProperty, to record at FINE level why a descriptor could not
	 * be built before the failure is rethrown.
	 */
	private static final Logger logger = HttpClientLoggerFactory.getLogger(HTTPClientProperties.class.getName());
	
	/** 
	 * Names of HTTPClient system properties.
	 */
	public static final class SysPropName {
		
		/**
		 * Unlike the SysProp entries, these are bare key strings with no type, default or
		 * initializer attached.
		 */
		public static final String SYSTEM_PROPERTIES_PROVIDER = "HTTPClient.config.systemPropertiesProvider";
		public static final String CONFIG_CONTEXT_PROVIDER = "HTTPClient.config.configContextProvider";
		
		public static final String LOG_LEVEL = "HTTPClient.log.level";
		public static final String ENABLE_VERBOSE_LOGGING = "HTTPClient.log.verbose";
		
		/**
		 * Private so the holder cannot be instantiated; it is only a namespace for the constants.
		 */
		private SysPropName() { }
		
	}
	
	/**
	 * HTTPClient {@link SystemProperty SystemProperties}.  
	 */
	public static final class SysProp {
		
		private SysProp() { }

		/**
		 * Each boolean switch in this group defaults to FALSE and passes a null initializer, so
		 * only the key, type and default describe it.
		 */
		public static final SystemProperty  DONT_CHUNK_REQUESTS = new SystemProperty("HTTPClient.dontChunkRequests", Boolean.class, FALSE, null, true);
		public static final SystemProperty        FORCE_1_0 = new SystemProperty("HTTPClient.forceHTTP_1.0", Boolean.class, FALSE, null, true);
		public static final SystemProperty   NEVER_PIPELINE = new SystemProperty("HTTPClient.disable_pipelining", Boolean.class, FALSE, null, true);
		public static final SystemProperty   NO_KEEP_ALIVES = new SystemProperty("HTTPClient.disableKeepAlives", Boolean.class, FALSE, null, true);
		public static final SystemProperty  DEFER_STREAMED = new SystemProperty("HTTPClient.deferStreamed", Boolean.class, FALSE, null, true);
		
		public static final SystemProperty ENABLE_NAGLE_ALGORITHM= new SystemProperty("HTTPClient.Nagle", Boolean.class, FALSE, null, true);
		
		
		/**
		 * The host defaults to null, while the port is an Integer with a default of -1, so it
		 * still has a non-null default when no host is set.
		 */
		public static final SystemProperty PROXY_HOST = new SystemProperty("http.proxyHost", String.class, null, null, true);
		public static final SystemProperty PROXY_PORT = new SystemProperty("http.proxyPort", Integer.class, -1, null, true);
		
		/**
		 * The SOCKS settings follow the same shape as the proxy pair, with an extra Integer for
		 * the version, also defaulting to -1.
		 */
		public static final SystemProperty SOCKS_HOST = new SystemProperty("HTTPClient.socksHost", String.class, null, null, true);
		public static final SystemProperty SOCKS_PORT = new SystemProperty("HTTPClient.socksPort", Integer.class, -1, null, true);
		public static final SystemProperty SOCKS_VERSION = new SystemProperty("HTTPClient.socksVersion", Integer.class, -1, null, true);
		
		/**
		 * This descriptor, the two timeouts below and ENABLE_STALE_SOCKET_CHECK are the only
		 * SysProp entries that pass false as the last constructor argument; all others pass true.
		 */
		public static final SystemProperty SOCKET_IDLE_TIMEOUT = new SystemProperty("HTTPClient.socket.idleTimeout", Integer.class, 60, null, false);
		
		public static final SystemProperty CONNECTION_TIMEOUT = new SystemProperty("HTTPClient.socket.connectionTimeout", Integer.class, 0, null, false);
		public static final SystemProperty SOCKET_READ_TIMEOUT= new SystemProperty("HTTPClient.socket.readTimeout", Integer.class, 0, null, false);
		
		public static final SystemProperty MAXIMUM_AUTHORIZATION_RETRIES = new SystemProperty("HTTPClient.authorization.MaxRetry", Integer.class, 4, null, true);
		
		/**
		 * <p><strong>note:</strong> The naming has a double-negative, but this should be set to FALSE to use execution context, or TRUE to disable it.</p>
		 */
		public static final SystemProperty DISABLE_EXECUTION_CONTEXT = new SystemProperty("HTTPClient.disableExecutionContext", Boolean.class, FALSE, null, true);
		
		/**
		 * <p>Checking a socket for staleness before use is disabled by default.</p>
		 */
		public static final SystemProperty ENABLE_STALE_SOCKET_CHECK = new SystemProperty("HTTPClient.socket.staleCheck", Boolean.class, FALSE, null, false);
		
		public static final SystemProperty DEFAULT_NTLM_DOMAIN_NAME = new SystemProperty("HTTPClient.ntlm.defaultDomainName", String.class, "", null, true);
		public static final SystemProperty DEFAULT_NTLM_AUTH_METHOD = new SystemProperty("HTTPClient.ntlm.defaultAuthMethod", String.class, "AUTO", null, true);
		
		public static final SystemProperty DEFAULT_HOSTNAME_VERIFIER = new SystemProperty("HTTPClient.defaultHostnameVerifier", String.class, "", null, true);
		
		/**
		 * The default is one string of nine fully qualified module class names joined by '|',
		 * starting with HTTPClient.RetryModule and ending with HTTPClient.ExecutionContextModule.
		 */
		public static final SystemProperty DEFAULT_MODULES = new SystemProperty("HTTPClient.Modules", String.class, "HTTPClient.RetryModule|HTTPClient.CookieModule|HTTPClient.RedirectionModule|HTTPClient.AuthorizationModule|HTTPClient.DefaultModule|HTTPClient.TransferEncodingModule|HTTPClient.ContentMD5Module|HTTPClient.ContentEncodingModule|HTTPClient.ExecutionContextModule", null, true);
		
		/**
		 * Two raw String keys are kept for non-proxy hosts, an HTTPClient-specific one and the
		 * standard http.nonProxyHosts; Prop.NON_PROXY_HOSTS is a separate list-typed Property
		 * built by HTTPConnection's initializer.
		 */
		public static final SystemProperty HTTPCLIENT_NON_PROXY_HOSTS = new SystemProperty("HTTPClient.nonProxyHosts", String.class, null, null, true);
		
		public static final SystemProperty HTTP_NON_PROXY_HOSTS =  new SystemProperty("http.nonProxyHosts", String.class, null, null, true);
		
		public static final SystemProperty LOAD_BALANCE_PROVIDER = new SystemProperty("HTTPClient.loadbalance.loadBalanceProvider", String.class, null, new CommonPropertyInitializers.SetNull_ifEmptyString(), true);
		
		public static final SystemProperty DEFAULT_LOAD_BALANCE_METHOD = new SystemProperty("HTTPClient.loadbalance.defaultMethod", LoadBalanceProvider.LoadBalanceMethod.class, null, new PropertyLoadBalanceProvider.PropertyInitializer_DefaultLoadBalanceMethod(), true);
		
		/**
		 * This key ends in a dot, as does AUTHENTICATION_SCHEMES, and its value type is a list
		 * wrapper; with a null default, the value is left to the supplied initializer.
		 */
		public static final SystemProperty LOAD_BALANCE_SERVER_CLUSTERS = new SystemProperty("HTTPClient.loadbalance.serverCluster.", PropertyLoadBalanceProvider.List_LoadBalanceEndpoint.class, null, new PropertyLoadBalanceProvider.PropertyInitializer_LoadBalanceServerClusters(), true);
		
		public static final SystemProperty AUTHENTICATION_SCHEMES = new SystemProperty("HTTPClient.authenticationScheme.", CommonCollectionWrappers.List_NVPair.class, null, new AuthenticationSchemeRegistry.PropertyInitializer_AuthenticationSchemes(), true);
		
		/**
		 * The standard JSSE cipher suite key is typed as a List_String, with
		 * SetReadOnlyStringList_fromDelimitedString given as its initializer.
		 */
		public static final SystemProperty JSSE_CIPHERSUITES = new SystemProperty("https.cipherSuites", CommonCollectionWrappers.List_String.class, null, new CommonPropertyInitializers.SetReadOnlyStringList_fromDelimitedString(), true);
		
		
		public static final SystemProperty ENABLE_COOKIES_SAVE = new SystemProperty("HTTPClient.cookies.save", Boolean.class, FALSE, null, true);
		
		/**
		 * No default path is given here; CookieModule's initializer is passed to supply the value.
		 */
		public static final SystemProperty PERSISTED_COOKIES_PATH = new SystemProperty("HTTPClient.cookies.jar", String.class, null, new CookieModule.PersistedCookiesPathPropertyInitializer(), true);

		public static final SystemProperty COOKIES_HOSTS_ACCEPT = new SystemProperty("HTTPClient.cookies.hosts.accept", String.class, null, null, true);
		public static final SystemProperty COOKIES_HOSTS_REJECT = new SystemProperty("HTTPClient.cookies.hosts.reject", String.class, null, null, true);
		public static final SystemProperty COOKIES_EXTENDED_TLDS = new SystemProperty("HTTPClient.cookies.extendedTLDs", CommonCollectionWrappers.List_String.class, null, new Cookie.CookiesExtendedTLDsPropertyInitializer(), true);
		
		public static final SystemProperty HTTPURLCONNECTION_ALLOWUI = new SystemProperty("HTTPClient.HttpURLConnection.AllowUI", Boolean.class, FALSE, null, true);
		
		public static final SystemProperty HTTP_AGENT = new SystemProperty("http.agent", String.class, null, null, true);

		/**
		 * Defaults to 50 cached connections.
		 */
		public static final SystemProperty HTTPURLCONNECTION_MAX_CACHED_CONNECTIONS = new SystemProperty(
				"HTTPClient.HttpUrlConnection.maxCacheSize",
				Integer.class,
				50,
				null, true);

		public static final SystemProperty DISABLE_TIMEOUT_FOR_RESPONSE_BODY = new SystemProperty("HTTPClient.dontTimeoutRespBody", Boolean.class, FALSE, null, true);
		
		/**
		 * The default is 3; RETRY_NON_IDEMPOTENT_REQUEST below defaults to TRUE, one of the few
		 * boolean switches here that does.
		 */
		public static final SystemProperty MAX_REQUEST_TRY_COUNT = new SystemProperty("HTTPClient.maxRequestTryCount", Integer.class, 3, null, true);
		
		/**
		 * <p>Determines whether non-idempotent (i.e. POST, etc) requests may be retried.
	     */
		public static final SystemProperty RETRY_NON_IDEMPOTENT_REQUEST = new SystemProperty("HTTPClient.retryNonIdempotentRequest", Boolean.class, TRUE, null, true);
		
		public static final SystemProperty DISABLE_RECONNECT = new SystemProperty("HTTPClient.disable.reconnect", Boolean.class, FALSE, null, true);
	}
	
	/**
	 * Active HTTPClient {@link Property Properties}.
	 */
	public static final class Prop {
		
		private Prop() { }
		
		/**
		 * Its key is not a system property name but an HTTPConnection-scoped one, and its value
		 * type is a string list built by HTTPConnection's initializer.
		 */
		public static final Property NON_PROXY_HOSTS =  new Property("HTTPConnection.nonProxyHosts",
				CommonCollectionWrappers.List_String.class,
				null,
				new HTTPConnection.NonProxyHostsPropertyInitializer(),
				true);

		/**
		 * The key comes from Class.getName(), so for the nested HTTPConnection.MutableStatics
		 * class it is "HTTPClient.HTTPConnection$MutableStatics", with a '$' before the nested
		 * name.
		 */
		public static final Property HTTPCONNECTION_MUTABLE_STATICS = newMutableStaticsProperty(HTTPConnection.MutableStatics.class);
		
		public static final Property AUTHORIZATIONINFO_MUTABLE_STATICS = newMutableStaticsProperty(AuthorizationInfo.MutableStatics.class);
		
		public static final Property AUTHORIZATIONMODULE_MUTABLE_STATICS = newMutableStaticsProperty(AuthorizationModule.MutableStatics.class);
		
		public static final Property COOKIEMODULE_MUTABLE_STATICS = newMutableStaticsProperty(CookieModule.MutableStatics.class);  
		
		public static final Property DEFAULTAUTHHANDLER_MUTABLE_STATICS = newMutableStaticsProperty(DefaultAuthHandler.MutableStatics.class);
		public static final Property HTTPCLIENTSSLFACTORY_MUTABLE_STATICS = newMutableStaticsProperty(HTTPClientSSLFactory.MutableStatics.class);
		public static final Property HTTPURLCONNECTION_MUTABLE_STATICS  = newMutableStaticsProperty(HttpURLConnection.MutableStatics.class);
		public static final Property REDIRECTIONMODULE_MUTABLE_STATICS = newMutableStaticsProperty(RedirectionModule.MutableStatics.class);
		public static final Property SUPPLIEDUPAUTHHANDLER_MUTABLE_STATICS = newMutableStaticsProperty(SuppliedUPAuthHandler.MutableStatics.class); 
	

	}

	/**
	 * No instances; all access is through the static nested holders.
	 */
	private HTTPClientProperties() { }
	
   /**
    * Builds a Property whose key is the class name, whose value type is the class itself, whose
    * default is null and whose initializer is a NewInstance over that class. It runs during Prop's
    * static initialization, so an exception here surfaces as an ExceptionInInitializerError and
    * leaves Prop unusable.
    */
   private static Property newMutableStaticsProperty(Class mutableStaticsClass) {
	   try {
		   // The null check sits inside the try, so the IllegalArgumentException is caught below
		   // and rethrown wrapped in a RuntimeException like any other failure.
		   if (null == mutableStaticsClass) {
			   throw new IllegalArgumentException("Non-null mutableStaticsClass expected.");
		   }
		
	       return new Property(mutableStaticsClass.getName(),
				  mutableStaticsClass,				  
				  null,
				  new CommonPropertyInitializers.NewInstance(mutableStaticsClass),
				  true);
	   }
	   catch (Exception e) { 
		   // MessageFormat renders a null class argument as "null", so the message is still built
		   // when the argument check is what failed.
		   String msg = MessageFormat.format("Unable to define the Property based on MutableStatics class {0}.", mutableStaticsClass);
		   // The cause is logged only when FINE is enabled, but it is always kept as the cause of
		   // the RuntimeException thrown next.
		   if (logger.isLoggable(Level.FINE)) {
		    	logger.log(Level.FINE, msg, e);
		    }
		   throw new RuntimeException(msg, e);
	   }
   }

}
