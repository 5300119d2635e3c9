/*
 * Stand-in for the data-integration host's Open Tools SDK interface
 * oracle.odi.sdk.opentools.IOpenTool, which only that host's installation supplies.
 * Members: those the plug-ins (ContentUpload, ContentDownload) implement.
 */
package oracle.odi.sdk.opentools;

/**
 * A tool the host loads: it reads the parameters, syntax, description and icons,
 * sets the parameter values and calls {@link #execute()}.
 */
public interface IOpenTool
{
  /**
   * Runs the tool with the values set on its parameters.
   * @throws OpenToolExecutionException when the tool fails
   */
  void execute() throws OpenToolExecutionException;

  String getDescription();

  /**
   * @param pIconType 0 for the small (16x16) icon, 1 for the big (32x32) one
   * @return the class path resource of the icon
   */
  String getIcon(int pIconType);

  IOpenToolParameter[] getParameters();

  String getProvider();

  /**
   * @return the syntax; its first word is the tool's name
   */
  String getSyntax();

  String getVersion();
}
