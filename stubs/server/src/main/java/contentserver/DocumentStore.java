/*
 * Stand-in for the content server, which can't be had: its repository of document revisions,
 * kept as plain files in the data directory so that a restart keeps them.
 */
package contentserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The revisions by dID. Each revision is {@code <dID>.hda} (its metadata as HDA local data),
 * {@code <dID>.primary} and, when it has one, {@code <dID>.alternate}.
 */
public class DocumentStore
{
  /** The directory holding the files. */
  private final File m_dir;

  /** The metadata of every revision by dID. */
  private final TreeMap<Integer, Map<String, String>> m_revisions = new TreeMap<Integer, Map<String, String>>();

  /**
   * Opens the store, loading the revisions the directory already holds.
   */
  public DocumentStore(File dir) throws IOException
  {
    m_dir = dir;
    Files.createDirectories(dir.toPath());
    File[] files = dir.listFiles((d, name) -> name.endsWith(".hda"));
    for (File file : files)
    {
      Hda hda = Hda.read(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
      m_revisions.put(Integer.valueOf(hda.m_local.get("dID")), hda.m_local);
    }
  }

  /** The dID the next revision gets. */
  public synchronized int nextId()
  {
    return m_revisions.isEmpty() ? 1 : m_revisions.lastKey() + 1;
  }

  /** A revision's metadata by dID, or null. */
  public synchronized Map<String, String> get(int dID)
  {
    return m_revisions.get(dID);
  }

  /** The revisions of a content item (dDocName, any case), earliest first. */
  public synchronized List<Map<String, String>> revisionsOf(String dDocName)
  {
    List<Map<String, String>> revisions = new ArrayList<Map<String, String>>();
    for (Map<String, String> meta : m_revisions.values())
    {
      if (meta.get("dDocName").equalsIgnoreCase(dDocName))
      {
        revisions.add(meta);
      }
    }
    return revisions;
  }

  /** The latest revision of a content item, or null. */
  public synchronized Map<String, String> latest(String dDocName)
  {
    List<Map<String, String>> revisions = revisionsOf(dDocName);
    return revisions.isEmpty() ? null : revisions.get(revisions.size() - 1);
  }

  /** Every revision (latestOnly false), or the latest revision of each content item. */
  public synchronized List<Map<String, String>> list(boolean latestOnly)
  {
    Map<String, Map<String, String>> byName = new LinkedHashMap<String, Map<String, String>>();
    List<Map<String, String>> all = new ArrayList<Map<String, String>>();
    for (Map<String, String> meta : m_revisions.values())
    {
      all.add(meta);
      byName.put(meta.get("dDocName").toUpperCase(Locale.ROOT), meta);
    }
    return latestOnly ? new ArrayList<Map<String, String>>(byName.values()) : all;
  }

  /** Adds a revision: its files first, then its metadata. */
  public synchronized void add(Map<String, String> meta, byte[] primary, byte[] alternate) throws IOException
  {
    String dID = meta.get("dID");
    Files.write(new File(m_dir, dID + ".primary").toPath(), primary);
    if (alternate != null)
    {
      Files.write(new File(m_dir, dID + ".alternate").toPath(), alternate);
    }
    update(meta);
  }

  /** Stores a revision's (changed) metadata. */
  public synchronized void update(Map<String, String> meta) throws IOException
  {
    Hda hda = new Hda();
    hda.m_local.putAll(meta);
    Files.write(new File(m_dir, meta.get("dID") + ".hda").toPath(), hda.write().getBytes(StandardCharsets.UTF_8));
    m_revisions.put(Integer.valueOf(meta.get("dID")), meta);
  }

  /** A revision's primary or alternate bytes, or null when it has no such file. */
  public byte[] read(int dID, boolean alternate) throws IOException
  {
    File file = new File(m_dir, dID + (alternate ? ".alternate" : ".primary"));
    return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
  }
}
