package oracle.ucm.client.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class ProgramOptionsProcessor
{

  private Map<String, String> m_options = new LinkedHashMap<String, String>();

  private static final String PROP_EXT = ".properties";

  private static final int PROP_EXT_LENGTH = PROP_EXT.length();

  private Set<String> m_restrictedOptions = new HashSet<String>();

  /**
   * Creates an empty ProgramOptions instance.
   */
  public ProgramOptionsProcessor()
  {
  }

  /**
   * Creates an ProgramOptions instance.
   *
   * @param args
   *            an array of program arguments
   */
  public ProgramOptionsProcessor(String[] args)
  {
    boolean overwriteExisting = true;
    load(args, overwriteExisting);
  }

  /**
   * Test to see if the options map contains a value associated with a key.
   *
   * @param keys
   *            keys array
   * @return true if key exists, false otherwise
   */
  public boolean containsKey(String... keys)
  {
    for (String key : m_options.keySet())
    {
      if (null != keys)
      {
        for (String k : keys)
        {
          if (key.equalsIgnoreCase(k))
          {
            return true;
          }
        }
      }
    }

    return false;
  }

  /**
   * Retrieve the value associated with a list of key options. If any option
   * value is found, then that value is returned.
   *
   * @param keys
   *            option array
   * @return the option value; null if not found
   */
  public String get(String... keys)
  {
    if (null != keys)
    {
      for (String key : keys)
      {
        if (null != key)
        {
          String value = m_options.get(key.toUpperCase());
          if (null != value)
          {
            return value;
          }
        }
      }
    }

    return null;
  }

  /**
   * Set the key and value in this options instance.
   *
   * @param key
   *            it's case insensitive
   * @param value
   *            a value; if value is null, "" will be saved
   */
  public String put(String key, String value)
  {
    if (null != key)
    {
      return m_options.put(key.toUpperCase(), (value == null) ? "" : value);
    }
    else
    {
      throw new IllegalArgumentException("key is null.");
    }
  }

  /**
   * Remove the option for the given key, if there was one.
   *
   * @param key
   * @return the previously associated value, or null if none.
   */
  public String remove(String key)
  {
    if (null != key)
      return m_options.remove(key.toUpperCase());

    throw new IllegalArgumentException("key is null.");
  }

  /**
   * Get a set of keys for all options defined in this options instance.
   *
   * @return the set of program options keys.
   */
  public Set<String> getKeys()
  {
    return new HashSet<String>(m_options.keySet());
  }
  
  /**
   *  Generate a string describing the items in this options that may be logged or displayed.
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (String key : m_options.keySet())
    {
      if (m_restrictedOptions.contains(key))
        continue;
      sb.append((sb.length() > 0) ? "\n" : "");
      String value = "PASSWORD".equals(key) ? "*" : m_options.get(key);
      sb.append(key).append("=").append(value);
    }
    return sb.toString();
  }

  /**
   * Save the program arguments into this options instance. The argument pairs
   * are separated by a '='. An argument key may be preceeded by one or two
   * hyphens '-'. That is, keys "-foo", and "--bar" are equivalent to keys
   * "foo", and "bar". If a key is identical to an existing key then
   * overwriteExisting controls where the new value will replace the existing
   * value.
   *
   * @param args
   *            args array
   * @param overwriteExisting
   *            flag for overwrite
   */
  public void load(final String[] args, final boolean overwriteExisting)
  {
    if (null != args)
    {
      for (int i = 0; i < args.length; i++)
      {
        String key = args[i];
        String value = "";

        if (null != key)
        {
          // try to extract value and key remainder.
          int equalsPosition = -1;

          if ((equalsPosition = key.indexOf("=")) > 0)
          {
            value = key.substring(equalsPosition + 1);
            key = key.substring(0, equalsPosition);
          }
          
          String processedKey = null;
          // hanlde any leading hyphen
          key = key.trim();

          if (key.startsWith("--") && (key.length() > 2))
          {
            processedKey = key.substring(2);
          }
          else if (key.startsWith("-") && (key.length() > 1))
          {
            processedKey = key.substring(1);
          }
          else if (key.length() > 0)
          {
            processedKey = key;
          }
          if (processedKey != null)
          {
            processedKey = processedKey.toUpperCase();
            if (!m_restrictedOptions.contains(processedKey) && (!containsKey(processedKey) || overwriteExisting))
              m_options.put(processedKey, value);
          }
        }
      }
    }
  }

  /**
   * Save all the options in a Properties instance into this options instance. If
   * a key is identical to an existing key then overwriteExisting controls where
   * the new value will replace the existing value.
   *
   * @param properties
   *            options properties
   * @param overwriteExisting
   *            flag for overwrite
   */
  public void load(final Properties properties, final boolean overwriteExisting)
  {
    if (null != properties)
    {
      for (String key : properties.stringPropertyNames())
      {
        if (null != key && key.length() > 0)
        {
          String value = properties.getProperty(key);
          key = key.toUpperCase();
          if (!m_restrictedOptions.contains(key) && (!containsKey(key) || overwriteExisting))
          {
            m_options.put(key, (value == null) ? "" : value);
          }
        }
      }
    }
    else
    {
      throw new IllegalArgumentException("Properties is null.");
    }
  }

  /**
   * Load the options in a input stream into this options instance.
   * @param in
   *            options Input stream
   * @param overwriteExisting
   *            flag for overwrite
   */

  public void load(final InputStream in,  final boolean overwriteExisting)
  {
    if (null != in)
    {
      try
      {
       Properties properties = new Properties();
        properties.load(in);
        load(properties, overwriteExisting);
      }
      catch (IOException e)
      {
        throw new IllegalStateException("Error reading properties from stream." , e);
      }
      finally
      {
        if(null != in )
        {
          try
        {
          in.close();
        }
        catch (IOException ignore)
        {
        }
      }
      }
    }
    else
    {
      throw new IllegalArgumentException("InputStream is null.");
    }
  }

  /**
   * Load the options from a Properties file into this options instance.
   * @param file
   *            options propsFile
   * @param overwriteExisting
   *            flag for overwrite
   */
  public void load(File file, boolean overwriteExisting)
  {
    if (null != file)
    {
      if(file.exists() && file.isFile() && file.canRead())
      {
        try {
          load( new FileInputStream(file), overwriteExisting);
        } catch (FileNotFoundException e) {
          throw new IllegalArgumentException("file '" + file + "' was not found.", e);
        }
      }
      else
      {
        throw new IllegalArgumentException("file '" + file + "' cannot be read.");
      }
    }
    else
    {
      throw new IllegalArgumentException("File is null.");
    }
  }

  /**
   * Load the options from a Properties resource into this options instance.
   * @param resource
   *            options propsResource
   * @param overwriteExisting
   *            flag for overwrite
   */

 public void load(String resource,final boolean overwriteExisting)
  {
    String processedResource;
    if (null != resource)
    {
      processedResource= resource;
      
      if( processedResource.endsWith(PROP_EXT))
      {
      processedResource = processedResource.substring(0, resource.length()-PROP_EXT_LENGTH );
      }
        
       processedResource = processedResource.replace('.', '/' );
       if( processedResource.startsWith( "/"))
         processedResource = processedResource.substring(1);
       processedResource = processedResource + PROP_EXT;
      
      @SuppressWarnings("unchecked") 
      Class cls = this.getClass();
      ClassLoader loader = cls.getClassLoader();
      
      InputStream in = loader.getResourceAsStream(processedResource);
      
      if(null == in)
      {
        throw new IllegalArgumentException("Resource could not be loaded '" + processedResource + "' (originally specified as '" + resource + "')");
      }
      else
      {
        load(in, overwriteExisting);
      }
    }
    else
    {
    throw new IllegalArgumentException("Resource is null.");
    }
                
  }

  public void setRestrictedOptions(Set<String> options)
  {
    m_restrictedOptions = options;
  }
  
  protected Set<String> getRestrictedOptions()
  {
    return m_restrictedOptions;
  }
  
  protected Map<String, String> getOptionsMap()
  {
    return m_options;
  }

  public static Object idcVersionInfo(Object arg)
  {
    return "releaseInfo=7.3.4.184,svnRevision=101580,svnURL=svn://svn.builds.example/svn/idc/products/cs/branches/11g-11.1.1.7.0-release/integrations/FAProv,relengHostname=releng2.builds.example,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,relengDate=121128T105052,releaseRevision=$Rev: 101442 $";
  }
}
