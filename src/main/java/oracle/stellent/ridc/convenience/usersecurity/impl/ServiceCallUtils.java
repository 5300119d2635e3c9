/*
 * Wraps three server service calls, GET_USER_PERMISSIONS, GET_ENVIRONMENT and GET_ALIASES, and
 * adds small readers for response binders. Each call asks the client for a fresh binder, sets only
 * IdcService, sends it under the given context and wraps the response binder in a
 * CachedDataBinder. The two-argument form of each call catches an IdcClientException, logs it at
 * ERROR and returns null. The three-argument form logs at DEBUG, adds an error trace line and
 * rethrows. CSEnvCache uses the three-argument environment call, so its refresh failures reach its
 * callers.
 */
package oracle.stellent.ridc.convenience.usersecurity.impl;

import java.util.List;

import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.convenience.usersecurity.IServiceCallUtils;
import oracle.stellent.ridc.convenience.usersecurity.ITrace;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.DataResultSet;
import oracle.stellent.ridc.protocol.ServiceResponse;

public class ServiceCallUtils implements IServiceCallUtils {

    /**
     * Keyed to the runtime class, so a subclass logs under its own name.
     */
    protected ILog m_log = LogFactory.getLog(getClass());

    /**
     * get the user from the binder
     *
     * @param binder   The incoming usetr data response
     * @return the user or null
     */
    public String getUser(DataBinder binder) {
        // Stays null when the binder is null, which is also the result in that case.
        String userId = null;
        if (binder != null) {
            userId = binder.getLocal("dUserName");
            // An empty dUserName counts as missing, so the lookup falls back to dUser; for example
            // dUserName "" and dUser "user1" gives "user1".
            if (userId == null || userId.length() <= 0) {
                userId = binder.getLocal("dUser");
                // When both keys are null or empty, null is returned rather than an empty string.
                if (userId == null || userId.length() <= 0) {
                    return null;
                }
            }
        }
        return userId;
    }

    /**
     * Get the doc info resultset from the docinfo. This is the inner resultset
     *
     * @param docBinder the doc info response binder
     * @return the doc info resultset
     */
    public DataResultSet getDocInfo(DataBinder docBinder) {
        // The binder must not be null; the lookup is made on it directly.
        return docBinder.getResultSet("DOC_INFO");
    }

    /**
     * Get the list of DataObjects that represent docinfo rows. This is a
     * shortcut method - though it does getDocInfo() internally.
     *
     * @param docBinder the doc info response binder
     * @return the list of doc rows
     */
    public List<DataObject> getDocInfoRows(DataBinder docBinder) {
        // Adds no check of its own between getDocInfo and getRows.
        return getDocInfo(docBinder).getRows();
    }


    /**
     * Failures come back as null, so callers of this form must check for null rather than catch.
     */
    public CachedDataBinder getUserPermissions(IdcClient client, IdcContext userContext) {
        CachedDataBinder result = null;
        try {
            result = getUserPermissions(client, userContext, null);
        } catch (IdcClientException e) {
            m_log.log(e.getMessage()  , ILog.Level.ERROR);
        }
        return result;
    }



    /**
	 * Calls GET_USER_PERMISSIONS for the given user context.
	 *
	 * @return the cached response binder.
     *  Throws an IDCClientException if the service fails
	 */
    public CachedDataBinder getUserPermissions(IdcClient client, IdcContext userContext, ITrace trace)
            throws IdcClientException {

        // A null client is refused before any binder is built; in the two-argument form this
        // becomes a logged ERROR and a null result.
        if (client == null) {
            throw new IdcClientException(RIDCMessages.convenience_usersecurity_null_idcclient_not_allowed());
        }

		// The request binder comes from the client, so it carries whatever defaults that client
		// gives new binders.
		DataBinder dataBinder = client.createBinder();

		/*
		 * make the call and keep the response binder
		 */
		dataBinder.putLocal("IdcService", "GET_USER_PERMISSIONS");
		DataBinder result = null;
        try {
            ServiceResponse response = client.sendRequest(userContext, dataBinder);
            result = response.getResponseAsBinder();
        } catch (IdcClientException e) {
            String message = null;
            // The message is only formatted when DEBUG logging is on or a trace is present;
            // otherwise it stays null and the log call gets a null message.
            if (m_log.isLogEnabled(ILog.Level.DEBUG) || (trace!=null)) {
                message = String.format(
								"Service call %s for user '%s' reports error: %s",
								dataBinder.getLocal("IdcService"),
								userContext.getUser(),
								e.getMessage());
            }

            m_log.log(message, e,ILog.Level.DEBUG);
            if(trace !=null)
                trace.addTrace(ITrace.Kind.error,message);

            // The original exception is rethrown unchanged, so callers see the server's error and
            // not a wrapped one.
            throw e;
        }

        // Callers such as CSEnvCache later ask this wrapper whether it has expired to decide on a
        // refresh.
        return new CachedDataBinder(result);
    }

