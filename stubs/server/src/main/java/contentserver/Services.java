/*
 * Stand-in for the content server, which can't be had: the services the tools call, answered
 * from the documents it keeps. Every transport (socket, HTTP, web services) calls handle().
 */
package contentserver;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * The shared request handling: one {@link Request} in, one {@link Reply} out. A reply binder
 * holds the request's local data plus what the service answers; an error is a binder with a
 * negative StatusCode and its StatusMessage.
 */
public class Services
{
  /** Status code of an error without a more precise one. */
  public static final int ERROR = -1;

  /** Status code of a missing content item, revision, file or collection. */
  public static final int NOT_FOUND = -16;

  /** Status code of a check-out of a content item that is checked out already. */
  public static final int CHECKED_OUT = -22;

  /** The search engine name that searches every revision rather than the latest ones. */
  public static final String ALL_DOCS_ENGINE = "DATABASE.METADATA.ALLDOCS";

  /** Metadata fields the server computes, which a request does not set. */
  private static final Set<String> COMPUTED = new HashSet<String>(Arrays.asList(
    "dID", "dDocName", "dRevisionID", "dDocAuthor", "dDocCreator", "dDocLastModifier",
    "dDocCreatedDate", "dDocLastModifiedDate", "dInDate", "dOriginalName", "dExtension", "dFormat",
    "dFileSize", "VaultFileSize", "dAlternateOriginalName", "dIsCheckedOut", "dCheckoutUser"));

  /** The fields a search result set opens with, in this order; any others follow by name. */
  private static final List<String> RESULT_FIELDS = Arrays.asList(
    "dID", "dDocName", "dDocTitle", "dDocType", "dRevisionID", "dSecurityGroup", "dDocAccount",
    "dDocAuthor", "dDocCreator", "dDocLastModifier", "dDocCreatedDate", "dDocLastModifiedDate",
    "dInDate", "dOriginalName", "dExtension", "dFormat", "dFileSize", "VaultFileSize",
    "xStorageRule", "xComments", "xCollectionID", "dIsCheckedOut", "dCheckoutUser");

  private final ServerSettings m_settings;
  private final DocumentStore m_store;

  /**
   * An error a service answers: its status code and message.
   */
  static class ServiceError extends Exception
  {
    final int m_code;

    ServiceError(int code, String message)
    {
      super(message);
      m_code = code;
    }
  }

  public Services(ServerSettings settings, DocumentStore store)
  {
    m_settings = settings;
    m_store = store;
  }

  /**
   * Answers one request; never throws: a failure is an error binder.
   */
  public Reply handle(Request request)
  {
    Hda reply = new Hda();
    reply.m_local.putAll(request.m_binder.m_local);
    String service = request.getService();
    try
    {
      if (service == null || service.isEmpty())
      {
        throw new ServiceError(ERROR, "The request names no service (IdcService).");
      }
      synchronized (m_store)
      {
        switch (service)
        {
          case "PING_SERVER":
            reply.m_local.put("dUser", request.m_user);
            return ok(reply, "You are logged in as '" + request.m_user + "'.");
          case "LOGOUT":
            return ok(reply, "User '" + request.m_user + "' is logged out.");
          case "CHECKOUT_BY_NAME":
            return checkout(request, reply);
          case "CHECKIN_UNIVERSAL":
            return checkin(request, reply);
          case "GET_FILE":
            return getFile(request);
          case "GET_SEARCH_RESULTS":
            return search(request, reply);
          case "COLLECTION_GET_COLLECTION":
            return collection(request, reply);
          case "FS_GET_STORAGE_RULE":
            return storageRules(request, reply);
          case "UPDATE_DOCINFO":
            return updateDocInfo(request, reply);
          default:
            throw new ServiceError(ERROR, "Unable to find service '" + service + "'.");
        }
      }
    }
    catch (ServiceError e)
    {
      return error(reply, e.m_code, e.getMessage());
    }
    catch (IllegalArgumentException e)
    {
      return error(reply, ERROR, e.getMessage());
    }
    catch (IOException | RuntimeException e)
    {
      return error(reply, ERROR, "Unable to execute service " + service + ": " + e);
    }
  }

