/*
 * Stand-in for the content server, which can't be had: its settings (port, data directory,
 * users, storage rules, collections), read from properties.
 */
package contentserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

/**
 * The settings. Names (see contentserver.properties, which holds the defaults):
 * <ul>
 * <li>{@code socketPort}: loopback port of the socket transport; 0 picks a free one</li>
 * <li>{@code dataDir}: where documents are kept; empty makes a new temporary directory</li>
 * <li>{@code user.<name>=<password>}: the users</li>
 * <li>{@code storageRules}: comma-separated names; {@code defaultStorageRule}: the one new content gets</li>
 * <li>{@code collection.<id>=<path>}: the collections</li>
 * </ul>
 * Other transports read their own names from {@link #m_properties}.
 */
public class ServerSettings
{
  /** The resource holding the default settings. */
  public static final String DEFAULTS = "/contentserver/contentserver.properties";

  /** All settings, the defaults overlaid by the given ones. */
  public final Properties m_properties = new Properties();

  public final int m_socketPort;
  public final File m_dataDir;
  public final Map<String, String> m_users = new LinkedHashMap<String, String>();
  public final List<String> m_storageRules = new ArrayList<String>();
  public final String m_defaultStorageRule;
  public final Map<String, String> m_collections = new LinkedHashMap<String, String>();

  /**
   * Reads the default settings and lays the given ones over them.
   */
  public ServerSettings(Properties given) throws IOException
  {
    try (InputStream in = ServerSettings.class.getResourceAsStream(DEFAULTS))
    {
      m_properties.load(in);
    }
    m_properties.putAll(given);
    m_socketPort = Integer.parseInt(m_properties.getProperty("socketPort", "0").trim());
    String dataDir = m_properties.getProperty("dataDir", "").trim();
    m_dataDir = dataDir.isEmpty() ? Files.createTempDirectory("contentserver").toFile() : new File(dataDir);
    for (String name : new TreeSet<String>(m_properties.stringPropertyNames()))
    {
      if (name.startsWith("user."))
      {
        m_users.put(name.substring("user.".length()), m_properties.getProperty(name));
      }
      else if (name.startsWith("collection."))
      {
        m_collections.put(name.substring("collection.".length()), m_properties.getProperty(name));
      }
    }
    for (String rule : m_properties.getProperty("storageRules", "").split(","))
    {
      if (!rule.trim().isEmpty())
      {
        m_storageRules.add(rule.trim());
      }
    }
    m_defaultStorageRule = m_properties.getProperty("defaultStorageRule", "").trim();
    if (!m_storageRules.contains(m_defaultStorageRule))
    {
      throw new IllegalArgumentException("defaultStorageRule '" + m_defaultStorageRule + "' is not among storageRules " + m_storageRules);
    }
  }

  /** Whether a user of that name has that password. */
  public boolean authenticate(String user, String password)
  {
    return user != null && password != null && password.equals(m_users.get(user));
  }

  /**
   * The user an {@code Authorization: Basic} header signs in, or null when the header is
   * missing, of another scheme, or holds a wrong user name or password.
   */
  public String basicUser(String authorization)
  {
    if (authorization == null || !authorization.startsWith("Basic "))
    {
      return null;
    }
    String[] pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
      StandardCharsets.UTF_8).split(":", 2);
    return (pair.length == 2 && authenticate(pair[0], pair[1])) ? pair[0] : null;
  }
}
