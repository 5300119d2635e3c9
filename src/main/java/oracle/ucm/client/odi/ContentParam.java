package oracle.ucm.client.odi;

import java.util.ResourceBundle;

import oracle.odi.sdk.opentools.IOpenToolParameter;

/**
 * Parameter of the ODI content tools, optionally defined by a resource bundle.
 * 
 */
public class ContentParam implements IOpenToolParameter
{
	private String mCode;
	private String mName;
	private String mHelp;
	private Object mValue;
	private boolean mMandatory;
	private boolean mTrimValue;
	private boolean mSubmitIfEmpty;

	/**
	 * Constructor for this class.
	 * 
	 * @param pCode The parameter's code (i.e. known as the parameter).
	 * @param pBundle The resource bundle used to define the parameter.
	 */
	public ContentParam(String pCode, ResourceBundle pBundle)
	{
		String pName          = pBundle.getString("CONTENT_PARAM_"+pCode);
		String pHelp          = pBundle.getString("CONTENT_PARAM_"+pCode+"_Desc");
		String pMandatory     = pBundle.getString("CONTENT_PARAM_"+pCode+"_Mandatory");
		String pTrimValue     = pBundle.getString("CONTENT_PARAM_"+pCode+"_TrimValue");
		String pSubmitIfEmpty = pBundle.getString("CONTENT_PARAM_"+pCode+"_SubmitIfEmpty");

		mCode = pCode;
		mName = pName;
		mHelp = pHelp;

		mMandatory = (pMandatory != null && "true".equalsIgnoreCase(pMandatory.trim()));

		mTrimValue = (pTrimValue != null && "true".equalsIgnoreCase(pTrimValue.trim()));

		mSubmitIfEmpty = (pSubmitIfEmpty != null && "true".equalsIgnoreCase(pSubmitIfEmpty.trim()));
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param pCode The parameter's code (i.e. known as the parameter).
	 * @param pName The parameter's name (i.e. displayed as the parameter).
	 * @param pHelp Descriptive information for the parameter.
	 * @param pMandatory Flag indicating whether the parameter is optional or mandatory.
	 */
	public ContentParam(String pCode, String pName, String pHelp, boolean pMandatory)
	{
		mCode = pCode;
		mName = pName;
		mHelp = pHelp;

		mMandatory = pMandatory;

		mTrimValue     = false;
		mSubmitIfEmpty = false;
	}

	/* (non-Javadoc)
	 * @see oracle.odi.sdk.opentools.IOpenToolParameter#getCode()
	 */
	public String getCode()
	{
		return mCode;
	}

	/* (non-Javadoc)
	 * @see oracle.odi.sdk.opentools.IOpenToolParameter#setCode(java.lang.String)
	 */
	public void setCode(String pCode)
	{
		mCode = pCode;
	}

	/* (non-Javadoc)
	 * @see oracle.odi.sdk.opentools.IOpenToolParameter#getHelp()
	 */
	public String getHelp()
	{
		return mHelp;
	}

	/* (non-Javadoc)
	 * @see oracle.odi.sdk.opentools.IOpenToolParameter#setHelp(java.lang.String)
	 */
	public void setHelp(String pHelp)
	{
		mHelp = pHelp;
	}

	/* (non-Javadoc)
	 * @see oracle.odi.sdk.opentools.IOpenToolParameter#isMandatory()
	 */
	public boolean isMandatory()
	{
		return mMandatory;
	}

	/* (non-Javadoc)
	 * @see oracle.odi.sdk.opentools.IOpenToolParameter#setMandatory(boolean)
	 */
	public void setMandatory(boolean pMandatory)
	{
		mMandatory = pMandatory;
	}

	/* (non-Javadoc)
	 * @see oracle.odi.sdk.opentools.IOpenToolParameter#getName()
	 */
	public String getName()
	{
		return mName;
	}

	/* (non-Javadoc)
	 * @see oracle.odi.sdk.opentools.IOpenToolParameter#setName(java.lang.String)
	 */
	public void setName(String pName)
	{
		mName = pName;
	}

	/* (non-Javadoc)
	 * @see oracle.odi.sdk.opentools.IOpenToolParameter#getValue()
	 */
	public Object getValue()
	{
		return mValue;
	}

	/* (non-Javadoc)
	 * @see oracle.odi.sdk.opentools.IOpenToolParameter#setValue(java.lang.Object)
	 */
	public void setValue(Object pValue)
	{
		mValue = pValue;
	}

	/**
	 * Indicates whether leading and trailing white space is to be removed
	 * from textual parameter values.
	 *
	 * @return True when leading and trailing white space is to be removed,
	 * false otherwise.
	 */
	public boolean isValueTrimmed()
	{
		return mTrimValue;
	}

	/**
	 * Indicates whether values should be submitted as part of a request if
	 * their value is empty.
	 *
	 * @return True when empty values are to be submitted, false otherwise.
	 */
	public boolean isValueSubmittedIfEmpty()
	{
		return mSubmitIfEmpty;
	}

	/**
	 * Gets the parameter's value after it is processed according to the
	 * specified values of the following parameter options:
	 * "TrimValue" - controls whether a parameter's value is trimmed;
	 * "SubmitIfEmpty" - controls whether a parameter with an empty value
	 * is to be submitted.
	 *
	 * @return The value of the parameter after processing by options, or
	 * null if the value is null or is empty and not to be submitted.
	 */
	public String getProcessedValue()
	{
		String result = null;
		if (mValue != null)
		{
			// At the moment the assumption here is that all values are of type String...
			result = (String) mValue;

			if (isValueTrimmed())
			{
				result = result.trim();
			}

			if ( !isValueSubmittedIfEmpty() && (result.length() == 0) )
			{
				// Don't submit the value if it's empty...
				result = null;
			}
		}
		return result;
	}

	/**
	 * Provides the build version information.
	 *
	 * @param obj Not used.
	 * @return The build version information.
	 */
	public static Object idcVersionInfo(Object obj)
	{
		return "releaseInfo=7.3.4.184,svnRevision=101580,svnURL=svn://svn.research.example/svn/idc/products/cs/branches/11g-11.1.1.7.0-release/integrations/FAProv,relengHostname=releng2.research.example,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,relengDate=121128T105052,releaseRevision=$Rev: 100253 $";
	}
}
