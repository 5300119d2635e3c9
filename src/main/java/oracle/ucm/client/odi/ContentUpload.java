package oracle.ucm.client.odi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.odi.sdk.opentools.IOpenTool;
import oracle.odi.sdk.opentools.IOpenToolParameter;
import oracle.odi.sdk.opentools.OpenToolExecutionException;
import oracle.ucm.client.UploadTool;

/**
 * ODI tool version of ContentUpload.
 *
 */
public class ContentUpload extends UploadTool implements IOpenTool
{
	private static ResourceBundle s_messages = null;

	/**
	 * The supported parameters of the ODI TOOL plug-in.
	 */
	private final IOpenToolParameter[] m_parameters = new IOpenToolParameter[]
	{
		new ContentParam("URL",                      s_messages),

		new ContentParam("USERNAME",                 s_messages),
		new ContentParam("PASSWORD",                 s_messages),
		new ContentParam("PASSWORDFILE",             s_messages),

		new ContentParam("SOCKETTIMEOUT",            s_messages),

		new ContentParam("HTTPLIBRARY",              s_messages),
		new ContentParam("JAXWSPOLICY",              s_messages),
		new ContentParam("JPSCONFIGFILE",            s_messages),

		new ContentParam("PRIMARY",                  s_messages),
		new ContentParam("ALTERNATE",                s_messages),
		new ContentParam("GENERATEALTERNATE",        s_messages),

		new ContentParam("DSECURITYGROUP",           s_messages),
		new ContentParam("DDOCACCOUNT",              s_messages),

		new ContentParam("DDOCTITLE",                s_messages),
		new ContentParam("DDOCTYPE",                 s_messages),
		new ContentParam("DDOCNAME",                 s_messages),

		new ContentParam("CHECKOUT",                 s_messages),
		new ContentParam("IGNORECHECKOUTERRORNEG22", s_messages),

		// K stands for metadata name...
		new ContentParam("K0",                       s_messages),
		// V stands for metadata value...
		new ContentParam("V0",                       s_messages),

		new ContentParam("K1",                       s_messages),
		new ContentParam("V1",                       s_messages),

		new ContentParam("K2",                       s_messages),
		new ContentParam("V2",                       s_messages),

		new ContentParam("K3",                       s_messages),
		new ContentParam("V3",                       s_messages),

		new ContentParam("K4",                       s_messages),
		new ContentParam("V4",                       s_messages),

		new ContentParam("PROPERTIES",               s_messages),
		new ContentParam("PROPERTIESFILE",           s_messages),

		new ContentParam("VERBOSE",                  s_messages),
		new ContentParam("QUIET",                    s_messages),

		new ContentParam("LOG_FILE_NAME",            s_messages),
		new ContentParam("LOG_FILE_APPEND",          s_messages)
	};

	/**
	 * Static initializer block to initialize the "s_messages" member
	 * to the defined message bundle.
	 */
	static
	{
		ClassLoader classLoader = ContentUpload.class.getClassLoader();
		Locale defaultLocale = Locale.getDefault();
		s_messages = ResourceBundle.getBundle("oracle/ucm/client/odi/resource/ContentUpload", defaultLocale, classLoader);
	}

	/**
	 * Gets the specified message string for the supplied key.
	 *
	 * @param key The message key.
	 * @return The message string.
	 */
	public static String getResourceString(String key)
	{
		return s_messages.getString(key);
	}

	/**
	 * Main method stub.
	 *
	 * @param args Not used.
	 */
	public static void main(String[] args)
	{
	}

