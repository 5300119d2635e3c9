/*
 * Exposes one IdcConnection as a management bean whose attributes and operations read and write
 * entries of that connection's settings map. The constructor builds its own IdcConnection from a
 * Reference, and each accessor delegates to it by a fixed key such as "sslKeystoreFile" or one of
 * the URL constants. updateRuntimeURL changes the runtime URL, then emits an update notification
 * whose source is the connection; IdcMBeanManager listens for it. The getDescription and
 * getParameterName overrides supply localized text and readable parameter names for the
 * updateRuntimeURL, setProperty and getProperty operations in the published metadata.
 */
package oracle.stellent.ridc.convenience.adf.mbeans;

import javax.management.MBeanInfo;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.NotCompliantMBeanException;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.StandardEmitterMBean;
import javax.naming.Reference;

import oracle.stellent.ridc.i18n.locale.RIDCMessages;

public class IdcConnectionMXBeanImpl extends StandardEmitterMBean
    implements IdcConnectionMXBean {

    /**
     * The only notification type this bean emits; IdcMBeanManager filters on this exact string.
     */
    public static final String NOTIF_TYPE_UPDATED =
        "oracle.stellent.ridc.mbean.ridcconnection.type.updated";
    
    /**
     * Sequence for outgoing notifications, starting at 0 and advanced only through
     * getNextSeqNumber.
     */
    private long seqNumber;
    private IdcConnection connection;
    private String connectionName;

    public IdcConnectionMXBeanImpl(String connectionName, Reference reference) throws
                                                                           NotCompliantMBeanException {
        // The true flag registers the interface as an MXBean, so attributes are mapped to open
        // types; the NotificationBroadcasterSupport keeps the listeners that sendNotification
        // delivers to.
        super(IdcConnectionMXBean.class, true, new NotificationBroadcasterSupport());
        this.connectionName = connectionName;
        // The connection is rebuilt from the Reference, so it is a separate object from the
        // instance that produced that Reference, and it is marked not new when the reference is
        // non-null.
        this.connection = new IdcConnection(connectionName, reference);
    }

    @Override
    public MBeanInfo getMBeanInfo() {
        // The inherited metadata is rebuilt with getNotificationInfo, so clients see the update
        // notification type among the bean's notifications.
        MBeanInfo mbinfo = super.getMBeanInfo();
        return new MBeanInfo(mbinfo.getClassName(), mbinfo.getDescription(),
                             mbinfo.getAttributes(), mbinfo.getConstructors(),
                             mbinfo.getOperations(), getNotificationInfo());
    }

    public Reference getReference() throws Exception {
        return connection.getReference();
    }
    
    @Override
    public int getTimeout() {
        return this.connection.getSocketTimeout();
    }

    @Override
    public void setTimeout(int timeoutValue) {
        this.connection.setSocketTimeout(timeoutValue);
    }
    
    @Override
    public String getKeystoreFile() {
        return this.connection.getProperty("sslKeystoreFile"); 
    }

    @Override
    public void setKeystoreFile(String keystoreFile) {
        this.connection.setProperty("sslKeystoreFile", keystoreFile);
    }

    /**
     * This class has setters only for passwords; they sit in the same map and become secure
     * addresses in getReference.
     */
    @Override
    public void setKeystorePassword(String keystorePassword) {
        this.connection.setProperty("sslKeystorePassword", keystorePassword);
    }

    @Override
    public String getKeystoreAlias() {
        return this.connection.getProperty("sslKeystoreAlias");
    }

    @Override
    public void setKeystoreAlias(String keystoreAlias) {
        this.connection.setProperty("sslKeystoreAlias", keystoreAlias);
    }

    @Override
    public void setKeystoreAliasPassword(String keystoreAliasPassword) {
        this.connection.setProperty("sslKeystoreAliasPassword", keystoreAliasPassword);
    }
    
    @Override
    public String getDesigntimeURL() {
        // Design-time and runtime URLs are distinct keys, and only the runtime one is changed by
        // updateRuntimeURL.
        return this.connection.getProperty(IdcConnection.DESIGNTIME_URL_KEY);
    }

    @Override
    public String getRuntimeURL() {
        return this.connection.getProperty(IdcConnection.RUNTIME_URL_KEY);
    }

    /**
     * Reads the same key as getRuntimeURL, so both return the same value.
     */
    @Override
    public String getConnectionUrl() {
        return this.connection.getProperty(IdcConnection.RUNTIME_URL_KEY);
    }

    @Override
    public String getTrustManagerFile() {
        return this.connection.getProperty("sslTrustManagerFile");
    }

    @Override
    public void setTrustManagerFile(String trustManagerFile) {
        this.connection.setProperty("sslTrustManagerFile", trustManagerFile);
    }

    @Override
    public void setTrustManagerPassword(String trustManagerPassword) {
        this.connection.setProperty("sslTrustManagerPassword", trustManagerPassword);
    }

    @Override
    public String getClientSecurityPolicy() {
        return this.connection.getProperty("clientSecurityPolicy");
    }

    @Override
    public void setClientSecurityPolicy(String policy) {
        this.connection.setProperty("clientSecurityPolicy", policy);
    }

    @Override
    public String getCsfKey() {
        return this.connection.getProperty("csfKey");
    }

    @Override
    public void setCsfKey(String csfKey) {
        this.connection.setProperty("csfKey", csfKey);
    }
    
    @Override
    public String getConnectionType() {
        return "IDC";
    }

    @Override
    public String getConnectionName() {
        // The name given at construction; it is not read from the settings map.
        return this.connectionName;
    }

    @Override
    public void setProperty(final String key, final String value) {
        this.connection.setProperty(key, value);
    }
    
    @Override    
    public String getProperty(final String key) {
        return this.connection.getProperty(key);
    }
    
    public IdcConnection getConnection() {
        return this.connection;
    }
    
    @Override
    public void updateRuntimeURL(final String runtimeURL) {
        // The map is updated before the notification goes out, so a listener reading the source
        // connection already sees the new URL.
        this.connection.setProperty(IdcConnection.RUNTIME_URL_KEY, runtimeURL);
        Notification notification =
            new Notification(NOTIF_TYPE_UPDATED, this.connection, getNextSeqNumber(),
                             RIDCMessages.convenience_adf_mbeans_url_updated().toString());
        sendNotification(notification);
    }

    @Override
    public MBeanNotificationInfo[] getNotificationInfo() {
        return new MBeanNotificationInfo[] {
            new MBeanNotificationInfo(new String[] { NOTIF_TYPE_UPDATED }, Notification.class.getName(),
                                      RIDCMessages.convenience_adf_mbeans_user_creds_updated().toString()) };
    }

    /**
     * Synchronized so that concurrent updateRuntimeURL calls get distinct numbers; the
     * post-increment returns 0 for the first notification.
     */
    private synchronized long getNextSeqNumber() {
        return this.seqNumber++;
    }

    @Override
    protected String getDescription(MBeanInfo info) {
        return RIDCMessages.convenience_adf_mbeans_description("IdcConnection").toString();
    }

    /**
     * Parameters are matched by operation name and position: setProperty gets "key" at 0 and
     * "value" at 1, the other two operations only position 0, and any other operation or position
     * yields null.
     */
    @Override
    protected String getParameterName(MBeanOperationInfo op, MBeanParameterInfo param, int sequence) {
        if (op.getName().equals("updateRuntimeURL")) {
            switch(sequence) {
                case 0:
                    return "runtimeURL";
                default:
                    return null;
            }
        } else if (op.getName().equals("setProperty")) {
            switch(sequence) {
                case 0:
                    return "key";
                case 1:
                    return "value";
                default:
                    return null;
            }
        } else if (op.getName().equals("getProperty")) {
            switch(sequence) {
                case 0:
                    return "key";
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Uses the same name-and-position dispatch as getParameterName, but returns localized
     * parameter descriptions.
     */
    @Override
    protected String getDescription(MBeanOperationInfo op, MBeanParameterInfo param, int sequence) {
        if (op.getName().equals("updateRuntimeURL")) {
            switch(sequence) {
                case 0:
                    return RIDCMessages.convenience_adf_mbeans_update_runtime_url_description(RIDCMessages.ssxa_convenience_adf_mbeans_display_name().toString()).toString();
                default:
                    return null;
            }
        } else if (op.getName().equals("setProperty")) {
            switch(sequence) {
                case 0:
                    return RIDCMessages.convenience_adf_mbeans_set_property_key_description().toString();
                case 1:
                    return RIDCMessages.convenience_adf_mbeans_set_property_value_description().toString();
                default:
                    return null;
            }
        } else if (op.getName().equals("getProperty")) {
            switch(sequence) {
                case 0:
                    return RIDCMessages.convenience_adf_mbeans_get_property_key_description().toString();
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

    @Override    
    protected String getDescription(MBeanOperationInfo info) {
        String description = null;
        if (info.getName().equals("updateRuntimeURL"))
            description = RIDCMessages.convenience_adf_mbeans_update_runtime_url_operation_description(RIDCMessages.ssxa_convenience_adf_mbeans_display_name().toString()).toString();
        else if (info.getName().equals("setProperty"))
            description = RIDCMessages.convenience_adf_mbeans_set_property_operation_description().toString();
        else if (info.getName().equals("getProperty"))
            description = RIDCMessages.convenience_adf_mbeans_get_property_operation_description().toString();
       return description;
    }
}
