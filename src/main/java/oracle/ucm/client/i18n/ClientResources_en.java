package oracle.ucm.client.i18n;

/**
 * English locale-specific data; uses the contents of the base class.
 */
public class ClientResources_en extends ClientResources
{	
	/** 
	 * Provides the build version information.
	 * 
	 * @param obj Not used.
	 * @return The build version information.
	 */
	public static Object idcVersionInfo(Object obj)
	{
		return "releaseInfo=7.3.4.184,svnRevision=101580,svnURL=svn://svn.research.example/svn/idc/products/cs/branches/11g-11.1.1.7.0-release/integrations/FAProv,relengHostname=releng2.research.example,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,relengDate=121128T105052,releaseRevision=$Rev: 101415 $";
	}
}
