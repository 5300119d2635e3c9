package oracle.stellent.ridc.filter.adapters;

import java.util.Map;

import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.auth.Credentials;
import oracle.stellent.ridc.auth.CredentialsReference;
import oracle.stellent.ridc.auth.CredentialsType;
import oracle.stellent.ridc.convenience.adf.connection.AdfConnectionFacade;
import oracle.stellent.ridc.convenience.adf.mbeans.IdcConnectionType;
import oracle.stellent.ridc.filter.IIdcFilter;
import oracle.stellent.ridc.filter.IdcFilterType;
import oracle.stellent.ridc.model.DataBinder;

public abstract class
IdcFilterAdapter implements IIdcFilter
{

    /** {@inheritDoc} */
    public void doFilter(final IdcFilterType ftype, final Object... objects)
            throws IdcClientException {

        // Extract the possible parameters from the array of parameters
        IdcClient client = null;
        IdcContext context = null;
        DataBinder binder = null;
        Map<String, Object> requestContext = null;
        String string = null;
        IdcConnectionType idcConnectionType = null;
        Credentials credentials = null;
        CredentialsReference credentialsReference = null;
        CredentialsType credentialsType = null;
        AdfConnectionFacade.ResultTestConnection resultTestConnection = null;

        for (Object object : objects) {
            if (object instanceof IdcClient) {
                client = (IdcClient) object;
            } else if (object instanceof IdcContext) {
                context = (IdcContext) object;
            } else if (object instanceof DataBinder) {
                binder = (DataBinder) object;
            } else if (object instanceof Map) {
                requestContext = (Map<String, Object>) object;
            } else if (object instanceof String) {
                string = (String) object;
            } else if (object instanceof IdcConnectionType) {
                idcConnectionType = (IdcConnectionType) object;
            } else if (object instanceof Credentials) {
                credentials = (Credentials) object;
            } else if (object instanceof CredentialsReference) {
                credentialsReference = (CredentialsReference) object;
            } else if (object instanceof CredentialsType) {
                credentialsType = (CredentialsType) object;
            } else if (object instanceof AdfConnectionFacade.ResultTestConnection) {
                resultTestConnection = (AdfConnectionFacade.ResultTestConnection) object;
            }
            // Any other object is ignored.
        }

        switch (ftype) {

            case beforeServiceRequest:
                beforeServiceRequest(client, context, binder);
                break;

            case beforeJaxwsAuthenicateUser:
                beforeJaxwsAuthenticateUser(context, binder, requestContext);
                break;

            case beforeJaxwsServiceRequest:
                beforeJaxwsServiceRequest(context, binder, requestContext);
                break;

            case beforeJaxwsLogoutUser:
                beforeJaxwsLogoutUser(context, binder, requestContext);
                break;

            case beforeAdfConnectionGetUserCredential:
                beforeAdfConnectionGetUserCredential(idcConnectionType,
                        credentialsReference);
                break;

            case beforeAdfConnectionTestConnection:
                beforeAdfConnectionTestConnection(client,
                        credentials,
                        credentialsType,
                        resultTestConnection);
                break;


            case beforeLogout:
                beforeLogout(client, context, binder);
                break;

        }
    }



    /**
     * Default implementation of the beforeServiceRequest method.
     * 
     * @param client The IdcClient.
     * 
     * @param context The IdcContext.
     * 
     * @param binder The required DataBinder.
     * 
     * @throws IdcClientException if any error occurs.
     */
    public void beforeServiceRequest(final IdcClient client,
                                     final IdcContext context,
                                     final DataBinder binder)
            throws IdcClientException {
    }

    /**
     * Default implementation of the beforeJaxwsAuthenticateUser method.
     * 
     * @param context The IdcContext.
     * 
     * @param binder The required DataBinder.
     * 
     * @param requestContext The request context.
     * 
     * @throws IdcClientException if any error occurs.
     */
    public void beforeJaxwsAuthenticateUser(final IdcContext context,
                                            final DataBinder binder,
                                            final Map<String, Object> requestContext)
            throws IdcClientException {
    }

    /**
     * Default implementation of the beforeJaxwsServiceRequest method.
     * 
     * @param context The IdcContext.
     * 
     * @param binder The required DataBinder.
     * 
     * @param requestContext The request context.
     * 
     * @throws IdcClientException if any error occurs.
     */
    public void beforeJaxwsServiceRequest(final IdcContext context,
                                          final DataBinder binder,
                                          final Map<String, Object> requestContext)
            throws IdcClientException {
    }

    /**
     * Default implementation of the beforeJaxwsLogoutUser method.
     * 
     * @param context The IdcContext.
     * 
     * @param binder The required DataBinder.
     * 
     * @param requestContext The request context.
     * 
     * @throws IdcClientException if any error occurs.
     */
    public void beforeJaxwsLogoutUser(final IdcContext context,
                                      final DataBinder binder,
                                      final Map<String, Object> requestContext)
            throws IdcClientException {
    }

    /**
     * Default implementation of the beforeAdfConnectionGetUserCredential
     * method.
     * 
     * @param idcConnectionType The IdcConnectionType.
     * 
     * @param credentialsReference The credential's reference.
     */
    public void
    beforeAdfConnectionGetUserCredential(IdcConnectionType idcConnectionType,
                                         CredentialsReference credentialsReference) {
    }

    /**
     * Default implementation of the beforeAdfConnectionTestConnection method.
     * 
     * @param idcClient The IdcClient.
     * 
     * @param credentials The credentials.
     * 
     * @param credentialsType The type of the credentials.
     * 
     * @param resultTestConnection The results of testing the connection.
     */
    public void beforeAdfConnectionTestConnection(IdcClient idcClient,
                                                  Credentials credentials,
                                                  CredentialsType credentialsType,
                                                  AdfConnectionFacade.ResultTestConnection resultTestConnection) {
    }

    /**
     * Default implementation of the beforeLogout method.
     * 
     * @param client The IdcClient.
     * 
     * @param context The IdcContext.
     * 
     * @param binder The required DataBinder.
     * 
     * @throws IdcClientException if any error occurs.
     */
    public void beforeLogout(IdcClient client, IdcContext context, DataBinder binder)
            throws IdcClientException {
    }


}
