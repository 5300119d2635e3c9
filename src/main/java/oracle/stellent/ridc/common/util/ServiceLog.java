/*
 * Traces one service request through its life: start, the request written (headers and body),
 * the response headers, an exception reply, stop and cleanup. Every line carries the request's
 * log id, so the lines of concurrent requests can be told apart. Start, stop and failures go out at
 * DEBUG, the request and response contents at TRACE. Nothing here throws for missing parts: a
 * request without a binder, context or credentials is still logged.
 */
package oracle.stellent.ridc.common.util;

import java.util.Map;

import oracle.stellent.ridc.IdcClientConfig;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.protocol.ServiceRequest;

/**
 * Logs the progress of a single service request.
 */
public class ServiceLog {

    private static final ILog s_log = LogFactory.getLog(ServiceLog.class);

    private final IdcClientConfig m_config;
    private final ServiceRequest<?> m_request;
    private final DataBinder m_binder;
    private final String m_logId;
    private long m_startTime = 0;
    private boolean m_stopped = false;

    /**
     * @param config  the client configuration, may be null
     * @param request the request, may be null
     * @param binder  the request binder, may be null
     */
    public ServiceLog(IdcClientConfig config, ServiceRequest<?> request, DataBinder binder) {
        m_config = config;
        m_request = request;
        m_binder = binder;
        m_logId = toId(System.nanoTime());
    }

    /**
     * Turns a number (usually System.nanoTime()) into a short log id.
     *
     * @param id the number
     * @return the id, as 8 hex digits
     */
    public static String toId(long id) {
        return String.format("%08x", id & 0xffffffffL);
    }

    /**
     * @return the log id of this request
     */
    public String getLogId() {
        return m_logId;
    }

    /**
     * Logs the start of the request: service, user and URL.
     */
    public void logStart() {
        m_startTime = System.nanoTime();
        if (s_log.isLogEnabled(ILog.Level.DEBUG)) {
            String url = (m_config != null) ? m_config.getConnectionString() : null;
            log(ILog.Level.DEBUG, String.format("start %s, user %s, url %s", getService(), getUserLogId(), url));
        }
    }

    /**
     * Logs the end of a request that got a response.
     */
    public void logStop() {
        m_stopped = true;
        if (s_log.isLogEnabled(ILog.Level.DEBUG)) {
            log(ILog.Level.DEBUG, String.format("stop %s, %d ms", getService(), getElapsedMillis()));
        }
    }

    /**
     * Logs the end of the request processing; notes when no response was received.
     */
    public void logCleanup() {
        if (!m_stopped && s_log.isLogEnabled(ILog.Level.DEBUG)) {
            log(ILog.Level.DEBUG, String.format("failed %s, %d ms", getService(), getElapsedMillis()));
        }
    }

    /**
     * Logs the message of an exception that ended the request.
     */
    public void logExceptionResponse(String message) {
        if (s_log.isLogEnabled(ILog.Level.DEBUG)) {
            log(ILog.Level.DEBUG, String.format("exception response for %s: %s", getService(), message));
        }
    }

    /**
     * Logs the response headers.
     */
    public void logResponseHeaders(Map<String, String> headers) {
        if (s_log.isLogEnabled(ILog.Level.TRACE)) {
            log(ILog.Level.TRACE, String.format("response headers: %s", headers));
        }
    }

    /**
     * Logs a request without files: its header block and body.
     */
    public void logStandardRequest(String header, String body) {
        if (s_log.isLogEnabled(ILog.Level.TRACE)) {
            log(ILog.Level.TRACE, String.format("request headers:%n%s%nrequest body:%n%s", header, body));
        }
    }

    /**
     * Logs a request with files: its header block, local data and file names.
     */
    public void logMultipartRequest(String header, DataBinder binder) {
        if (s_log.isLogEnabled(ILog.Level.TRACE)) {
            Object localData = (binder != null) ? binder.getLocalData() : null;
            Object files = (binder != null) ? binder.getFileNames() : null;
            log(ILog.Level.TRACE, String.format("multipart request headers:%n%slocal data: %s%nfiles: %s", header, localData, files));
        }
    }

    /**
     * Logs the request context of a web service login.
     */
    public void logJaxWSAuthenticateUserRequest(String stack, Map<String, Object> context) {
        logJaxWS("authenticate user request", stack, context);
    }

    /**
     * Logs the response context of a web service login.
     */
    public void logJaxWSAuthenticateUserResponse(String stack, Map<String, Object> context) {
        logJaxWS("authenticate user response", stack, context);
    }

    /**
     * Logs the request context of a web service request.
     */
    public void logJaxWSRequest(String stack, Map<String, Object> context) {
        logJaxWS("request", stack, context);
    }

    /**
     * Logs the response context of a web service request.
     */
    public void logJaxWSResponse(String stack, Map<String, Object> context) {
        logJaxWS("response", stack, context);
    }

    private void logJaxWS(String what, String stack, Map<String, Object> context) {
        if (s_log.isLogEnabled(ILog.Level.TRACE)) {
            log(ILog.Level.TRACE, String.format("jaxws %s (%s): %s", what, stack, context));
        }
    }

    private void log(ILog.Level level, String message) {
        s_log.log(String.format("[%s] %s", m_logId, message), level);
    }

    private String getService() {
        DataBinder binder = m_binder;
        if (binder == null && m_request != null) {
            binder = m_request.getDataBinder();
        }
        return (binder != null) ? binder.getLocal("IdcService") : null;
    }

    private String getUserLogId() {
        IdcContext context = (m_request != null) ? m_request.getUserContext() : null;
        if (context == null || context.getCredentials() == null) {
            return null;
        }
        return context.getCredentials().getLogId();
    }

    private long getElapsedMillis() {
        return (m_startTime == 0) ? 0 : (System.nanoTime() - m_startTime) / 1000000L;
    }
}
