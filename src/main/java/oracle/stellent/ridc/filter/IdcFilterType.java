package oracle.stellent.ridc.filter;

/**
 * The points at which filters are run.
 */
public enum IdcFilterType
{
    /** Before a service request is written (client, context, binder). */
    beforeServiceRequest,
    /** Before a web service login (context, binder, request context). */
    beforeJaxwsAuthenicateUser,
    /** Before a web service request (context, binder, request context). */
    beforeJaxwsServiceRequest,
    /** Before a web service logout (context, binder, request context). */
    beforeJaxwsLogoutUser,
    /** Before an ADF connection reads the user credentials. */
    beforeAdfConnectionGetUserCredential,
    /** Before an ADF connection is tested. */
    beforeAdfConnectionTestConnection,
    /** Before a logout (client, context, binder). */
    beforeLogout
}
