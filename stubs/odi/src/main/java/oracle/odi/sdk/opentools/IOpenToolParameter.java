/*
 * Stand-in for the data-integration host's Open Tools SDK interface
 * oracle.odi.sdk.opentools.IOpenToolParameter, which only that host's installation supplies.
 * Members: those the plug-ins' ContentParam implements.
 */
package oracle.odi.sdk.opentools;

/**
 * One parameter of an open tool: its code (as written in the tool call), display name,
 * help, whether it is mandatory, and the value the host sets.
 */
public interface IOpenToolParameter
{
  String getCode();

  void setCode(String pCode);

  String getName();

  void setName(String pName);

  String getHelp();

  void setHelp(String pHelp);

  boolean isMandatory();

  void setMandatory(boolean pMandatory);

  Object getValue();

  void setValue(Object pValue);
}
