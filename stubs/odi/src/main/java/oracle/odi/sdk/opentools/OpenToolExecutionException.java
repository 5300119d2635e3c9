/*
 * Stand-in for the data-integration host's Open Tools SDK exception
 * oracle.odi.sdk.opentools.OpenToolExecutionException, which only that host's installation
 * supplies. Members: the constructors the plug-ins call.
 */
package oracle.odi.sdk.opentools;

/**
 * Thrown by {@link IOpenTool#execute()} when the tool fails.
 */
public class OpenToolExecutionException extends Exception
{
  private static final long serialVersionUID = 1L;

  public OpenToolExecutionException(String message)
  {
    super(message);
  }

  public OpenToolExecutionException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