    public CachedDataBinder getServerEnvironment(IdcClient client, IdcContext userContext) {
        CachedDataBinder result = null;
        try {
            result = getServerEnvironment(client, userContext, null);
        } catch (IdcClientException e) {
            m_log.log(e.getMessage(), ILog.Level.ERROR);
        }
        return result;
    }

    /**
     * Same steps and error handling as getUserPermissions, differing only in the service name.
     */
    public CachedDataBinder getServerEnvironment(IdcClient client, IdcContext userContext, ITrace trace)  throws IdcClientException{

        if (client == null) {
            throw new IdcClientException(RIDCMessages.convenience_usersecurity_null_idcclient_not_allowed());
        }

		DataBinder dataBinder = client.createBinder();

		/*
		 * make the call and keep the response binder
		 */
		dataBinder.putLocal("IdcService", "GET_ENVIRONMENT");

		DataBinder result = null;
        try {
            ServiceResponse response = client.sendRequest(userContext, dataBinder);
            result = response.getResponseAsBinder();
        } catch (IdcClientException e) {
            String message = null;
            if (m_log.isLogEnabled(ILog.Level.DEBUG) || (trace!=null)) {
                message = String.format(
								"Service call %s for user '%s' reports error: %s",
								dataBinder.getLocal("IdcService"),
								userContext.getUser(),
								e.getMessage());
            }

            m_log.log(message,e, ILog.Level.DEBUG);
            if(trace !=null)
                trace.addTrace(ITrace.Kind.error,message);

            throw e;
        }

        return new CachedDataBinder(result);
    }


    public CachedDataBinder getAliasMap(IdcClient client, IdcContext superuser)  {
        CachedDataBinder result = null;
        try {
            result = getAliasMap(client, superuser, null);
        } catch (IdcClientException e) {
            m_log.log(e.getMessage(), ILog.Level.ERROR);
        }
        return result;
    }

    /**
     * Same steps as the other calls, but the request is sent under the superuser context passed
     * in, not a user context.
     */
    public CachedDataBinder getAliasMap(IdcClient client, IdcContext superuser, ITrace trace)  throws IdcClientException{

        if (client == null) {
            throw new IdcClientException(RIDCMessages.convenience_usersecurity_null_idcclient_not_allowed());
        }

		DataBinder dataBinder = client.createBinder();

		/*
		 * make the call and keep the response binder
		 */
		dataBinder.putLocal("IdcService", "GET_ALIASES");

		DataBinder result = null;
        try {
            ServiceResponse response = client.sendRequest(superuser, dataBinder);
            result = response.getResponseAsBinder();
        } catch (IdcClientException e) {
            String message = null;
            if (m_log.isLogEnabled(ILog.Level.DEBUG) || (trace!=null)) {
                message = String.format(
								"Service call %s for user '%s' reports error: %s",
								dataBinder.getLocal("IdcService"),
								superuser.getUser(),
								e.getMessage());
            }

            m_log.log(message,e, ILog.Level.DEBUG);
            if(trace !=null)
                trace.addTrace(ITrace.Kind.error,message);

            throw e;
        }

        return new CachedDataBinder(result);
    }
}
