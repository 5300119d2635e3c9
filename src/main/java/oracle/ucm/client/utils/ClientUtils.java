package oracle.ucm.client.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.ucm.client.i18n.ClientMessages;

public class ClientUtils
{
  /**
   * Reads a password in from the file specified in the option passwordFile.
   * 
   * @param passwordFile
   *          file containing the password
   * @return password read from file
   * @throws IllegalArgumentException
   *           if passwordFile is null or whitespace
   * @throws IllegalStateException
   *           if error occurs trying to read password from supplied 'passwordFile'
   */
  public static String readPasswordFromFile(final String passwordFile)
  {
    BufferedReader br = null;
    String file = getStringIfPostTrimNonEmpty(passwordFile);
    if (null == file)
      throw new IllegalArgumentException("passwordFile value invalid '" + passwordFile + "'");

    try
    {
      br = new BufferedReader(new FileReader(file));
      return br.readLine();
    }
    catch (IOException e)
    {
      throw new IllegalStateException(ClientMessages.ucmclient_password_file_read_error(passwordFile)
          .toExceptionString(),e);
    }
    finally
    {
      if (null != br)
      {
        try
        {
          br.close();
        }
        catch (IOException ignore)
        {
        }
      }
    }
  }

  /**
   * Utility method to assist with flexible file reads
   * @param inputFile
   *          file to read
   * @return validly accessible file instance 
   */
  public static File getReadableFile(String inputFile)
  {
    final File file;
    inputFile = getStringIfPostTrimNonEmpty(inputFile);
    if (null == inputFile)
    {
      throw new IllegalArgumentException("'inputFile' " + "'" + inputFile + "' "
          + "is null/invalid.");
    }

    file = new File(inputFile);
    if (!file.exists() || !file.isFile() || !file.canRead())
    {
      throw new IllegalStateException(ClientMessages.ucmclient_file_read_error(inputFile).toExceptionString());
    }
    return file;
  }

  /**
   * Utility method to assist with flexible file writes
   * @param outputFile
   *          file to write
   * @return validly writeable file instance 
   */
  public static File getWriteableFile(String outputFile)
  {
    File file;
    outputFile = getStringIfPostTrimNonEmpty(outputFile);
    if (null == outputFile)
    {
      throw new IllegalArgumentException("'outputFile' " + "'" + outputFile + "' "
          + "is null/invalid.");
    }
    file = new File(outputFile);
    if (file.exists() && (!file.isFile() || !file.canWrite()))
    {
      throw new IllegalStateException(ClientMessages.ucmclient_file_write_error(outputFile).toExceptionString());
    }
    return file;

  }

  /**
   * Check if String is not null and post-trim has characters in it.
   * @param string 
   *          String to check
   * @return boolean value for nonEmptyPostTrim().
   */
  public static boolean nonEmptyPostTrim(String string)
  {
    return (null != string) && (string.trim().length() > 0);
  }

  /**
   * Return the string post trim so long as it is not null and has characters 
   * after the trim.  Otherwise return null.
   * @param string
   */
  public static String getStringIfPostTrimNonEmpty(String string)
  {
    return nonEmptyPostTrim(string) ? string.trim() : null;
  }

  /**
   * Return the boolean value as determined by: {@link Boolean#valueOf(java.lang.String)}
   * on the trimmed string.
   * <p>If the trimmed string <code>{@link String#length()} == 0</code> then
   * the method returns <code>false</code>.</p>
   *
   * @param string
   *          the string for which to retrieve the boolean value
   * @return
   *        If the trimmed string <code>{@link String#length()} == 0</code>
   *        then the method returns <code>false</code>; otherwise the boolean
   *        value of the trimmed string is returned.
   */
  public static boolean getTrimmedStringBooleanValue(String string)
  {
    return nonEmptyPostTrim(string) ? Boolean.valueOf(string.trim()) : false;
  }

  /**
   * Gets boolean value subject to defaults, passed in, if the given string is {@code
   * null} or the trimmed version of the string is empty.
   * @param string
   * @param ifNullDefault
   * @param ifTrimEmptyDefault
   * @return if the string is not null and trimmed not empty then boolean value
   * of string is returned, else appropriate default based on rule return.
   */
  public static boolean getBooleanValue(String string, boolean ifNullDefault, boolean ifTrimEmptyDefault)
  {
    boolean result = ifNullDefault;
    if (string != null)
    {
      string = string.trim();
      result = (string.length() == 0) ? ifTrimEmptyDefault : Boolean.valueOf(string);
    }
    return result;
  }

