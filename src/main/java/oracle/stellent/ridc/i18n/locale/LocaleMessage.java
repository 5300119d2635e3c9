package oracle.stellent.ridc.i18n.locale;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.stellent.ridc.i18n.utils.MnemonicKeyValidator;
import oracle.stellent.ridc.i18n.utils.SimpleMnemonicKeyValidator;

/**
 * A localized message: a resource bundle, a key in it and the parameters that
 * fill the {0}, {1}, ... places of the text. The text is looked up and
 * formatted when the message is shown, in the default locale. An '&amp;' in
 * the text marks the next character as the mnemonic key; it is not shown.
 */
public class LocaleMessage
{
	/**
	 * The character that marks a mnemonic in a message text.
	 */
	public static final char MNEMONIC_MARKER = '&';

	private static final MnemonicKeyValidator s_mnemonicValidator = new SimpleMnemonicKeyValidator();

	private final String m_bundle;
	private final String m_key;
	private final Object[] m_parameters;

	/**
	 * Constructor.
	 *
	 * @param bundle The resource bundle base name.
	 * @param key The key of the message text in the bundle.
	 * @param parameters The parameters, {0} is replaced with parameters[0], and so forth.
	 */
	public LocaleMessage(String bundle, String key, Object... parameters)
	{
		m_bundle = bundle;
		m_key = key;
		m_parameters = (parameters != null) ? parameters : new Object[0];
	}

	/**
	 * Gets the localized message string in the default locale.
	 *
	 * @return The localized message string.
	 */
	@Override
	public String toString()
	{
		return getMessage(Locale.getDefault());
	}

	/**
	 * Gets the localized message string in the given locale.
	 *
	 * @param locale The locale.
	 * @return The localized message string, or "!KEY! : Not Found." when the
	 *         bundle has no text for the key.
	 */
	public String getMessage(Locale locale)
	{
		String text = getText(locale);
		int marker = findMnemonicMarker(text);
		if(marker != -1) {
			text = text.substring(0, marker) + text.substring(marker + 1);
		}
		return format(text, locale);
	}

	/**
	 * Gets the position of the mnemonic character in the localized message string.
	 *
	 * @return The index of the mnemonic character, or 0 when the text marks none.
	 */
	public int getMnemonicCharacterIndex()
	{
		Locale locale = Locale.getDefault();
		String text = getText(locale);
		int marker = findMnemonicMarker(text);
		if(marker == -1) {
			return 0;
		}
		// The index is the length of the formatted text before the marker.
		try {
			return format(text.substring(0, marker), locale).length();
		}
		catch(IllegalArgumentException exp) {
			return marker;
		}
	}

	/**
	 * Returns the unformatted text of the message, or "!KEY! : Not Found.".
	 */
	protected String getText(Locale locale)
	{
		try {
			return ResourceBundle.getBundle(m_bundle, locale).getString(m_key);
		}
		catch(MissingResourceException mre) {
			return "!" + m_key + "! : Not Found.";
		}
	}

	/**
	 * Finds the marker of a valid mnemonic character in the text.
	 *
	 * @return the index of the marker, or -1
	 */
	private static int findMnemonicMarker(String text)
	{
		int index = text.indexOf(MNEMONIC_MARKER);
		while(index != -1 && index + 1 < text.length()) {
			if(s_mnemonicValidator.isValidMnemonicKey(text.codePointAt(index + 1)) && !Character.isWhitespace(text.charAt(index + 1))) {
				return index;
			}
			index = text.indexOf(MNEMONIC_MARKER, index + 1);
		}
		return -1;
	}

	private String format(String text, Locale locale)
	{
		StringBuffer buffer = new StringBuffer();
		new MessageFormat(text, locale).format(m_parameters, buffer, null);
		return buffer.toString();
	}
}
