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
  /** Icon type of the small (16x16) icon. */
  int SMALL_ICON = 0;

  /** Icon type of the big (32x32) icon. */
  int BIG_ICON = 1;

  /**
   * Runs the tool with the values set on its parameters.
   * @throws OpenToolExecutionException when the tool fails
   */
  void execute() throws OpenToolExecutionException;

  String getDescription();

  /**
   * @param pIconType {@link #SMALL_ICON} or {@link #BIG_ICON}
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
