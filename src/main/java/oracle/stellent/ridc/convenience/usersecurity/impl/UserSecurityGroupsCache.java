package oracle.stellent.ridc.convenience.usersecurity.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.convenience.usersecurity.CacheId;
import oracle.stellent.ridc.convenience.usersecurity.IAccessResolver;
import oracle.stellent.ridc.convenience.usersecurity.IServiceCallUtils;
import oracle.stellent.ridc.convenience.usersecurity.ITrace;
import oracle.stellent.ridc.convenience.usersecurity.IUserSecurityCache;
import oracle.stellent.ridc.convenience.usersecurity.IUserSecurityFlags;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.DataResultSet;

/**
 * <p>Title: RIDC Community Project</p>
 * <p>Description: Provides access to a cache of user security information.</p>
 */
public class UserSecurityGroupsCache implements IUserSecurityCache {

    /**
     * Logger instance
     */
    protected ILog m_log = LogFactory.getLog(getClass());
    /**
     * A name for the cache - to differentiate multiple caches in the traces
     */
    private final String m_cacheBucketName = Long.toHexString(System.currentTimeMillis());
    protected IAccessResolver m_securityGroupsResolver;
    protected List<IAccessResolver> m_accessResolvers;
    protected Map<String, CachedDataBinder> m_userCache;
    protected IdcClient m_idcClient;
    protected long m_timeToLive = 0;
    protected CSEnvCache m_csEnvCache;
    IServiceCallUtils m_serviceCallUtils = null;

    private ReadWriteLock m_readWriteLock = new ReentrantReadWriteLock();

    /**
     * Constructs caching utility
     *
     * @param idcClient
     * @param cacheMaxSize
     * @param userTimeToLive
     * @param serverTimeToLive
     * @param superuser
     */
    public UserSecurityGroupsCache(IdcClient idcClient, int cacheMaxSize, long userTimeToLive, long serverTimeToLive, IdcContext superuser) {
        init(idcClient, cacheMaxSize, userTimeToLive);
        setServiceCallUtils(new ServiceCallUtils());
        m_csEnvCache = new CSEnvCache(idcClient, superuser, serverTimeToLive, getServiceCallUtils());
    }

    /**
     * Constructs caching utility
     *
     * @param idcClient
     * @param cacheMaxSize
     * @param userTimeToLive
     * @param serverTimeToLive
     * @param superuser
     * @param serviceCallUtils
     */
    public UserSecurityGroupsCache(IdcClient idcClient, int cacheMaxSize, long userTimeToLive, long serverTimeToLive, IdcContext superuser, IServiceCallUtils serviceCallUtils) {
        init(idcClient, cacheMaxSize, userTimeToLive);
        setServiceCallUtils(serviceCallUtils);
        m_csEnvCache = new CSEnvCache(idcClient, superuser, serverTimeToLive, getServiceCallUtils());
    }

    /**
     * Constructs caching utility
     *
     * @param idcClient
     * @param cacheMaxSize
     * @param timeToLive
     */
    public UserSecurityGroupsCache(IdcClient idcClient, int cacheMaxSize, long timeToLive) {
        init(idcClient, cacheMaxSize, timeToLive);
        setServiceCallUtils(new ServiceCallUtils());
        m_csEnvCache = new CSEnvCache(idcClient, null, timeToLive, getServiceCallUtils());
    }

    /**
     * Constructs caching utility
     *
     * @param idcClient
     * @param cacheMaxSize
     * @param timeToLive
     * @param serviceCallUtils
     */
    public UserSecurityGroupsCache(IdcClient idcClient, int cacheMaxSize, long timeToLive, IServiceCallUtils serviceCallUtils) {
        init(idcClient, cacheMaxSize, timeToLive);
        setServiceCallUtils(serviceCallUtils);
        m_csEnvCache = new CSEnvCache(idcClient, null, timeToLive, getServiceCallUtils());
    }

    /**
     * Initializes the user cache.
     *
     * @param maxSize
     * @param timeToLive only applied when greater than 0
     */
    public void initializeCache(final int maxSize, final long timeToLive) {
        try {
            m_readWriteLock.writeLock().lock();
            m_userCache = Collections.synchronizedMap(new LRUCache<String, CachedDataBinder>(maxSize));
            if (timeToLive > 0) {
                m_timeToLive = timeToLive;
            }
        } finally {
            m_readWriteLock.writeLock().unlock();
        }
    }