	/**
	 * Executes the upload.
	 *
	 * @throws OpenToolExecutionException
	 */
	public void execute() throws OpenToolExecutionException
	{
		// Reference to the set of supported parameters...
		IOpenToolParameter[] parameters = this.getParameters();

		// Build-up the command line arguments (in list form)...
		List<String> argsList = new ArrayList<String>();
		if (parameters != null)
		{
			for (int i=0; i<parameters.length; i++)
			{
				IOpenToolParameter p = parameters[i];
				String key = p.getCode();
				Object value = null;

				// Retrieve and if necessary treat the supplied parameter value...
				if (p instanceof ContentParam)
				{
					value = ((ContentParam) p).getProcessedValue();
				}
				else
				{
					value = p.getValue();
				}

				// If available, transform the name-value pair into a chunk of the command line...
				if (value!=null)
				{
					argsList.add("--"+key+"="+value);
				}
				else
				{
					// The argument is not available so determine whether it is mandatory or not...
					if (p.isMandatory())
					{
						// Mandatory...
						throw new OpenToolExecutionException("ContentUpload property \""+key+"\" is mandatory.");
					}
				}
			}
		}

		// Create an array from the list of command line arguments...
		String[] args = new String[argsList.size()];
		args = argsList.toArray(args);

		// Run the tool...
		try
		{
			run(args);
		}
		catch (Exception e)
		{
			throw new OpenToolExecutionException("ContentUpload error - "+e.getMessage(), e);
		}
	}

	/* (non-Javadoc)
	 * @see oracle.odi.sdk.opentools.IOpenTool#getSyntax()
	 */
	public String getSyntax()
	{
		String syntax = getResourceString("TOOL_Syntax");
		if ( null == syntax || 0 == syntax.trim().length() )
			syntax = "ContentUpload";
		return syntax;
	}

	/* (non-Javadoc)
	 * @see oracle.odi.sdk.opentools.IOpenTool#getDescription()
	 */
	public String getDescription()
	{
		return getResourceString("TOOL_Desc");
	}

	/* (non-Javadoc)
	 * @see oracle.odi.sdk.opentools.IOpenTool#getVersion()
	 */
	public String getVersion()
	{
		return (String) idcVersionInfo(null);
	}

	/* (non-Javadoc)
	 * @see oracle.odi.sdk.opentools.IOpenTool#getProvider()
	 */
	public String getProvider()
	{
		return "Oracle";
	}

	/* (non-Javadoc)
	 * @see oracle.odi.sdk.opentools.IOpenTool#getIcon(int)
	 */
	public String getIcon(int pIconType)
	{
		switch (pIconType)
		{
		case 0:
			return "/oracle/ucm/client/odi/resource/upload_16.png";
		case 1:
			return "/oracle/ucm/client/odi/resource/upload_32.png";
		default:
			return "";
		}
	}

	/* (non-Javadoc)
	 * @see oracle.odi.sdk.opentools.IOpenTool#getParameters()
	 */
	public IOpenToolParameter[] getParameters()
	{
		return this.m_parameters;
	}

	/**
	 * Gets the specified parameter value.
	 *
	 * @param pParamCode The parameter code used to identify a specific object's value.
	 * @return The value held by the object.
	 * @throws IllegalArgumentException
	 */
	protected final Object getParameterValue(String pParamCode) throws IllegalArgumentException
	{
		IOpenToolParameter[] parameters = this.getParameters();

		for (int i=0; i<parameters.length; i++)
		{
			if (parameters[i].getCode().equals(pParamCode))
			{
				return parameters[i].getValue();
			}
		}

		// Parameter not found!
		throw new IllegalArgumentException(pParamCode);
	}

	/**
	 * Sets the specified parameter value.
	 *
	 * @param pParamCode The parameter code used to identify a specific object's value.
	 * @param pValue The new value to be held be the object.
	 * @throws IllegalArgumentException
	 */
	protected final void setParameterValue(String pParamCode, Object pValue) throws IllegalArgumentException
	{
		IOpenToolParameter[] parameters = this.getParameters();

		for (int i=0; i<parameters.length; i++)
		{
			if (parameters[i].getCode().equals(pParamCode))
			{
				parameters[i].setValue(pValue);
				return;
			}
		}

		// Parameter not found!
		throw new IllegalArgumentException(pParamCode);
	}

	/**
	 * Provides this tool's header information.
	 *
	 * @return The tool header.
	 */
	@Override
	protected String getToolHeader()
	{
		return this.getProvider() + " - " + this.getDescription() + " - " + this.getVersion();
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
