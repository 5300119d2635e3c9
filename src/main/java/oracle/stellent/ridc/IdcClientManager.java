package oracle.stellent.ridc;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.filter.IdcFilterManager;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.protocol.ConnectionPoolManager;
import oracle.stellent.ridc.protocol.http.IdcHttpClientProvider;
import oracle.stellent.ridc.protocol.intradoc.IntradocClientProvider;
import oracle.stellent.ridc.protocol.jaxws.JaxWSClientProvider;

/**
 * This is the manager and registry for IdcClients. These clients can be
 * registered and retrieved by name.
 */
public class IdcClientManager {

    /**
     * A pattern matching a web service URL, identifying that the protocol should be jaxws
     */
    public static final String WSDL_URL_IDENTIFIER = ".*/idcnativews/?\\s*";
    /**
     * Protocol name for a RIDC native context (idc protocol).
     */
    public static final String IDC_PROTOCOL = "idc";
    /**
     * Protocol name for a RIDC native context (idcs protocol).
     */
    public static final String IDCS_PROTOCOL = "idcs";
    /**
     * Protocol name for the default HTTP context supported by RIDC,
     * providing compatibility with Universal Content Management (UCM).
     */
    public static final String HTTP_PROTOCOL = "http";
    /**
     * Protocol name for the default HTTPS context supported by RIDC,
     * providing compatibility with Universal Content Management (UCM).
     */
    public static final String HTTPS_PROTOCOL = "https";
    /**
     * Protocol name for the default JAX-WS context supported by RIDC,
     * providing compatibility with Universal Content Management (UCM).
     */
    public static final String JAXWS_PROTOCOL = "jaxws";

    private final ConnectionPoolManager m_poolManager = new ConnectionPoolManager();
    private final Map<String, IdcClient> m_clients = new ConcurrentHashMap<String, IdcClient>();
    private final Map<String, IdcClientProvider> m_providers = new ConcurrentHashMap<String, IdcClientProvider>();
    private final IdcFilterManager m_filterManager = new IdcFilterManager();

    /**
     * Constructs a new IdcClientManager instance and registers the default client providers.
     */
    public IdcClientManager() {
        registerProvider(IDC_PROTOCOL, new IntradocClientProvider());
        registerProvider(IDCS_PROTOCOL, new IntradocClientProvider());
        registerProvider(HTTP_PROTOCOL, new IdcHttpClientProvider());
        registerProvider(HTTPS_PROTOCOL, new IdcHttpClientProvider());
        registerProvider(JAXWS_PROTOCOL, new JaxWSClientProvider());
    }

    /**
     * Registers a IdcClientProvider instance to be associated with a
     * specific protocol name. Only one IdcClientProvider instance can be
     * associated with a given protocol name. Depending upon the implementation
     * a client provider may support multiple protocol names.
     *
     * @param protocol the name of the protocol
     * @param provider a IdcClientProvider instance
     */
    public void registerProvider(String protocol, IdcClientProvider provider) {
        m_providers.put(protocol, provider);
    }
    
    /**
     * Returns a IdcClientProvider instance for the give protocol.
     *
     * @param protocol the name of the protocol
     * @return a IdcClientProvider instance if one is associated with the protocol,
     * otherwise null
     */
    public IdcClientProvider getProvider(String protocol) {
        return m_providers.get(protocol);
    }

    /**
     * This method will try to determine the appropriate client provider based on protocol and url information
     * @param protocol The client protocol
     * @param url The client url
     * @return IdcClientProvider the appropriate client provider.
     */
    public IdcClientProvider getProvider(String protocol, String url) {
        if (!StringTools.isEmpty(url) && url.matches(WSDL_URL_IDENTIFIER)) {
            protocol = JAXWS_PROTOCOL;
        }
        return getProvider(protocol);
    }

    /**
     * Returns the ConnectionPoolManager used by this object.
     */
    public ConnectionPoolManager getConnectionPoolManager() {
        return m_poolManager;
    }

    /**
     * Returns the filter manager used by this object.
     */
    public IdcFilterManager getFilterManager() {
        return m_filterManager;
    }

    /**
     * Creates a IdcClient for the specified URL string. This method will
     * determine the correct client by analyzing the leading protocol portion
     * of the string. This method will search the client manager's registry
     * mapping protocol names to IdcClientProvider instances. If a
     * IdcClientProvider instance is registered with the protocol name,
     * then the instance's createClient method will be invoked.
     *
     * @param url The URL String
     * @return A new IdcClient for the URL
     * @throws IdcClientException If the provided protocol does not match a registered
     *                           provider or the IdcClientProvider is unable to create the client
     */
    public IdcClient createClient(String url) throws IdcClientException {
        int index = url.indexOf("://");
        if (index != -1) {
            String protocol = url.substring(0, index);
            IdcClientProvider provider = getProvider(protocol, url);
            if (provider == null) {
                throw new IdcClientException(RIDCMessages.client_no_provider_for_protocol(protocol));
            }
            return provider.createClient(this, url);
        }
        throw new IdcClientException(RIDCMessages.client_invalid_url(url));
    }

    /**
     * Returns a previously registered client for a given name. This method
     * provides a convenience registry for preconfigured clients. When clients
     * are created for specific URLs they usually have state information
     * (user credentials, cache preferences etc). Once a client has been
     * configured it can be registered so it is available throughout the
     * application.
     *
     * @param name the name to which the client was originally registered
     * @return a previously registered IdcClient
     * @see #addClient(String, IdcClient)
     */
    public IdcClient getClient(String name) {
        return m_clients.get(name);
    }

    /**
     * Registers a IdcClient with a given name. This method can be used to
     * register clients that have been preconfigured so they can be shared or
     * passed around throughout the application.
     *
     * @param name   the name of the client
     * @param client the IdcClient to register
     * @see #getClient(String)
     */
    public void addClient(String name, IdcClient client) {
        m_clients.put(name, client);
    }

    /**
     * Removes (unregisters) a previously registered client.
     *
     * @param name the name of the client
     */
    public void removeClient(String name) {
        m_clients.remove(name);
    }

    /**
     * Returns the name of all registered client instances.
     * @return The client names
     */
    public Collection<String> getClientNames() {
    	if(m_clients == null)
    	{
    		return Collections.emptyList();
    	}
        return m_clients.keySet();
    }
}
