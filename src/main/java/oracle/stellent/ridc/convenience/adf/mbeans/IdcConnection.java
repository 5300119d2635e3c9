/*
 * Holds the settings of one content-server connection as a string map, and converts that map to
 * and from a JNDI Reference. The Reference constructor copies each string or secure address into
 * the map, with the IDC_CONNECTION_KEY_PREFIX length cut off its type. getReference does the
 * reverse: it adds the prefix back and stores keys ending in "password" as secure addresses.
 * IdcConnectionFactory calls create when JNDI resolves such a Reference. The typed accessors, such
 * as those for the URL and the socket timeout, are thin views over the same map.
 */
package oracle.stellent.ridc.convenience.adf.mbeans;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;

import oracle.adf.share.jndi.SecureRefAddr;

public class IdcConnection implements Referenceable {

    public static final String IDC_CONNECTION_KEY_PREFIX = "oracle.stellent.idc.";
    public static final String RUNTIME_URL_KEY = "connectionUrl";
    public static final String DESIGNTIME_URL_KEY = "idcServerURL";

    /**
     * The single store for every setting; equals, hashCode and getReference all work from this map
     * alone.
     */
    private Map<String, String> properties = new HashMap<String, String>();
    private String connectionName;
    /**
     * Stays true for instances built without a Reference; the Reference constructor clears it only
     * when given a non-null one.
     */
    private boolean newConnection = true;

    public IdcConnection() {
    }

    public IdcConnection(String connectionName, Reference reference) {
        this(reference);
        this.connectionName = connectionName;
    }

    /**
     * A null ref yields an empty connection that is still marked new; address types other than
     * StringRefAddr and SecureRefAddr are skipped.
     */
    public IdcConnection(final Reference ref) {
        this();
        if (ref != null) {
            // Since reference is passed in, we loaded ref. from existing data.
            this.newConnection = false;
            for (Enumeration references = ref.getAll(); references.hasMoreElements(); ) {
                RefAddr refAddr = (RefAddr) references.nextElement();
                if (refAddr instanceof StringRefAddr || refAddr instanceof SecureRefAddr) {
                    final String key = getKey(refAddr);
                    if (key != null) {
                        final String value = (String) refAddr.getContent();
                        properties.put(key, value);
                    }
                }
            }
        }
    }

    /**
     * Called by IdcConnectionFactory; only the Reference and the Name are read, and the context
     * and environment go unused.
     */
    public static IdcConnection create(Reference ref, Name name, Context nameCtx, Hashtable<?, ?> environment) {
        final IdcConnection c = new IdcConnection(ref);
        c.setConnectionName((name != null) ? name.toString() : null);
        return c;
    }

    public Reference getReference() throws NamingException {
        // The factory class name recorded here lets JNDI route lookups of this Reference back to
        // IdcConnectionFactory.
        final Reference ref = new Reference(IdcConnection.class.getName(), IdcConnectionFactory.class.getName(), null);
        for (String key : properties.keySet()) {
            // Case-insensitive suffix test: "sslKeystorePassword" lowercases to
            // "sslkeystorepassword", so it becomes a SecureRefAddr, while "csfKey" becomes a plain
            // StringRefAddr; entries with null values are dropped by the add helpers.
            if (key.toLowerCase().endsWith("password"))
                addSecureReference(properties.get(key), key, ref);
            else
                addReference(properties.get(key), key, ref);
        }
        return ref;
    }

    public String getConnectionName() {
        return connectionName;
    }

    public void setConnectionName(String connectionName) {
        this.connectionName = connectionName;
    }

    public boolean isNewConnection() {
        return newConnection;
    }

    public void setConfigParameters(Map<String, String> configParams) {
        properties.putAll(configParams);
    }

    public Map<String, String> getConfigProperties() {
        // A read-only view of the live map, so later setProperty calls show through it.
        return Collections.unmodifiableMap(properties);
    }

    public String getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public String getConnectionUrl() {
        return getProperty(RUNTIME_URL_KEY);
    }

    public void setConnectionUrl(String connectionUrl) {
        setProperty(RUNTIME_URL_KEY, connectionUrl);
    }

    public int getSocketTimeout() {
        String socketTimeout = getProperty("socketTimeout");
        if (socketTimeout != null) {
            // A non-numeric stored value makes parseInt throw NumberFormatException instead of
            // falling back to the default.
            return Integer.parseInt(socketTimeout);
        } else {
            // set default to 60000
            return 60000;
        }
    }

    public void setSocketTimeout(int timeout) {
        setProperty("socketTimeout", String.valueOf(timeout));
    }

    public String toString() {
        final StringBuilder builder = new StringBuilder(100);
        Formatter formatter = new Formatter(builder);
        formatter.format("IdcConnection[Name: %s, URL: %s, timeout: %s]", getConnectionName(), getConnectionUrl(), getSocketTimeout());
        return builder.toString();
    }

    /**
     * Equality and hash depend only on the settings map, so connections with different names or
     * new-connection flags but equal settings compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IdcConnection)) return false;

        IdcConnection that = (IdcConnection) o;

        if (properties != null ? !properties.equals(that.properties) : that.properties != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return properties != null ? properties.hashCode() : 0;
    }


    private void addReference(Object obj, String name, Reference ref) {
        if (obj != null) {
            ref.add(new StringRefAddr(IDC_CONNECTION_KEY_PREFIX + name, obj.toString()));
        }
    }

    private void addSecureReference(Object obj, String name, Reference ref) {
        if (obj != null) {
            ref.add(new SecureRefAddr(IDC_CONNECTION_KEY_PREFIX + name, obj.toString()));
        }
    }

    private String getKey(RefAddr refAddr) {
        // Drops the first IDC_CONNECTION_KEY_PREFIX.length() characters of the type, e.g.
        // "oracle.stellent.idc.connectionUrl" gives "connectionUrl".
        return refAddr.getType().substring(IDC_CONNECTION_KEY_PREFIX.length());
    }
}
