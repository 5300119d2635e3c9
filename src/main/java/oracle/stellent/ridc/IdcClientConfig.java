package oracle.stellent.ridc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.stellent.ridc.common.util.StringTools;

/**
 * The configuration of an IdcClient: a map of named string properties, with
 * typed accessors for the settings every client shares (connection URL,
 * connection pool, socket timeout). Subclasses add protocol-specific ones.
 */
public class IdcClientConfig {

    /**
     * Property holding the connection URL.
     */
    public static final String PROP_CONNECTION_URL = "connectionUrl";
    /**
     * Property holding the name of the connection pool model.
     */
    public static final String PROP_CONNECTION_POOL = "connectionPool";
    /**
     * Property holding the number of pooled connections.
     */
    public static final String PROP_CONNECTION_SIZE = "connectionSize";
    /**
     * Property holding the time in milliseconds to wait for a pooled connection.
     */
    public static final String PROP_CONNECTION_WAIT_TIME = "connectionWaitTime";
    /**
     * Property holding the socket timeout in milliseconds.
     */
    public static final String PROP_SOCKET_TIMEOUT = "socketTimeout";

    public static final String DEFAULT_CONNECTION_POOL = "simple";
    public static final int DEFAULT_CONNECTION_SIZE = 20;
    public static final int DEFAULT_CONNECTION_WAIT_TIME = 60000;
    public static final int DEFAULT_SOCKET_TIMEOUT = 0;

    private final Map<String, String> m_properties = new ConcurrentHashMap<String, String>();

    /**
     * Creates an empty configuration.
     */
    public IdcClientConfig() {
    }

    /**
     * Creates a configuration for the given connection URL.
     *
     * @param connectionString the connection URL
     */
    public IdcClientConfig(String connectionString) {
        setConnectionString(connectionString);
    }

    /**
     * Returns the value of a property.
     *
     * @param name the property name
     * @return the value, or null if it is not set
     */
    public String getProperty(String name) {
        return name != null ? m_properties.get(name) : null;
    }

    /**
     * Sets a property; a null value removes it.
     *
     * @param name  the property name
     * @param value the value
     */
    public void setProperty(String name, String value) {
        if (value == null) {
            m_properties.remove(name);
        } else {
            m_properties.put(name, value);
        }
    }

    /**
     * Returns a property, or the default when it is not set or empty.
     */
    public String getStringProperty(String name, String defaultValue) {
        String value = getProperty(name);
        return StringTools.isEmpty(value) ? defaultValue : value;
    }

    /**
     * Returns a property as an int, or the default when it is not set or not a number.
     */
    public int getIntProperty(String name, int defaultValue) {
        String value = getProperty(name);
        if (!StringTools.isEmpty(value)) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException ignore) {
                // fall through to the default
            }
        }
        return defaultValue;
    }

    /**
     * Returns a property as a boolean, or the default when it is not set.
     */
    public boolean getBooleanProperty(String name, boolean defaultValue) {
        String value = getProperty(name);
        return StringTools.isEmpty(value) ? defaultValue : StringTools.isTrue(value);
    }

    /**
     * Returns the URL the client connects to; stored under {@link #PROP_CONNECTION_URL}.
     *
     * @return the connection URL
     */
    public String getConnectionString() {
        return getProperty(PROP_CONNECTION_URL);
    }

    /**
     * Sets the URL the client connects to.
     *
     * @param connectionString the connection URL
     */
    public void setConnectionString(String connectionString) {
        setProperty(PROP_CONNECTION_URL, connectionString);
    }

    /**
     * Returns the name of the connection pool model; "simple" by default.
     */
    public String getConnectionPool() {
        return getStringProperty(PROP_CONNECTION_POOL, DEFAULT_CONNECTION_POOL);
    }

    /**
     * Returns the number of pooled connections, at least 1.
     */
    public int getConnectionSize() {
        return Math.max(1, getIntProperty(PROP_CONNECTION_SIZE, DEFAULT_CONNECTION_SIZE));
    }

    /**
     * Returns how long, in milliseconds, to wait for a free pooled connection.
     */
    public long getConnectionWaitTime() {
        return getIntProperty(PROP_CONNECTION_WAIT_TIME, DEFAULT_CONNECTION_WAIT_TIME);
    }

    /**
     * Returns the socket timeout in milliseconds; 0 means no timeout.
     */
    public int getSocketTimeout() {
        return getIntProperty(PROP_SOCKET_TIMEOUT, DEFAULT_SOCKET_TIMEOUT);
    }

    /**
     * Sets the socket timeout in milliseconds; 0 means no timeout.
     *
     * @param socketTimeout the timeout in milliseconds
     */
    public void setSocketTimeout(int socketTimeout) {
        setProperty(PROP_SOCKET_TIMEOUT, String.valueOf(socketTimeout));
    }
}