    private void init(IdcClient idcClient, int cacheMaxSize, long timeToLive) {
        if (m_log.isLogEnabled(ILog.Level.TRACE)) {
            m_log.log(String.format("Created cache '%s' for '%s', size: %d, ttl: %d",
                    m_cacheBucketName, (idcClient != null) ? idcClient.getConfig().getConnectionString() : "<none>", cacheMaxSize, timeToLive), ILog.Level.TRACE);
        }
        m_securityGroupsResolver = new AccessResolverSecurityGroups();
        m_accessResolvers = new ArrayList<IAccessResolver>();
        initializeCache(cacheMaxSize, timeToLive);
        setIdcClient(idcClient);
    }


    public IServiceCallUtils getServiceCallUtils() {
        return m_serviceCallUtils;
    }

    public void setServiceCallUtils(IServiceCallUtils serviceCallUtils) {
        m_serviceCallUtils = serviceCallUtils;
    }

    /**
     * Adds an {@link IAccessResolver} to be used to check access level. Resolvers
     * are checked in the order they were added to the cache helper.
     *
     * @param accessResolver
     */
    public void addAccessResolver(IAccessResolver accessResolver) {
        try {
            m_readWriteLock.writeLock().lock();
            m_accessResolvers.add(accessResolver);
        } finally {
            m_readWriteLock.writeLock().unlock();
        }
    }

    /**
     * Clears the security cache
     */
    public void clearCache() {
        try {
            m_readWriteLock.writeLock().lock();
            m_userCache.clear();
            for (IAccessResolver handler: m_accessResolvers) {
                handler.clearCache();
            }
        } finally {
            m_readWriteLock.writeLock().unlock();
        }
        if (m_log.isLogEnabled(ILog.Level.TRACE)) {
            m_log.log(String.format("Cleared cache %s", m_cacheBucketName), ILog.Level.TRACE);
        }
    }

    @Deprecated
    public CacheId getCacheIdForUser(IdcContext userContext) {
        try {
            return getCacheIdForUser(userContext, null);
        } catch (IdcClientException e) {
            m_log.log(e.getMessage(), ILog.Level.ERROR);
        }
        return null;
    }


    public CacheId getCacheIdForUser(IdcContext userContext, ITrace trace) throws IdcClientException {
        CachedDataBinder cachedBinder = getServiceCallUtils().getUserPermissions(getIdcClient(), userContext, trace);
        DataBinder binder = cachedBinder.getBinder();
        if (binder == null) {
            return null;
        }
        String userId = getServiceCallUtils().getUser(binder);
        CacheId id = new CacheId(userId,userContext);
        try {
            m_readWriteLock.writeLock().lock();
            putPermissions(id, cachedBinder);
        } finally {
            m_readWriteLock.writeLock().unlock();
        }
        return id;
    }

    public DataBinder removeCacheId(CacheId id) {
        DataBinder binder = null;
        try {
            m_readWriteLock.writeLock().lock();
            CachedDataBinder permissions = removePermissions(id);
            if (permissions != null) {
                binder = permissions.getBinder();
            }
        } finally {
            m_readWriteLock.writeLock().unlock();
        }
        return binder;
    }

    /**
     * Get the access level for the user for the document. This is the access
     * level checked based on the security groups resolver and the resolvers
     * added to the user security cache.
     *
     * @param id the caller cache ID
     * @param docInfo the document info
     * @return a bitmask of access levels for the user on the document
     */
    @Deprecated
    public int getAccessLevelForDocument(CacheId id, DataObject docInfo) {
        try {
            return getAccessLevelForDocument(id, docInfo, null);
        } catch (IdcClientException e) {
            m_log.log(e.getMessage(), ILog.Level.ERROR);
            // if you cannot tell then deny access
            return 0;
        }
    }


