package oracle.stellent.ridc.convenience.usersecurity.impl;

import java.util.Iterator;

import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.convenience.usersecurity.IServiceCallUtils;
import oracle.stellent.ridc.convenience.usersecurity.ITrace;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.DataResultSet;
import oracle.stellent.ridc.model.impl.DataBinderImpl;

public class CSEnvCache {

	/**
	 * m_timeToLive the server environment is cached for this many millis
	 */
	protected long m_timeToLive = 0L;
 

	protected IdcClient m_idcClient;
	protected IdcContext m_idcContext;
	protected CachedDataBinder m_serverEnvBinder;
	protected Boolean m_usingAccounts = null;
	protected Boolean m_usingAcl = null;
	protected Boolean m_usingCollab = null;
	protected Boolean m_using11gDefaultAcl = null;
	protected Boolean m_usingAclRoles = null;
	protected Boolean m_usingOldRIDCAccessModel = null;
	protected Boolean m_usingAuthorDelete = null;

	// this is a comma separated string
	protected String m_specialAuthGroups = null;

	protected IServiceCallUtils m_serviceCallUtils = null;

	/**
	 * Creates the cache using the default service call utils.
	 *
	 * @param idcClient
	 *            when the cache decides the environment is expired it
	 *            calls this to rebuild the cache
	 * @param idcContext
	 *            the context used for the GET_ENVIRONMENT service call;
	 *            an empty context is used if null
	 * @param timeToLiveInMillis
	 *            caches the server environment for this amount of time.
	 */
	@Deprecated
	public CSEnvCache(IdcClient idcClient, IdcContext idcContext, long timeToLiveInMillis) {
		this(idcClient,idcContext,timeToLiveInMillis,new ServiceCallUtils());
	}

	/**
	 * Creates the instance
	 * @param idcClient
	 * @param idcContext
	 * @param timeToLiveInMillis
	 */
	public CSEnvCache(IdcClient idcClient, IdcContext idcContext, long timeToLiveInMillis, IServiceCallUtils serviceCallUtils) {
		m_idcClient = idcClient;
		m_idcContext = idcContext;
		m_timeToLive = timeToLiveInMillis;
		m_serviceCallUtils = serviceCallUtils;
	}

	public void clearCache() {

		m_serverEnvBinder = null;

		m_usingAccounts = null;
		m_usingAcl = null;
		m_usingCollab = null;
		m_using11gDefaultAcl = null;
		m_usingAclRoles = null;
		m_usingOldRIDCAccessModel = null;
		m_usingAuthorDelete = null;

		m_specialAuthGroups = null;
	}

	public IServiceCallUtils getServiceCallUtils() {
		return m_serviceCallUtils;
	}

	public boolean hasExpired(long timeToLiveInMillis){
		if(m_serverEnvBinder!=null){
			return m_serverEnvBinder.hasExpired(timeToLiveInMillis);
		}
		
		return true;

	}

	public IdcClient getIdcClient()
	{
		return m_idcClient;
	}
	
	/**
	 * Gets the Env data binder to the server if it's not in the cache. Sets the cache, and
	 * returns just the binder
	 * 
	 * @param trace Where to send trace information - optional
	 * @return the server environment binder or an empty binder
	 * @throws IdcClientException if the service fails
	 */
	protected DataBinder getServerEnvironmentBinder(ITrace trace) throws IdcClientException {
		DataBinder serverenv = null;

		// Get the server env if we need to
		if ((m_serverEnvBinder == null) || (m_serverEnvBinder.hasExpired(m_timeToLive))) {
			// drop all values derived from the old environment
			clearCache();
			IdcContext context = (m_idcContext == null) ? new IdcContext() : m_idcContext;
			m_serverEnvBinder = getServiceCallUtils().getServerEnvironment(m_idcClient, context, trace);
		}
		if (m_serverEnvBinder != null) {
			serverenv = m_serverEnvBinder.getBinder();
		}

		if (serverenv == null)
			serverenv = new DataBinderImpl();

		return serverenv;
	}

	public boolean isAuthorDeleteEnabled(ITrace trace) throws IdcClientException {
		if (m_usingAuthorDelete == null) {
			DataBinder env = getServerEnvironmentBinder(trace);
			String authorDelete = env.getLocal("AuthorDelete");
			if ((authorDelete != null) && (authorDelete.equals("1") || authorDelete.toLowerCase().startsWith("t"))) {
				m_usingAuthorDelete = true;
			} else {
				m_usingAuthorDelete = false;
			}
		}

		if(trace!=null)
			trace.addTrace(ITrace.Kind.cache, String.format("isAuthorDeleteEnabled() = %s", m_usingAuthorDelete));
		
		return m_usingAuthorDelete;
	}