  /** CHECKOUT_BY_NAME: checks the latest revision of dDocName out to the caller. */
  private Reply checkout(Request request, Hda reply) throws ServiceError, IOException
  {
    String dDocName = required(request, "dDocName");
    Map<String, String> latest = m_store.latest(dDocName);
    if (latest == null)
    {
      throw new ServiceError(NOT_FOUND, "Content item '" + dDocName + "' does not exist.");
    }
    if ("1".equals(latest.get("dIsCheckedOut")))
    {
      throw new ServiceError(CHECKED_OUT, "Content item '" + latest.get("dDocName")
        + "' is already checked out by '" + latest.get("dCheckoutUser") + "'.");
    }
    Map<String, String> meta = new LinkedHashMap<String, String>(latest);
    meta.put("dIsCheckedOut", "1");
    meta.put("dCheckoutUser", request.m_user);
    m_store.update(meta);
    reply.m_local.putAll(meta);
    return ok(reply, "Content item '" + meta.get("dDocName") + "' is checked out.");
  }

  /**
   * CHECKIN_UNIVERSAL: new content, or a new revision of a content item that the caller has
   * checked out.
   */
  private Reply checkin(Request request, Hda reply) throws ServiceError, IOException
  {
    Map<String, String> local = request.m_binder.m_local;
    Multipart.Part primary = request.m_files.get("primaryFile");
    if (primary == null)
    {
      throw new ServiceError(ERROR, "No primary file (primaryFile) was sent.");
    }
    Multipart.Part alternate = request.m_files.get("alternateFile");
    String dDocName = local.get("dDocName");
    int dID = m_store.nextId();
    String now = QueryEvaluator.DATE_FORMAT.format(LocalDateTime.now());
    Map<String, String> previous = dDocName == null || dDocName.isEmpty() ? null : m_store.latest(dDocName);
    Map<String, String> meta = new LinkedHashMap<String, String>();
    if (previous != null)
    {
      if (!"1".equals(previous.get("dIsCheckedOut")) || !request.m_user.equalsIgnoreCase(previous.get("dCheckoutUser")))
      {
        throw new ServiceError(ERROR, "Content item '" + previous.get("dDocName")
          + "' exists and is not checked out by '" + request.m_user + "'.");
      }
      // a new revision keeps the metadata that the request does not give
      meta.putAll(previous);
      meta.put("dRevisionID", String.valueOf(Integer.parseInt(previous.get("dRevisionID")) + 1));
      meta.remove("dAlternateOriginalName");
    }
    else
    {
      meta.put("dDocName", dDocName == null || dDocName.isEmpty() ? String.format("DOC%06d", dID) : dDocName);
      meta.put("dRevisionID", "1");
      meta.put("dDocCreator", request.m_user);
      meta.put("dDocCreatedDate", now);
      meta.put("xStorageRule", m_settings.m_defaultStorageRule);
      meta.put("xComments", "");
      meta.put("xCollectionID", "0");
      meta.put("dDocAccount", "");
    }
    putMetadata(local, meta);
    for (String field : new String[] {"dDocTitle", "dDocType", "dSecurityGroup"})
    {
      if (meta.get(field) == null || meta.get(field).trim().isEmpty())
      {
        throw new ServiceError(ERROR, "The check-in needs a value for " + field + ".");
      }
    }
    String name = baseName(primary.m_fileName);
    int dot = name.lastIndexOf('.');
    meta.put("dID", String.valueOf(dID));
    meta.put("dDocAuthor", request.m_user);
    meta.put("dDocLastModifier", request.m_user);
    meta.put("dDocLastModifiedDate", now);
    meta.put("dInDate", now);
    meta.put("dOriginalName", name);
    meta.put("dExtension", dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT));
    meta.put("dFormat", primary.m_contentType == null ? "application/octet-stream" : primary.m_contentType);
    meta.put("dFileSize", String.valueOf(primary.m_data.length));
    meta.put("VaultFileSize", String.valueOf(primary.m_data.length));
    if (alternate != null)
    {
      meta.put("dAlternateOriginalName", baseName(alternate.m_fileName));
    }
    meta.put("dIsCheckedOut", "0");
    meta.put("dCheckoutUser", "");
    m_store.add(meta, primary.m_data, alternate == null ? null : alternate.m_data);
    if (previous != null)
    {
      Map<String, String> released = new LinkedHashMap<String, String>(previous);
      released.put("dIsCheckedOut", "0");
      released.put("dCheckoutUser", "");
      m_store.update(released);
    }
    reply.m_local.putAll(meta);
    return ok(reply, "Successfully checked in content item '" + meta.get("dDocName") + "'.");
  }

  /**
   * GET_FILE: the primary or alternate file of a revision chosen by dID, or by dDocName and
   * RevisionSelectionMethod (Latest, Earliest).
   */
  private Reply getFile(Request request) throws ServiceError, IOException
  {
    Map<String, String> local = request.m_binder.m_local;
    Map<String, String> meta;
    if (local.get("dID") != null && !local.get("dID").isEmpty())
    {
      meta = revision(local.get("dID"));
    }
    else
    {
      String dDocName = required(request, "dDocName");
      List<Map<String, String>> revisions = m_store.revisionsOf(dDocName);
      if (revisions.isEmpty())
      {
        throw new ServiceError(NOT_FOUND, "Content item '" + dDocName + "' does not exist.");
      }
      String method = local.get("RevisionSelectionMethod");
      if (method == null || method.isEmpty() || method.equalsIgnoreCase("Latest"))
      {
        meta = revisions.get(revisions.size() - 1);
      }
      else if (method.equalsIgnoreCase("Earliest"))
      {
        meta = revisions.get(0);
      }
      else
      {
        throw new ServiceError(ERROR, "Revision selection method '" + method + "' is not supported with dDocName.");
      }
    }
    String rendition = local.get("Rendition");
    boolean alternate;
    if (rendition == null || rendition.isEmpty() || rendition.equalsIgnoreCase("primary"))
    {
      alternate = false;
    }
    else if (rendition.equalsIgnoreCase("alternate"))
    {
      alternate = true;
    }
    else
    {
      throw new ServiceError(ERROR, "Rendition '" + rendition + "' is not supported (primary, alternate).");
    }
    int dID = Integer.parseInt(meta.get("dID"));
    byte[] data = m_store.read(dID, alternate);
    if (data == null)
    {
      throw new ServiceError(NOT_FOUND, "Revision " + dID + " of '" + meta.get("dDocName") + "' has no "
        + (alternate ? "alternate" : "primary") + " file.");
    }
    return new Reply(data, meta.get(alternate ? "dAlternateOriginalName" : "dOriginalName"));
  }

  /**
   * GET_SEARCH_RESULTS: the revisions QueryText matches, sorted and paged, as result set
   * SearchResults.
   */
  private Reply search(Request request, Hda reply) throws ServiceError
  {
    Map<String, String> local = request.m_binder.m_local;
    String format = local.get("SearchQueryFormat");
    if (format != null && !format.isEmpty() && !format.equalsIgnoreCase("UNIVERSAL"))
    {
      throw new ServiceError(ERROR, "Search query format '" + format + "' is not supported (UNIVERSAL).");
    }
    Predicate<Map<String, String>> query = QueryEvaluator.parse(local.get("QueryText"));
    List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
    for (Map<String, String> meta : m_store.list(!ALL_DOCS_ENGINE.equalsIgnoreCase(local.get("SearchEngineName"))))
    {
      if (query.test(meta))
      {
        rows.add(meta);
      }
    }
    rows.sort(sortOrder(local));

    int startRow = number(local, "StartRow", 1);
    int resultCount = number(local, "ResultCount", 25);
    int endRow = number(local, "EndRow", startRow + resultCount - 1);
    List<Map<String, String>> page = rows.subList(Math.min(startRow - 1, rows.size()), Math.min(Math.max(endRow, startRow - 1), rows.size()));

    Set<String> extra = new TreeSet<String>();
    for (Map<String, String> meta : page)
    {
      extra.addAll(meta.keySet());
    }
    extra.removeAll(RESULT_FIELDS);
    List<String> fields = new ArrayList<String>(RESULT_FIELDS);
    fields.addAll(extra);
    Hda.ResultSet results = new Hda.ResultSet(fields);
    for (Map<String, String> meta : page)
    {
      results.addRow(meta);
    }
    reply.m_resultSets.put("SearchResults", results);
    reply.m_local.put("TotalRows", String.valueOf(rows.size()));
    reply.m_local.put("StartRow", String.valueOf(startRow));
    reply.m_local.put("EndRow", String.valueOf(startRow + page.size() - 1));
    return ok(reply, "Found " + rows.size() + " revisions; answered " + page.size() + " from row " + startRow + ".");
  }

  /** The order of SortSpec ({@code field [ASC|DESC], ...}), or SortField and SortOrder, else dID ascending. */
  private static Comparator<Map<String, String>> sortOrder(Map<String, String> local) throws ServiceError
  {
    String spec = local.get("SortSpec");
    if (spec == null || spec.trim().isEmpty())
    {
      String field = local.get("SortField");
      spec = field == null || field.trim().isEmpty() ? "dID ASC"
        : field + " " + (local.get("SortOrder") == null ? "ASC" : local.get("SortOrder"));
    }
    Comparator<Map<String, String>> order = null;
    for (String item : spec.split(","))
    {
      String[] words = item.trim().split("\\s+");
      if (words.length > 2 || words[0].isEmpty())
      {
        throw new ServiceError(ERROR, "Bad sort specification '" + spec + "'.");
      }
      String direction = words.length == 2 ? words[1] : "ASC";
      if (!direction.equalsIgnoreCase("ASC") && !direction.equalsIgnoreCase("DESC"))
      {
        throw new ServiceError(ERROR, "Bad sort order '" + direction + "' (ASC, DESC).");
      }
      String field = words[0];
      Comparator<Map<String, String>> next = (a, b) -> QueryEvaluator.compare(field,
        a.getOrDefault(field, ""), b.getOrDefault(field, ""));
      next = direction.equalsIgnoreCase("DESC") ? next.reversed() : next;
      order = order == null ? next : order.thenComparing(next);
    }
    return order;
  }

  /** COLLECTION_GET_COLLECTION: the collection at dCollectionPath (or of dCollectionID). */
  private Reply collection(Request request, Hda reply) throws ServiceError
  {
    Map<String, String> local = request.m_binder.m_local;
    boolean byPath = Boolean.parseBoolean(local.get("hasCollectionPath"));
    String key = byPath ? required(request, "dCollectionPath") : required(request, "dCollectionID");
    for (Map.Entry<String, String> entry : m_settings.m_collections.entrySet())
    {
      if (byPath ? entry.getValue().equals(key) : entry.getKey().equals(key))
      {
        String path = entry.getValue();
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("dCollectionID", entry.getKey());
        row.put("dCollectionPath", path);
        row.put("dCollectionName", path.substring(path.lastIndexOf('/') + 1));
        Hda.ResultSet rs = new Hda.ResultSet(new ArrayList<String>(row.keySet()));
        rs.addRow(row);
        reply.m_resultSets.put("COLLECTION", rs);
        reply.m_local.put("dCollectionID", entry.getKey());
        return ok(reply, "Collection '" + path + "' found.");
      }
    }
    throw new ServiceError(NOT_FOUND, "Collection '" + key + "' does not exist.");
  }

  /** FS_GET_STORAGE_RULE: the storage rules, as result set StorageRules. */
  private Reply storageRules(Request request, Hda reply)
  {
    Hda.ResultSet rs = new Hda.ResultSet(Arrays.asList("StorageRule", "IsDefault"));
    for (String rule : m_settings.m_storageRules)
    {
      rs.m_rows.add(Arrays.asList(rule, String.valueOf(rule.equals(m_settings.m_defaultStorageRule))));
    }
    reply.m_resultSets.put("StorageRules", rs);
    return ok(reply, m_settings.m_storageRules.size() + " storage rules.");
  }

  /** UPDATE_DOCINFO: sets the metadata sent on revision dID (whose dDocName, if sent, must match). */
  private Reply updateDocInfo(Request request, Hda reply) throws ServiceError, IOException
  {
    Map<String, String> local = request.m_binder.m_local;
    Map<String, String> meta = new LinkedHashMap<String, String>(revision(required(request, "dID")));
    String dDocName = local.get("dDocName");
    if (dDocName != null && !dDocName.isEmpty() && !dDocName.equalsIgnoreCase(meta.get("dDocName")))
    {
      throw new ServiceError(NOT_FOUND, "Revision " + meta.get("dID") + " is not a revision of '" + dDocName + "'.");
    }
    putMetadata(local, meta);
    meta.put("dDocLastModifier", request.m_user);
    meta.put("dDocLastModifiedDate", QueryEvaluator.DATE_FORMAT.format(LocalDateTime.now()));
    m_store.update(meta);
    reply.m_local.putAll(meta);
    return ok(reply, "Updated the information of content item '" + meta.get("dDocName") + "' (dID " + meta.get("dID") + ").");
  }

  /**
   * Copies the metadata fields of a request (names d... or x... followed by a capital letter,
   * other than the ones the server computes) into a revision, checking the storage rule and
   * the collection.
   */
  private void putMetadata(Map<String, String> local, Map<String, String> meta) throws ServiceError
  {
    for (Map.Entry<String, String> entry : local.entrySet())
    {
      String name = entry.getKey();
      if (name.matches("[dx][A-Z]\\w*") && !COMPUTED.contains(name))
      {
        meta.put(name, entry.getValue());
      }
    }
    if (!m_settings.m_storageRules.contains(meta.get("xStorageRule")))
    {
      throw new ServiceError(ERROR, "Storage rule '" + meta.get("xStorageRule") + "' does not exist.");
    }
    String collection = meta.get("xCollectionID");
    if (!collection.equals("0") && !m_settings.m_collections.containsKey(collection))
    {
      throw new ServiceError(NOT_FOUND, "Collection " + collection + " does not exist.");
    }
  }

  /** The revision of a dID. */
  private Map<String, String> revision(String dID) throws ServiceError
  {
    Map<String, String> meta;
    try
    {
      meta = m_store.get(Integer.parseInt(dID.trim()));
    }
    catch (NumberFormatException e)
    {
      throw new ServiceError(ERROR, "dID '" + dID + "' is not a number.");
    }
    if (meta == null)
    {
      throw new ServiceError(NOT_FOUND, "Revision with dID " + dID + " does not exist.");
    }
    return meta;
  }

  private static String required(Request request, String name) throws ServiceError
  {
    String value = request.m_binder.m_local.get(name);
    if (value == null || value.trim().isEmpty())
    {
      throw new ServiceError(ERROR, "The request needs a value for " + name + ".");
    }
    return value.trim();
  }

  private static int number(Map<String, String> local, String name, int defaultValue) throws ServiceError
  {
    String value = local.get(name);
    if (value == null || value.trim().isEmpty())
    {
      return defaultValue;
    }
    try
    {
      int number = Integer.parseInt(value.trim());
      if (number < 1)
      {
        throw new NumberFormatException();
      }
      return number;
    }
    catch (NumberFormatException e)
    {
      throw new ServiceError(ERROR, name + " '" + value + "' is not a positive number.");
    }
  }

  private static String baseName(String fileName)
  {
    return fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
  }

  private static Reply ok(Hda reply, String message)
  {
    reply.m_local.put("StatusCode", "0");
    reply.m_local.put("StatusMessage", message);
    return new Reply(reply);
  }

  private static Reply error(Hda reply, int code, String message)
  {
    reply.m_local.put("StatusCode", String.valueOf(code));
    reply.m_local.put("StatusMessage", message);
    return new Reply(reply);
  }
}