    /**
     * @param id the caller cache ID
     * @param docInfo the document info
     * @param trace the trace instance to be used.
     * @return a bitmask of access levels for the user on the document
     */
    public int getAccessLevelForDocument(CacheId id, DataObject docInfo, ITrace trace) throws IdcClientException {
        if (docInfo == null) {
            throw new IdcClientException(RIDCMessages.convenience_usersecurity_null_dataobject_not_allowed());
        }
        DataBinder userBinder = getPermissions(id, trace);
        if (trace != null) {
            trace.addTraceStartSection(ITrace.Kind.none,
                    String.format("getAccessLevelForDocument(%s, %s)", id.getUserName(), Trace.getDocTraceId(docInfo)));
        }
        int access = m_securityGroupsResolver.resolveAccessLevel(docInfo, userBinder, trace);
        boolean isGroupAdmin = (access == 15);
        for (IAccessResolver resolver : m_accessResolvers) {
            if (isGroupAdmin && (resolver instanceof AccessResolverAcl)) {
                // short circuit to the next resolver if delegation to SecurityGroups gives admin...
                continue;
            }
            Integer level = resolver.resolveAccessLevel(docInfo, userBinder, trace);
            if (level != null) {
                access &= level;
            }
        }
        // clear any admin rights, keeping delete, write and read
        access &= 7;
        // consider dAuthorDelete
        if (isAuthorDelete(id, docInfo, access, trace)) {
            access |= 4;
        }
        if (trace != null) {
            trace.addTraceEndSection(access);
        }
        return access;
    }

    public boolean isAuthorDelete(CacheId id, DataObject docInfo, int access, ITrace trace) throws IdcClientException {
        boolean hasDelete = false;
        String author = docInfo.get("dDocAuthor");
        if (trace != null) {
            trace.addTraceStartSection(ITrace.Kind.none, String.format("isAuthorDelete(%s, %s, %s)", id.getUserName(), author, Trace.getDocTraceId(docInfo)));
        }
        if (m_csEnvCache.isAuthorDeleteEnabled(trace)) {
            if (id.getUserName().equalsIgnoreCase(author)) {
                hasDelete = true;
            }
        }
        if (trace != null) {
            if (hasDelete) {
                trace.addTrace(ITrace.Kind.none, String.format("isAuthorDelete(%s: %s, %s)", "adding DELETE rights for", author, Trace.getDocTraceId(docInfo)));
            }
            trace.addTraceEndSection();
        }
        return hasDelete;
    }

    /**
     *
     * @param id
     * @param docInfo
     * @param adminType
     * @return true if we should treat the user as an admin and keep an eye on
     * his (greedy) greedy hands...
     */
    @Deprecated
    public boolean isAdmin(CacheId id, DataObject docInfo, AdminType adminType) {
        try {
            return isAdmin(id, docInfo, adminType, null);
        } catch (IdcClientException e) {
            m_log.log(e.getMessage(), ILog.Level.ERROR);
        }
        return false; // if you cannot get precise information then treat the user as you would any other
    }

    /**
     *
     * @param id
     * @param docInfo
     * @param adminType
     * @param trace
     * @return true if we should treat the user as an admin and keep an eye on
     * his (greedy) greedy hands...
     * @throws IdcClientException
     */
    public boolean isAdmin(CacheId id, DataObject docInfo, AdminType adminType, ITrace trace) throws IdcClientException {
        boolean result = false;
        if (adminType == null) {
            return result; // short-circuit of admin check
        }
        if (docInfo == null) {
            return result;
        }
        DataBinder userBinder = getPermissions(id, trace);
        if (trace != null) {
            trace.addTraceStartSection(ITrace.Kind.none,
                    String.format("isAdmin(%s, %s, %s)", id.getUserName(), Trace.getDocTraceId(docInfo), adminType));
        }
        switch (adminType) {
        case GROUP:
            result = (15 == m_securityGroupsResolver.resolveAccessLevel(docInfo, userBinder, trace));
            break;
        case ACCOUNT:
            for (IAccessResolver resolver : m_accessResolvers) {
                if (resolver instanceof AccessResolverAccounts) {
                    Integer access = resolver.resolveAccessLevel(docInfo, userBinder, trace);
                    result = ((access != null) && (access == 15));
                    break;
                }
            }
            break;
        case ACL:
            for (IAccessResolver resolver : m_accessResolvers) {
                if (resolver instanceof AccessResolverAcl) {
                    Integer access = resolver.resolveAccessLevel(docInfo, userBinder, trace);
                    result = ((access != null) && (access == 15));
                    break;
                }
            }
            break;
        }
        if (trace != null) {
            trace.addTraceEndSection(result, adminType);
        }
        return result;
    }