  /**
   * Return a hexadecimal format from an array of bytes.
   *
   * @param hash
   * @return String with hash's bytes represented in hexadecimal
   */
  public static String asHex(byte[] hash)
  {
    StringBuilder buf = new StringBuilder(hash.length * 2);
    for (int i = 0; i < hash.length; i++)
    {
      if (((int) hash[i] & 0xff) < 0x10)
      {
        buf.append("0");
      }

      buf.append(byteToHex(hash[i]));
    }
    return buf.toString().toUpperCase();
  }

  public static String byteToHex(byte b)
  {
    return Integer.toHexString(b & 0xFF);
  }

  /**
   * @see {@link #getIntValue(java.lang.String, int, boolean)}.
   * @param string
   * @param defaultIntValue
   * @return {@link #getIntValue(java.lang.String, int, boolean)}.
   */
  public static int getIntValue(final String string, final int defaultIntValue)
  {
    return getIntValue(string, defaultIntValue, false);
  }

  /**
   * Retrieves the int value of the given string if it is a valid integer value.
   * If the input string is {@code null} or trims to be empty of if an exc
   * {@link NumberFormatException} the {@code defaultIntValue} is returned.
   * @param string
   * @param defaultIntValue
   * @param throwIfNFE T/F if true a NumberFormatException from parsing is rethrown
   * @return the string has valid int value then it is returned.  Otherwise
   * either the input default provided or throws exc {@link NumberFormatException}
   * based on throwNFE input or errors during exc.
   */
  public static int getIntValue(final String string, final int defaultIntValue, final boolean throwIfNFE)
  {
    String input = string;
    int result = defaultIntValue;
    input = getStringIfPostTrimNonEmpty(input);
    if (null != input)
    {
      try
      {
        result = Integer.parseInt(input);
      }
      catch (final NumberFormatException nfe)
      {
        if (throwIfNFE)
          throw nfe;
      }
    }
    return result;
  }

  /**
   * @see {@link #getPositiveIntValue(java.lang.String, int, boolean) }.
   * @param string
   * @param defaultIntValue
   * @return the positive int value of string based on rules of defaultIntValue
   */
  public static int getPositiveIntValue(final String string, final int defaultIntValue)
  {
    final int value = getIntValue(string, defaultIntValue);
    return (value > 0) ? value : defaultIntValue;
  }

  /**
   * @see {@link #getIntValue(java.lang.String, int, boolean) }.
   * @param string
   * @param defaultIntValue
   * @param throwIfNFE
   * @return the positive int value of string based on rules of defaultIntValue
   */
  public static int getPositiveIntValue(final String string, final int defaultIntValue, final boolean throwIfNFE)
  {
    final int value = getIntValue(string, defaultIntValue, throwIfNFE);
    return (value > 0) ? value : defaultIntValue;
  }

  /**
   * Utility method for reading/discarding all content in the supplied InputStream.  
   * @param in
   *          input stream to read
   */
  public static void streamDrain(final InputStream in)
  {
    if (null != in)
    {
      try
      {
        for (int n = in.read(); n >= 0; n = in.read())
        {
          in.skip(65536);
        }
      }
      catch (final IOException ignore)
      {
      }
    }
  }

  /**
   * Utility method to close input stream allowing for inputs of null.
   *
   * @param in
   *                 input stream to close
   */
  public static void streamClose(final InputStream in)
  {
    if (null != in)
    {
      try
      {
        in.close();
      }
      catch (final IOException ignore)
      {
      }
    }
  }

  /**
   * Utility method to close output stream allowing for inputs of null.
   *
   * @param out
   *                 output stream to close
   */
  public static void streamClose(final OutputStream out)
  {
    if (null != out)
    {
      try
      {
        out.flush();
      }
      catch (final IOException ignore)
      {
      }
    }
    if (null != out)
    {
      try
      {
        out.close();
      }
      catch (final IOException ignore)
      {
      }
    }
  }