	/**
	 * Are accounts turned on in the server.
	 * 
	 * @return Are accounts enabled or not
	 */
	public boolean isUsingAccounts() {
		try {
			return isUsingAccounts(null);
		} catch (IdcClientException e) {
			return false;
		}
	}
	
	/**
	 * Are accounts turned on in the server.
	 * 
	 * @param trace the trace to use
	 * @return true if accounts enabled
	 * @throws IdcClientException if failure calling server
	 */
	public boolean isUsingAccounts(ITrace trace) throws IdcClientException {
		if (m_usingAccounts == null) {
			DataBinder env = getServerEnvironmentBinder(trace);
			String useAccounts = env.getLocal("UseAccounts");
			if (useAccounts != null && trace !=null) {
				trace.addTrace(ITrace.Kind.cache,String.format("UseAccounts=%s", useAccounts));
			}
			if ((useAccounts != null) && ((useAccounts.equals("1") || useAccounts.toLowerCase().startsWith("t")))) {
				m_usingAccounts = true;
			} else {
				m_usingAccounts = false;
			}
		}

		if(trace!=null)
			trace.addTrace(ITrace.Kind.account, String.format("isUsingAccounts() = %s", m_usingAccounts));
		
		return m_usingAccounts;
	}

	/**
	 * Are ACL rules turned on in the server.
	 * 
	 * @return true if using the rules
	 */
	public boolean isUsingAcl() {
		try {
			return isUsingAcl(null);
		} catch (IdcClientException e) {
			return false;
		}
	}
	
	/**
	 * Are ACL rules turned on in the server.
	 * 
	 * @param trace the trace object
	 * @return true if using the rules
	 * @throws IdcClientException if failure accessing server
	 */
	public boolean isUsingAcl(ITrace trace) throws IdcClientException {
		if (m_usingAcl == null) {
			DataBinder env = getServerEnvironmentBinder(trace);
			// on or off indicator
			String useAcl = null;
			useAcl = env.getLocal("UseEntitySecurity");
			if (useAcl != null && trace !=null)
			{
				trace.addTrace(ITrace.Kind.cache,String.format("UseEntitySecurity=%s", useAcl));
			}
			if ((useAcl != null) && (useAcl.equals("1") || useAcl.toLowerCase().startsWith("t"))) {
				m_usingAcl = true;
			}

			// if not on then it may be collaboration
			if (m_usingAcl == null || m_usingAcl == false) {
				m_usingAcl = isCollaborationModel(trace);
			}
		}

		if(trace!=null)
			trace.addTrace(ITrace.Kind.acl, String.format("isUsingAcl() = %s", m_usingAcl));
		
		return m_usingAcl;
	}

	/**
	 * check the status of the Collaboration model
	 * 
	 * @return true if using collaboration
	 */
	public boolean isCollaborationModel() {
		try {
			return isCollaborationModel(null);
		} catch (IdcClientException e) {
			return false;
		}
	}
	/**
	 * check the status of the Collaboration model
	 * 
	 * @param trace the trace object
	 * @return true if using collaboration
	 * @throws IdcClientException if failure accessing server
	 */
	public boolean isCollaborationModel(ITrace trace) throws IdcClientException {
		if (m_usingCollab == null) {
			DataBinder env = getServerEnvironmentBinder(trace);
			// on or off indicator
			String collab = null;
			collab = env.getLocal("UseCollaboration");
			if ((collab != null) && (trace!=null)) {
				trace.addTrace(ITrace.Kind.cache,String.format("UseCollaboration=%s", collab));
			}
			if ((collab != null) && (collab.equals("1") || collab.toLowerCase().startsWith("t"))) {
				m_usingCollab = true;
			} else {
				m_usingCollab = false;
			}
		}

		if(trace!=null)
			trace.addTrace(ITrace.Kind.acl, String.format("isCollaborationModel() = %s", m_usingCollab));
		
		return m_usingCollab;
	}

	/**
	 * Is the RoleEntityACL feature present on the server.
	 * 
	 * @return true if using role acl rules
	 */
	public boolean isUsingAclRoles() {
		try {
			return isUsingAclRoles(null);
		} catch (IdcClientException e) {
			return false;
		}
	}
	/**
	 * Is the RoleEntityACL feature present on the server.
	 * 
	 * @param trace the trace object
	 * @return true if using role acl rules
	 * @throws IdcClientException if failure accessing server
	 */
	public boolean isUsingAclRoles(ITrace trace) throws IdcClientException {
		if (m_usingAclRoles == null) {
			DataBinder env = getServerEnvironmentBinder(trace);
			m_usingAclRoles = false;
			DataResultSet features = env.getResultSet("Features");
			if (features != null) {
				for (DataObject row : features.getRows()) {
					String name = row.get("idcFeatureName");
					if ("RoleEntityACL".equalsIgnoreCase(name)) {
					
						if(trace!=null)
							trace.addTrace(ITrace.Kind.cache, 
									String.format(
											"idcFeatureName=%s, idcFeatureVersion=%s, idcFeatureLevel=%s",
											row.get("idcFeatureName"),
											row.get("idcFeatureVersion"),
											row.get("idcFeatureLevel"))
									);
						m_usingAclRoles = true;
						break;
					}
				}
			}
		}
		
		if(trace!=null)
			trace.addTrace(ITrace.Kind.acl, String.format("isUsingAclRoles() = %s", m_usingAclRoles));
		
		return m_usingAclRoles;
	}

