package oracle.stellent.ridc.convenience.usersecurity.impl;

import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.convenience.usersecurity.IServiceCallUtils;

public class UserSGAccountsCache extends UserSecurityGroupsCache {

	/**
	 * Caches the user data - notice this isn't the doc data. The server
	 * environment is fetched without a superuser context.
	 * 
	 * @param idcClient
	 *            the RIDC proxy used to make calls to the server
	 * @param lruCacheSize
	 *            the max size of the users LRU
	 * @param userTTLinMillis
	 *            the number of milliseconds a user stays in the LRU
	 * @param serverTTLinMillis
	 *            the number of milliseconds that the env is kept before it is
	 *            refreshed from the server
	 */
	public UserSGAccountsCache(IdcClient idcClient, int lruCacheSize, long userTTLinMillis, long serverTTLinMillis) {
		super(idcClient, lruCacheSize, userTTLinMillis);
		m_csEnvCache = new CSEnvCache(idcClient, null, serverTTLinMillis, getServiceCallUtils());
		addAccessResolver(new AccessResolverAccounts(m_csEnvCache));
	}

	/**
	 * Caches the user data - notice this isn't the doc data.
	 * 
	 * @param idcClient
	 *            the RIDC proxy used to make calls to the server
	 * @param lruCacheSize
	 *            the max size of the users LRU
	 * @param userTTLinMillis
	 *            the number of milliseconds a user stays in the LRU
	 * @param superuser
	 *            this is passed to the env call to get the server
	 *            environment
	 * @param serverTTLinMillis
	 *            the number of milliseconds that the env is kept before it is
	 *            refreshed from the server
	 */
	public UserSGAccountsCache(IdcClient idcClient, int lruCacheSize, long userTTLinMillis, long serverTTLinMillis,
			IdcContext superuser) {
		super(idcClient, lruCacheSize, userTTLinMillis);
		m_csEnvCache = new CSEnvCache(idcClient, superuser, serverTTLinMillis, getServiceCallUtils());
		addAccessResolver(new AccessResolverAccounts(m_csEnvCache));
	}

	/**
	 * Caches the user data - notice this isn't the doc data.
	 * 
	 * @param idcClient
	 *            the RIDC proxy used to make calls to the server
	 * @param lruCacheSize
	 *            the max size of the users LRU
	 * @param userTTLinMillis
	 *            the number of milliseconds a user stays in the LRU
	 * @param superuser
	 *            this is passed to the env call to get the server
	 *            environment
	 * @param serverTTLinMillis
	 *            the number of milliseconds that the env is kept before it is
	 *            refreshed from the server
	 * @param serviceCallUtils An instance of the service call utils - for example to help with testing
	 */
	public UserSGAccountsCache(IdcClient idcClient, int lruCacheSize, long userTTLinMillis, long serverTTLinMillis,
			IdcContext superuser, IServiceCallUtils serviceCallUtils) {
		super(idcClient,lruCacheSize,userTTLinMillis,serviceCallUtils);
		m_csEnvCache = new CSEnvCache(idcClient, superuser, serverTTLinMillis, getServiceCallUtils());
		addAccessResolver(new AccessResolverAccounts(m_csEnvCache));
	}

}
