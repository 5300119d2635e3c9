/*
 * Example of the data-integration host's part (stands in for the host, which can't be had):
 * creates an open tool by class name, sets its parameter values and calls execute().
 * The tool's own jar goes on the class path at run time only; the tool is loaded by name.
 */
package odihost;

import oracle.odi.sdk.opentools.IOpenTool;
import oracle.odi.sdk.opentools.IOpenToolParameter;
import oracle.odi.sdk.opentools.OpenToolExecutionException;

/**
 * Usage: java -cp stubs-odi.jar:tool.jar odihost.OpenToolRunner toolClass CODE=value...
 * <p>Prints "name: OK" after a successful run, or "name: FAILED - message" and ends with exit code 1.</p>
 */
public class OpenToolRunner
{
  public static void main(String[] args) throws Exception
  {
    if (args.length < 1)
    {
      System.out.println("Usage: OpenToolRunner toolClass CODE=value...");
      System.exit(2);
    }
    IOpenTool tool = (IOpenTool) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    for (int i = 1; i < args.length; i++)
    {
      int equals = args[i].indexOf('=');
      if (equals <= 0)
      {
        throw new IllegalArgumentException("Not CODE=value: " + args[i]);
      }
      getParameter(tool, args[i].substring(0, equals)).setValue(args[i].substring(equals + 1));
    }

    // the tool's name is the first word of its syntax
    String name = tool.getSyntax().trim().split("\\s+")[0];
    try
    {
      tool.execute();
      System.out.println(name + ": OK");
    }
    catch (OpenToolExecutionException e)
    {
      System.out.println(name + ": FAILED - " + e.getMessage());
      System.exit(1);
    }
  }

  /**
   * @return the tool's parameter with the given code
   * @throws IllegalArgumentException if the tool has no such parameter
   */
  static IOpenToolParameter getParameter(IOpenTool tool, String code)
  {
    for (IOpenToolParameter parameter : tool.getParameters())
    {
      if (parameter.getCode().equals(code))
      {
        return parameter;
      }
    }
    throw new IllegalArgumentException("Unknown parameter " + code + " of " + tool.getClass().getName());
  }
}
