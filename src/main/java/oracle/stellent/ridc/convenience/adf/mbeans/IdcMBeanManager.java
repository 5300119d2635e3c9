/*
 * Keeps one process-wide manager that looks up a named IdcConnection in the ADF connections
 * context. It wraps that connection in an IdcConnectionMXBeanImpl and registers the bean with the
 * platform MBean server under an application id. The manager subscribes to the bean's update
 * notifications as listener, filter and handback. On each update it swaps in the notification's
 * connection and raises a flag. Callers poll isUpdated, read getIdcConnection and then call
 * clearUpdated; the flag is guarded by a fair read-write lock.
 */
package oracle.stellent.ridc.convenience.adf.mbeans;

import java.lang.management.ManagementFactory;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.NotCompliantMBeanException;
import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.NamingException;

import oracle.adf.share.ADFContext;
import oracle.stellent.ridc.common.log.ILog;
import oracle.stellent.ridc.common.log.LogFactory;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;

public class IdcMBeanManager implements NotificationListener, NotificationFilter {

    public static final String RIDC_MBEAN_OBJECT_TYPE = "oracle.stellent.ridc:type=IDCConnection,name=%s";

    /**
     * Resolved once in the static block; class initialization fails with the wrapped exception if
     * the platform server cannot be obtained.
     */
    public static final MBeanServer MBEANS_SERVER;

    protected static final String CONNECTION_XML = "META-INF/connections.xml";
    private ReadWriteLock lock = new ReentrantReadWriteLock(true);
    private final static ILog log = LogFactory.getLog(IdcMBeanManager.class);
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built manager.
     */
    private static volatile IdcMBeanManager agent = null;
    private final String connectionName;
    private IdcConnection idcConnection;
    private IdcConnectionMXBeanImpl mbean;
    private boolean updated;
    private Context connectionContext;

    static {
        try {
            MBEANS_SERVER = ManagementFactory.getPlatformMBeanServer();
        } catch (Exception ex) {
            log.log(RIDCMessages.convenience_adf_mbeans_manager_instance_error(), ex, ILog.Level.ERROR);
            Logger.getLogger(IdcMBeanManager.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        }
    }

    private IdcMBeanManager(final String connectionName) throws NamingException {
        this.connectionName = connectionName;
        init();
    }

    /**
     * Only the first call's connectionName is used; later calls return the same manager whatever
     * name they pass.
     */
    public static IdcMBeanManager getInstance(final String connectionName) throws Exception {
        if (agent == null) {
            synchronized (IdcMBeanManager.class) {
                if (agent == null)
                    agent = new IdcMBeanManager(connectionName);
            }
        }
        return agent;
    }

    private void init() throws NamingException {
        try {
            this.connectionContext = getConnectionContext();
            // Without a current ADFContext nothing is looked up and mbean stays null, so the
            // register and unregister methods rely on a context having been found here.
            if(this.connectionContext != null) {
            this.idcConnection = (IdcConnection) this.connectionContext.lookup(connectionName);
            // The bean gets its own copy built from the looked-up connection's Reference, so until
            // an update arrives, idcConnection and the bean's connection are different objects.
            this.mbean = new IdcConnectionMXBeanImpl(this.connectionName, this.idcConnection.getReference());
            }
        } catch (NotCompliantMBeanException ex) {
            log.log(RIDCMessages.convenience_adf_mbeans_manager_register_error(RIDCMessages.ssxa_convenience_adf_mbeans_display_name()), ex, ILog.Level.ERROR);
        } catch (NamingException ex) {
            log.log(RIDCMessages.convenience_adf_mbeans_manager_adf_connection_jndi_error(), ex, ILog.Level.ERROR);
            throw ex;
        }
    }

    public void register(String appId) throws Exception {
        this.mbean.addNotificationListener(this, this, this);
        // The name is the format constant with appId inserted, e.g. "app1" gives
        // "oracle.stellent.ridc:type=IDCConnection,name=app1"; registering an existing name makes
        // the server throw.
        MBEANS_SERVER.registerMBean(this.mbean,new ObjectName(String.format(RIDC_MBEAN_OBJECT_TYPE, appId)));
    }

    public void registerIfNotRegistered(final String appId) throws Exception {
        ObjectName name = new ObjectName(String.format(RIDC_MBEAN_OBJECT_TYPE, appId));
        // Checks the name first, so repeated calls add the listener and register only once.
        if(!MBEANS_SERVER.isRegistered(name)) {
            this.mbean.addNotificationListener(this, this, this);
            MBEANS_SERVER.registerMBean(this.mbean,name);
        }
    }

    public void unregister(String appId) throws Exception {
        this.mbean.removeNotificationListener(this);
        MBEANS_SERVER.unregisterMBean(new ObjectName(String.format(RIDC_MBEAN_OBJECT_TYPE, appId)));
    }

    @Override
    public void handleNotification(Notification notification, Object handback) {
        String type = notification.getType();
        // Updates are ignored when init found no connections context.
        if(IdcConnectionMXBeanImpl.NOTIF_TYPE_UPDATED.equals(type)&& this.connectionContext != null){
                try {
                    lock.writeLock().lock();
                    // The source is the bean's own IdcConnection, so afterwards getIdcConnection
                    // returns the object the bean keeps editing.
                    this.idcConnection = (IdcConnection) notification.getSource();
                this.updated = true;
                } finally {
                    lock.writeLock().unlock();
                }
            }
        }
    
protected Context getConnectionContext()throws NamingException {
    ADFContext context = ADFContext.getCurrent();
    return (context) == null ? null:context.getConnectionsContext();
}

    @Override
    public boolean isNotificationEnabled(Notification notification) {
        String type = notification.getType();
        return IdcConnectionMXBeanImpl.NOTIF_TYPE_UPDATED.equals(type);
    }

    public IdcConnection getIdcConnection() {
        return idcConnection;
    }
    
    public boolean isUpdated() {
            this.lock.readLock().lock();
            try{
               return this.updated;
            }
            finally{
                this.lock.readLock().unlock();
            }
    }
    
    public void clearUpdated() {
            this.lock.writeLock().lock();
            try{
               this.updated = false;
            }
            finally{
                this.lock.writeLock().unlock();
            }
    }
}
