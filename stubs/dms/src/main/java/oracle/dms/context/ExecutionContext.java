/*
 * Stand-in for the vendor's diagnostic execution context (oracle.dms.context.ExecutionContext),
 * which only the vendor's application server supplies. Compile-only: the utility never has it
 * on its run-time class path, so IdcClient's ECID support stays off there.
 */
package oracle.dms.context;

import java.util.UUID;

public class ExecutionContext
{
  private static final ThreadLocal<ExecutionContext> s_current =
    ThreadLocal.withInitial(ExecutionContext::new);

  private final String m_ecid = UUID.randomUUID().toString();

  public static ExecutionContext get()
  {
    return s_current.get();
  }

  /** The context in its wire form: the execution context id. */
  public String wrap()
  {
    return m_ecid;
  }
}