    public void setIdcClient(IdcClient idcClient) {
        m_idcClient = idcClient;
    }

    public IdcClient getIdcClient() {
        return m_idcClient;
    }

    public int getInUseCount() {
        return m_userCache.size();
    }

    /**
     * Remove the stale permissions data from the cache
     */
    public void removeStaleEntries() {
        try {
            m_readWriteLock.writeLock().lock();
            int startCount = m_userCache.size();
            Iterator<Map.Entry<String, CachedDataBinder>> mapIter = m_userCache.entrySet().iterator();
            while (mapIter.hasNext()) {
                Map.Entry<String, CachedDataBinder> entry = mapIter.next();
                if (entry.getValue().hasExpired(m_timeToLive)) {
                    mapIter.remove();
                }
            }
            if (m_log.isLogEnabled(ILog.Level.TRACE)) {
                int remaining = m_userCache.size();
                m_log.log(String.format("removed %d stale permissions, %d remaining in cache %s",
                        (startCount - remaining), remaining, m_cacheBucketName), ILog.Level.TRACE);
            }
        } finally {
            m_readWriteLock.writeLock().unlock();
        }
    }

    public DataBinder getPermissions(CacheId id, ITrace trace) throws IdcClientException  {
        if ((id == null) || (id.getUserName() == null) || (id.getUserName().length() == 0)) {
            throw new IdcClientException(RIDCMessages.convenience_usersecurity_null_cacheid_not_allowed());
        }

        CachedDataBinder cachedPermissions = null;
        Lock lock = null;

        try {
            lock = m_readWriteLock.readLock();
            lock.lock();
            cachedPermissions = m_userCache.get(id.getUserName());
            if ((cachedPermissions == null) || cachedPermissions.hasExpired(m_timeToLive)) {
                lock.unlock();
                lock = m_readWriteLock.writeLock();
                lock.lock();
                cachedPermissions = m_userCache.get(id.getUserName());
                if ((cachedPermissions == null) || cachedPermissions.hasExpired(m_timeToLive)) {
                    cachedPermissions = getServiceCallUtils().getUserPermissions(getIdcClient(), id.getUserContext(), trace);
                    if (cachedPermissions.getBinder() == null) {
                        removePermissions(id);
                    } else {
                        putPermissions(id, cachedPermissions);
                    }
                }
            }
        } finally {
            if (lock != null) {
                lock.unlock();
            }
        }
        if (m_log.isLogEnabled(ILog.Level.TRACE)) {
            m_log.log(String.format("Returning permissions for %s from cache %s (inserted at %d)",
                    id.getUserName(), m_cacheBucketName, cachedPermissions.getBinderFetchTime()), ILog.Level.TRACE);
        }
        return cachedPermissions.getBinder();
    }

    protected void putPermissions(CacheId id, CachedDataBinder permissions) {
        m_userCache.put(id.getUserName(), permissions);
        if (m_log.isLogEnabled(ILog.Level.TRACE)) {
            m_log.log(String.format("Added permissions for %s to cache %s at %d",
                    id.getUserName(), m_cacheBucketName, permissions.getBinderFetchTime()), ILog.Level.TRACE);
        }
    }

    protected CachedDataBinder removePermissions(CacheId id) {
        CachedDataBinder binder = m_userCache.remove(id.getUserName());
        if (binder != null && m_log.isLogEnabled(ILog.Level.TRACE)) {
            m_log.log(String.format("Removed permissions inserted at %d for %s from cache %s",
                    binder.getBinderFetchTime(), id.getUserName(), m_cacheBucketName), ILog.Level.TRACE);
        }
        return binder;
    }

    /**
     * Factory Method returning the IUserSecurityFlags object based on the given cacheId.
     *
     * @param id the caller cache ID
     * @param trace the trace instance to be used.
     * @return the security flags of the user
     */
    public IUserSecurityFlags getUserSecurityFlags(CacheId id, ITrace trace) throws IdcClientException {
        DataResultSet userSecurityFlags = getPermissions(id, trace).getResultSet("UserSecurityFlags");

        if (userSecurityFlags == null)
            throw new IdcClientException(RIDCMessages.model_resultset_not_found("UserSecurityFlags"));

        return new UserSecurityFlags(userSecurityFlags);
    }
}
