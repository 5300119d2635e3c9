package HTTPClient;

import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.jrf.ServerPlatformSupport;
import oracle.jrf.ServerPlatformSupportFactory;

public final class ExecutorHelper
{
  private static final Logger logger = HttpClientLoggerFactory.getLogger(ExecutorHelper.class.getName());

  static final ClassDetector WLS_WORK_MANAGER_FACTORY =
    new ClassDetector("weblogic.work.WorkManagerFactory");
  static final ClassDetector WLS_WORK_MANAGER_IMPL =
    new ClassDetector("weblogic.work.SelfTuningWorkManagerImpl");
  static final ClassDetector WLS_WORK_MANAGER =
    new ClassDetector("weblogic.work.WorkManager");
  static final ClassDetector WLS_WORK_EXTHREAD =
    new ClassDetector("weblogic.work.ExecuteThread");
  static final ClassDetector JRF_SERVER_PLATFORM =
    new ClassDetector("oracle.jrf.ServerPlatformSupport");

  /**
   * Get a WorkManager-based executor if running in WLS.  Otherwise return
   * the default executor.
   * @return Executor Interface to the executor.
   */
  public static Executor getExecutor()
  {
    Executor executor = null;

    // if the JRF platform support class are available then we must be inside
    // of a WLS if the isWebLogic method returns true.  If true then we can
    // use the work manager
    // implementation.
    if (JRF_SERVER_PLATFORM.isClassAvailable() && 
        WLS_WORK_MANAGER_FACTORY.isClassAvailable() &&
        WLS_WORK_MANAGER.isClassAvailable() &&
        WLS_WORK_EXTHREAD.isClassAvailable() &&
        JRF_SERVER_PLATFORM.isClassAvailable())
    {
      boolean isWebLogic = false;
      
      try
      {
        isWebLogic = AccessController.doPrivileged(new PrivilegedExceptionAction<Boolean>()
          {
            public Boolean run() throws Exception
            {
              ServerPlatformSupport platform = ServerPlatformSupportFactory.getInstance();
              return platform.isWebLogic();
            }
          }).booleanValue();
      }
      catch (Exception e)
      {
        if (e instanceof PrivilegedActionException)
        {
          e = ((PrivilegedActionException)e).getException();
        }
        
        if(logger.isLoggable(Level.FINE))
        {
          logger.log(Level.FINE, "Unable to determine whether the app server is WebLogic. ", e);
        }
      }
      
      if (isWebLogic)
      {     
        Object wm = null;
        String workManagerName = "HTTPClientWorkManager";
        
        // The JRF platform support classes are available so we can assume that we
        // are in a WLS environment.  Attempt to get the WorkManagerFactory.
        try
        {
          String getInstanceMethodName = "getInstance";
          String findOrCreateMethodName = "findOrCreate";
          
          // minimum and maximum thread counts for the work manager
          int minThreads = 1;
          int maxThreads = 2;
  
          Class wlsWorkManagerFactory = WLS_WORK_MANAGER_FACTORY.getResolvedClass();      

          if (wlsWorkManagerFactory != null)
          {
            Method getInstance = wlsWorkManagerFactory.getMethod(getInstanceMethodName, null);
            Object wlsWorkManagerFactoryInstance = getInstance.invoke(null, null);
            
            // find or create the work manager, this will configure the work manager with the
            // default max and min threads
            Method findOrCreateMethod = wlsWorkManagerFactoryInstance.getClass().getMethod(
                findOrCreateMethodName, 
                String.class, 
                int.class, 
                int.class);
            wm = findOrCreateMethod.invoke(wlsWorkManagerFactoryInstance, workManagerName, minThreads, maxThreads);
          }
        }
        catch (Exception e)
        {
          if(logger.isLoggable(Level.SEVERE))
          {
            logger.log(Level.SEVERE, "Unable to obtain " + workManagerName + ": " + e);
          }
        }

        if (wm != null)
        {
          // create an executor subclass that uses the WLS work manager
          class WorkManagerExecutor implements Executor
          {
            private Object wm;
            
            WorkManagerExecutor(Object wm)
            {
              this.wm = wm;
            }
            
            public void execute(Runnable command)
            {
              String methName = "schedule";
              try
              {
                Method m = wm.getClass().getMethod(methName, Runnable.class);
                m.invoke(wm, command);
              }
              catch (Exception e)
              {
                if(logger.isLoggable(Level.SEVERE))
                {
                  logger.log(Level.SEVERE, "Error scheduling the runnable task: " + e);
                }
                throw new RejectedExecutionException(e);
              }
            }
          };
          
          executor = new WorkManagerExecutor(wm);
          if(logger.isLoggable(Level.FINE))
          {
            logger.log(Level.FINE, "Using " + wm + " instance.");
          }
        }
        else
        {
          // if we couldnt find the work manager, then use the default executor
          executor = createExecutor();
        }
      }
      else
      {
        executor = createExecutor();
      }
    }
    else
    {
      executor = createExecutor();
    }

    return executor;
  }

  /**
   * Internal method to create a default single thread pool Executor implementation.
   *
   * @return Executor
   */
  private static Executor createExecutor()
  {
    return Executors.newSingleThreadExecutor(new HTTPClientThreadFactory());
  }

  /**
   * Internal HTTPClient ThreadFactory class.  This is used when creating threads for
   * the single thread pool executor.
   */
  private static class HTTPClientThreadFactory implements ThreadFactory
  {
    @SuppressWarnings("hiding")
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    
    /**
     * Create a new HTTPClientThreadFactory instance.
     */
    HTTPClientThreadFactory()
    {
      SecurityManager s = System.getSecurityManager();
      group = (s != null) ? s.getThreadGroup() :
                            Thread.currentThread().getThreadGroup();
      namePrefix = "HTTPClientpool-" +
                    poolNumber.getAndIncrement() +
                   "-thread-";
    }

    /**
     * Does the actual creation of a Thread for the Executor.
     *
     * @param r Runnable
     * @return Thread
     */
    public Thread newThread(Runnable r)
    {
      Thread t = new Thread(group, r,
                            namePrefix + threadNumber.getAndIncrement(),
                            0);
      if (!t.isDaemon())
      {
        t.setDaemon(true);
      }

      if (t.getPriority() != Thread.NORM_PRIORITY)
      {
        t.setPriority(Thread.NORM_PRIORITY);
      }
      
      return t;
    }
  }
}
