/*
 * Logs a ThreadPoolExecutor's pool size, active count, completed count and total task count once
 * per interval until shutdown() is called. It is meant to run on its own thread beside the pool it
 * watches. The flag is checked only at the top of each cycle, so after shutdown() the loop can
 * take up to one sleep interval to exit.
 */
package oracle.ucm.client.bulk;

import java.util.concurrent.ThreadPoolExecutor;

import oracle.ucm.client.utils.LogUtils;

public class ExecutorMonitor implements Runnable {
    private ThreadPoolExecutor m_executor;
    /**
     * Interval between reports in seconds; run() turns it into milliseconds by multiplying by 1000
     * in int arithmetic.
     */
    private int m_sleepSeconds;    
    /**
     * Set by shutdown() from a different thread; run() reads it once per cycle.
     */
    private volatile boolean m_shutdown = false;
    private LogUtils m_logger;

    public ExecutorMonitor(ThreadPoolExecutor executor, int sleepSeconds,  LogUtils ridcLogger) {
        m_executor = executor;
        m_sleepSeconds = sleepSeconds;
        m_logger = ridcLogger;
    }

    public void shutdown() {
            m_shutdown = true;
    }

    public boolean isShutdown() {
            return m_shutdown;
    }
    
    @Override
    public void run() {
        // The executor is read once, and every report comes from this same instance.
        ThreadPoolExecutor e = getExecutor();
        while( !isShutdown() ) {
            // once every m_sleepSeconds seconds, report current status 
            log(String.format("Pool Size:%d,  Active Tasks:%d,  Completed Tasks:%d,  Tasks Seen:%d",
           e.getPoolSize(), e.getActiveCount(), e.getCompletedTaskCount(), e.getTaskCount()) );
            try {
                Thread.sleep(m_sleepSeconds*1000);
            }
            catch (InterruptedException ignore) {
            // An interrupt does not end the loop: it writes an extra status line at once, and the
            // loop goes on until the flag is set.
            log(String.format("Pool Size:%d,  Active Tasks:%d,  Completed Tasks:%d,  Tasks Seen:%d",
            e.getPoolSize(), e.getActiveCount(), e.getCompletedTaskCount(), e.getTaskCount()) );
            }
        }
    }
    
  /**
   * Returns a fixed identification string and ignores its argument.
   */
  public static Object idcVersionInfo(Object object) {
      return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 114141 $";
  }

    
  protected ThreadPoolExecutor getExecutor() {
    return m_executor;
  }
  
  protected LogUtils getLogger() {
    return m_logger;
  }
  
  protected void log(String message) {
     getLogger().log("[ExecutorMonitor] " + message);
  }
  
  /**
   * Writes the message as a one-line summary first, then passes the whole exception to the logger.
   */
  protected void logException(Exception e) {
    getLogger().log("[ExecutorMonitor] - Exception: " + e.getMessage());
    getLogger().logException(e); 
  }

}