	/**
	 * default rules in 11g are to grant access if there is no ACL.
	 * 
	 * @return true if granting access
	 */
	public boolean isUsing11gDefaultAcl() {
		try {
			return isUsing11gDefaultAcl(null);
		} catch (IdcClientException e) {
			return false;
		}
	}
	/**
	 * default rules in 11g are to grant access if there is no ACL.
	 * 
	 * @param trace the trace to use
	 * @return true if granting if no ACL
	 * @throws IdcClientException if failure access server
	 */
	public boolean isUsing11gDefaultAcl(ITrace trace) throws IdcClientException {
		if (m_using11gDefaultAcl == null) {
			DataBinder env = getServerEnvironmentBinder(trace);
			// on or off indicator
			String ignoreIfEmpty = null;
			ignoreIfEmpty = env.getLocal("AccessListPrivilegesGrantedWhenEmpty");
			// if this is missing then default is false
			if ((ignoreIfEmpty != null) && (trace !=null)) {
				trace.addTrace(ITrace.Kind.cache,String.format("AccessListPrivilegesGrantedWhenEmpty=%s", ignoreIfEmpty));
			}
			if ((ignoreIfEmpty != null) && (ignoreIfEmpty.equals("1") || ignoreIfEmpty.toLowerCase().startsWith("t"))) {
				m_using11gDefaultAcl = true;
			} else {
				m_using11gDefaultAcl = false;
			}
		}

		if(trace!=null)
			trace.addTrace(ITrace.Kind.acl, String.format("isUsing11gDefaultAcl() = %s", m_using11gDefaultAcl));
		
		return m_using11gDefaultAcl;
	}

	/**
	 * Checks whether the group is listed in the server's SpecialAuthGroups
	 * setting (a comma separated list, compared ignoring case).
	 * 
	 * @param dSecurityGroup
	 *            the group to check
	 * @return true if the group is in Special Admin Groups
	 */
	public boolean isInSpecialAuthGroups(String dSecurityGroup) {
		try {
			return isInSpecialAuthGroups(dSecurityGroup, null);
		} catch (IdcClientException e) {
			return false;
		}
	}
	/**
	 * Checks whether the group is listed in the server's SpecialAuthGroups
	 * setting (a comma separated list, compared ignoring case).
	 * 
	 * @param dSecurityGroup the group to check
	 * @param trace the trace object
	 * @return true if the group is in Special Admin Groups
	 * @throws IdcClientException if failure accessing server
	 */
	public boolean isInSpecialAuthGroups(String dSecurityGroup, ITrace trace) throws IdcClientException {
		boolean result = false;

		/*
		 * The cache owns getting the special groups string
		 */
		if (m_specialAuthGroups == null) {
			DataBinder env = getServerEnvironmentBinder(trace);
			m_specialAuthGroups = env.getLocal("SpecialAuthGroups");
			if ((m_specialAuthGroups != null) && (trace !=null)) {
				trace.addTrace(ITrace.Kind.cache,String.format("SpecialAuthGroups=%s", m_specialAuthGroups));
			}
		}

		if ((dSecurityGroup != null) && (!StringTools.isEmpty(dSecurityGroup))) {
			// just take the group name we want - no more - no less
			dSecurityGroup = dSecurityGroup.trim();

			/*
			 * check the list of special groups if there is one
			 */
			if ((m_specialAuthGroups != null) && (!StringTools.isEmpty(m_specialAuthGroups))) {
				// may be multiple admins groups
				String adminListArr[] = m_specialAuthGroups.split(",");
				// check each one for ==
				for (String adminGroup : adminListArr) {
					if (adminGroup != null && dSecurityGroup.equalsIgnoreCase(adminGroup.trim())) {
						result = true;
						break;
					}
				}
			}
		}

		if(trace!=null)
			trace.addTrace(ITrace.Kind.acl, String.format("isInSpecialAuthGroups(%s) = %s", dSecurityGroup, Boolean.valueOf(result)));
		
		return result;
	}

}
