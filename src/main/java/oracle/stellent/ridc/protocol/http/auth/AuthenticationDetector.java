package oracle.stellent.ridc.protocol.http.auth;

import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.common.http.RIDCHttpClient;
import oracle.stellent.ridc.common.http.RIDCHttpGetMethod;
import oracle.stellent.ridc.common.http.utils.RIDCHttpClientUtils;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.i18n.locale.LocaleMessage;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.protocol.ProtocolException;
import oracle.stellent.ridc.protocol.http.AuthenticationHandler;
import oracle.stellent.ridc.protocol.http.IdcHttpClientConfig;
import oracle.stellent.ridc.protocol.http.IdcHttpProtocol;

/**
 * Provides a means for determining an appropriate <code>AuthenticationHandler</code> for a given
 * use case.
 *
 */
public class AuthenticationDetector
{

    private ILog m_log = LogFactory.getLog(getClass());

    /**
     * Determines an appropriate authentication handler for the specified protocol
     * by pinging the server and asking each available handler whether it supports the response.
     *
     * @param httpProtocol the protocol whose server is pinged
     * @return the first supporting handler, or <code>null</code> if none was found
     * @throws ProtocolException if the ping fails
     */
    public AuthenticationHandler determineAuthHandler(IdcHttpProtocol httpProtocol) throws ProtocolException
    {
        IdcHttpClientConfig clientConfig = httpProtocol.getClientConfig();

        // Create an http client for "pinging" the server
        RIDCHttpClient httpClient = null;
        try
        {
            httpClient = RIDCHttpClientUtils.createHttpClient(clientConfig, false);
        }
        catch(IdcClientException exp)
        {
            httpProtocol.getServiceRequest().getServiceLog().logExceptionResponse(exp.getMessage());
            throw new ProtocolException(exp);
        }
        httpClient.setSocketTimeout(clientConfig.getSocketTimeout());

        // Create an http get method against the ping service
        String url = clientConfig.getConnectionString() + clientConfig.getPingService();
        RIDCHttpGetMethod pingMethod = httpClient.getGetMethod(url);
        pingMethod.setFollowRedirects(false);
        pingMethod.setServiceLog(httpProtocol.getServiceRequest().getServiceLog());

        // Set request data to the method.
        RIDCHttpClientUtils.addRequestData(httpProtocol.getServiceRequest().getUserContext(), httpClient, pingMethod, false);

        String logId = httpProtocol.getServiceRequest().getServiceLog().getLogId();
        if(m_log.isLogEnabled(ILog.Level.TRACE))
        {
            LocaleMessage msg = RIDCMessages.protocol_auth_scheme_ping_server(clientConfig.getPingService());
            String text = String.format("[>>]%s %s", logId, msg.toString());
            int index = text.length() - msg.toString().length() + msg.getMnemonicCharacterIndex();
            String message = text.substring(0, index)
                + '&' + text.substring(index, text.length());
            m_log.log(message, ILog.Level.TRACE);
        }

        try
        {
            // Execute the ping method. Redirects are not followed, so the response
            // keeps any redirect information and authorization challenges from the server.

            pingMethod.execute();

        }
        catch (Exception exp)
        {
            httpProtocol.getServiceRequest().getServiceLog().logExceptionResponse(exp.getMessage());
            throw new ProtocolException(exp);
        }
        finally
        {
            pingMethod.releaseConnection();
        }

        AuthenticationHandler authHandler = null;

        // Iterate through the available authentication schemes.
        // The <code>isAuthSupported(RIDCHttpClient, RIDCHttpMethod)</code> method on
        // the handler will determine whether the handler is an appropriate choice
        // for the current server configuration.
        for(IdcContext.HttpAuthScheme scheme : IdcHttpProtocol.getAuthSchemes())
        {
            AuthenticationHandler handler = IdcHttpProtocol.createAuthHandler(scheme, httpProtocol);
            String msg = String.format("[>>]%s %s", logId,
                                       RIDCMessages.protocol_auth_scheme_trying(handler.getAuthScheme()));
            m_log.log(msg, ILog.Level.TRACE);
            if(handler.isAuthSupported(httpClient, pingMethod))
            {
                authHandler = handler;
                msg = String.format("[>>]%s %s", logId,
                                    RIDCMessages.protocol_auth_scheme_using(handler.getAuthScheme()));
                m_log.log(msg, ILog.Level.DEBUG);
                break;
            }
        }

        // Could not find an appropriate authentication handler
        if(authHandler == null)
        {
            m_log.log(RIDCMessages.protocol_unable_to_locate_auth_handler(pingMethod.getStatusLine()), ILog.Level.WARN);
            if(m_log.isLogEnabled(ILog.Level.DEBUG))
            {
                m_log.log(RIDCMessages.protocol_ping_headers(
                        RIDCHttpClientUtils.getResponseHeaders(pingMethod.getResponseHeaders())),
                        ILog.Level.DEBUG);
            }

        }

        return authHandler;
    }
}
