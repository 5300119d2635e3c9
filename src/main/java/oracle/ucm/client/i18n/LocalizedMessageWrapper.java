package oracle.ucm.client.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LocalizedMessageWrapper
{
	private String bundle = null;
	private String key    = null;
	private Object[] parameters = null;

	/**
	 * Constructor.
	 *
	 * @param bundle The property file base name. For example, "UCMClientBundle"
	 *               for property file "UCMClientS_en.properties" or
	 *               "UCMClientS_fr.properties" or "UCMClientS.properties".
	 * @param key    The key name. For example, "UCMCLIENT_xxx_yyy", where
	 *               UCMCLIENT_ is a prefix that denotes the UCMClient application,
	 *               xxx is the sub-category, and yyy is the specific entity.
	 * @param parameters The parameters (of type Object[]) to be included the
	 *                   localized string, {0} is replaced with parameters[0],
	 *                   {1} is replaced with parameters[1], and so forth.
	 */
	public LocalizedMessageWrapper(String bundle, String key, Object[] parameters)
	{
		this.setBundle(bundle);
		this.setKey(key);
		this.setParameters(parameters);
	}

	/**
	 * Constructor.
	 *
	 * @param bundle The property file base name. For example, "UCMClientBundle"
	 *               for property file "UCMClientS_en.properties" or
	 *               "UCMClientS_fr.properties" or "UCMClientS.properties".
	 * @param key    The key name. For example, "UCMCLIENT_xxx_yyy", where
	 *               UCMCLIENT_ is a prefix that denotes the UCMClient application,
	 *               xxx is the sub-category, and yyy is the specific entity.
	 */
	public LocalizedMessageWrapper(String bundle, String key)
	{
		this.setBundle(bundle);
		this.setKey(key);
	}

	/**
	 * Gets the resource bundle name.
	 *
	 * @return The resource bundle name.
	 */
	public String getBundle()
	{
		return bundle;
	}

	/**
	 * Sets the resource bundle name.
	 *
	 * @param bundle The resource bundle name.
	 */
	public void setBundle(String bundle)
	{
		this.bundle = bundle;
	}

	/**
	 * Gets the message key.
	 *
	 * @return The message key.
	 */
	public String getKey()
	{
		return key;
	}

	/**
	 * Sets the message key.
	 *
	 * @param key The message key.
	 */
	public void setKey(String key)
	{
		this.key = key;
	}

	/**
	 * Gets the parameters to be included in the localized string.
	 *
	 * @return The parameters.
	 */
	public Object[] getParameters()
	{
		return parameters;
	}

	/**
	 * Sets the parameters to be included in the localized string.
	 *
	 * @param parameters The parameters.
	 */
	public void setParameters(Object[] parameters)
	{
		this.parameters = parameters;
	}

	/**
	 * Gets the localized message string.
	 *
	 * @return The localized message string.
	 */
	@Override
	public String toString()
	{
		return getString(this.bundle, this.key, this.parameters);
	}

	/**
	 * Gets the localized message string prefixed by the message key.
	 * Method is normally used to return localized error messages that are
	 * subsequently embedded in Exceptions.
	 *
	 * @return The message key followed by ": " followed by the localized
	 *         message string.
	 */
	public String toExceptionString()
	{
		return this.getKey()+": "+getString(this.bundle, this.key, this.parameters);
	}

	//////////////////////
	// STATIC UTILITIES //
	//////////////////////

	/**
	 * Gets the localized message string that corresponds to the specified
	 * message key in the localized message bundle.
	 *
	 * @param bundle The property file base name. For example, "UCMClientBundle"
	 *               for property file "UCMClientS_en.properties" or
	 *               "UCMClientS_fr.properties" or "UCMClientS.properties".
	 * @param key    The key name. For example, "UCMCLIENT_xxx_yyy", where
	 *               UCMCLIENT_ is a prefix that denotes the UCMClient application,
	 *               xxx is the sub-category, and yyy is the specific entity.
	 * @return The localized message string. If a localized message string cannot
	 *         be found for the specified key, a string in the following format
	 *         will be returned: "!UCMCLIENT_xxx_yyy! : Not Found."
	 */
	public static String getString(String bundle, String key)
	{
		try
		{
			return getResourceBundle(bundle).getString(key);
		}
		catch (MissingResourceException mre)
		{
			return "!"+key+"! : Not Found.";
		}
	}

	/**
	 * Gets the localized message string that corresponds to the specified
	 * message key in the localized message bundle.
	 *
	 * @param bundle The property file base name. For example, "UCMClientBundle"
	 *               for property file "UCMClientS_en.properties" or
	 *               "UCMClientS_fr.properties" or "UCMClientS.properties".
	 * @param key    The key name. For example, "UCMCLIENT_xxx_yyy", where
	 *               UCMCLIENT_ is a prefix that denotes the UCMClient application,
	 *               xxx is the sub-category, and yyy is the specific entity.
	 * @param parameters The parameters (of type Object[]) to be included the
	 *                   localized string, {0} is replaced with parameters[0],
	 *                   {1} is replaced with parameters[1], and so forth.
	 * @return The localized message string.
	 */
	public static String getString(String bundle, String key, Object ... parameters)
	{
		String message = getString(bundle, key);
		StringBuffer strBuffer = new StringBuffer();
		MessageFormat msgFormat = new MessageFormat(message);
		msgFormat.format(parameters, strBuffer, null);
		return strBuffer.toString();
	}

	/**
	 * Gets the localized message string that corresponds to the specified
	 * message key in the localized message bundle.
	 *
	 * @param bundle The property file base name. For example, "UCMClientBundle"
	 *               for property file "UCMClientS_en.properties" or
	 *               "UCMClientS_fr.properties" or "UCMClientS.properties".
	 * @param key    The key name. For example, "UCMCLIENT_xxx_yyy", where
	 *               UCMCLIENT_ is a prefix that denotes the UCMClient application,
	 *               xxx is the sub-category, and yyy is the specific entity.
	 * @param parameters The parameters (of type Object[]) to be included the
	 *                   localized string, {0} is replaced with parameters[0],
	 *                   {1} is replaced with parameters[1], and so forth.
	 * @return The localized message string.
	 */
	public static String getString(Locale locale, String bundle, String key, Object ... parameters)
	{
		String message;
		StringBuffer strBuffer;
		MessageFormat msgFormat;

		strBuffer = new StringBuffer();
		message = getResourceBundle(bundle, locale).getString(key);
		msgFormat = new MessageFormat(message, locale);
		msgFormat.format(parameters, strBuffer, null);
		return strBuffer.toString();
	}

	/**
	 * Gets the resource bundle with the specified name for the current locale.
	 *
	 * @param bundle The property file base name. For example, "UCMClientBundle"
	 *               for property file "UCMClientS_en.properties" or
	 *               "UCMClientS_fr.properties" or "UCMClientS.properties".
	 * @return The requested resource bundle.
	 */
	public static ResourceBundle getResourceBundle(String bundle)
	{
		return ResourceBundle.getBundle(bundle);
	}

	/**
	 * Gets the resource bundle with the specified name for the specified locale.
	 *
	 * @param bundle The property file base name. For example, "UCMClientBundle"
	 *               for property file "UCMClientS_en.properties" or
	 *               "UCMClientS_fr.properties" or "UCMClientS.properties".
	 * @param locale The Locale (e.g., Locale.FRENCH) for which the requested
	 *               resource bundle is being requested.
	 * @return The requested resource bundle.
	 */
	public static ResourceBundle getResourceBundle(String bundle, Locale locale)
	{
		return ResourceBundle.getBundle(bundle, locale);
	}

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