  public static String transformAccount(String account)
  {
    account = getStringIfPostTrimNonEmpty(account);
    if (null == account)
    {
      throw new IllegalArgumentException("'account' " + "'" + account + "' " + "is null/invalid.");
    }

    // transform account name
    String transformedAccount = Pattern.compile("^/*(.*?)\\$*/*\\$*$").matcher(account)
        .replaceFirst("$1\\$");

    // fix slashes
    transformedAccount = Pattern.compile("\\$*//*").matcher(transformedAccount).replaceAll("\\$/");
    return transformedAccount;
  }

  /**
   * Processes an option value: trims it if asked, and treats an empty result
   * as absent unless empty values are valid.
   * @param string
   *          the value, may be null
   * @param trimValue
   *          T/F whether the value is trimmed
   * @param emptyValid
   *          T/F whether an empty value is returned rather than null
   * @return the processed value, or null when the value is null, or empty and not valid
   */
  public static String getStringProcessed(String string, boolean trimValue, boolean emptyValid)
  {
    if (null == string)
      return null;
    String value = trimValue ? string.trim() : string;
    return (value.length() == 0 && !emptyValid) ? null : value;
  }

  /**
   * Reads the revision number out of the version information of a class,
   * the N of its "$Rev: N $" entry.
   * @param versionInfo
   *          the result of a class's idcVersionInfo
   * @return the revision number, or null if there is none
   */
  public static String getRevision(Object versionInfo)
  {
    if (null == versionInfo)
      return null;
    Matcher matcher = Pattern.compile("\\$Rev:\\s*(\\d+)\\s*\\$").matcher(versionInfo.toString());
    return matcher.find() ? matcher.group(1) : null;
  }

  /**
   * Pads a value on the left with spaces to the given size, so that it is right aligned.
   * A null value counts as empty; a longer value is returned whole.
   * @param string
   *          the value
   * @param size
   *          the width to fill
   * @return the padded value
   */
  public static String leftPad(String string, int size)
  {
    String value = (null == string) ? "" : string;
    return padding(size - value.length()) + value;
  }

  /**
   * Pads a value on the right with spaces to the given size, so that it is left aligned.
   * A null value counts as empty; a longer value is returned whole.
   * @param string
   *          the value
   * @param size
   *          the width to fill
   * @return the padded value
   */
  public static String rightPad(String string, int size)
  {
    String value = (null == string) ? "" : string;
    return value + padding(size - value.length());
  }

  private static String padding(int count)
  {
    return (count > 0) ? " ".repeat(count) : "";
  }

  /**
   * Width of an output column; the subclass says on which side it is padded.
   */
  public abstract static class Pad
  {
    private final int m_size;

    protected Pad(int size)
    {
      m_size = size;
    }

    public int getSize()
    {
      return m_size;
    }
  }

  /**
   * Column padded on the left (right aligned), see {@link ClientUtils#leftPad(String, int)}.
   */
  public static class Leftpad extends Pad
  {
    public Leftpad(int size)
    {
      super(size);
    }
  }

  /**
   * Column padded on the right (left aligned), see {@link ClientUtils#rightPad(String, int)}.
   */
  public static class Rightpad extends Pad
  {
    public Rightpad(int size)
    {
      super(size);
    }
  }

  /**
   * Left padded column with its own heading in place of the field name.
   */
  public static class LeftpadPlus extends Leftpad
  {
    private final String m_header;

    public LeftpadPlus(int size, String header)
    {
      super(size);
      m_header = header;
    }

    public String getHeader()
    {
      return m_header;
    }
  }

  /**
   * Right padded column with its own heading in place of the field name.
   */
  public static class RightpadPlus extends Rightpad
  {
    private final String m_header;

    public RightpadPlus(int size, String header)
    {
      super(size);
      m_header = header;
    }

    public String getHeader()
    {
      return m_header;
    }
  }

  public static Object idcVersionInfo(Object arg)
  {
    return "releaseInfo=7.3.4.184,svnRevision=101580,svnURL=svn://svn.builds.example/svn/idc/products/cs/branches/11g-11.1.1.7.0-release/integrations/FAProv,relengHostname=releng2.builds.example,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,relengDate=121128T105052,releaseRevision=$Rev: 101442 $";
  }
}
