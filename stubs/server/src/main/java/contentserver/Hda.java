/*
 * Stand-in for the content server, which can't be had: its own small reader and writer of the
 * HDA data binder text (local data, result sets, option lists), kept apart from the client
 * library's so that a fault on either side shows.
 */
package contentserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A data binder in HDA form: local data, named result sets and named option lists.
 */
public class Hda
{
  /** The local data, in insertion order. */
  public final Map<String, String> m_local = new LinkedHashMap<String, String>();

  /** The result sets by name. */
  public final Map<String, ResultSet> m_resultSets = new LinkedHashMap<String, ResultSet>();

  /** The option lists by name. */
  public final Map<String, List<String>> m_optionLists = new LinkedHashMap<String, List<String>>();

  /**
   * A result set: field names and rows of values, one value per field.
   */
  public static class ResultSet
  {
    public final List<String> m_fields = new ArrayList<String>();
    public final List<List<String>> m_rows = new ArrayList<List<String>>();

    public ResultSet(List<String> fields)
    {
      m_fields.addAll(fields);
    }

    /** Adds a row made of the values the map holds for the fields ("" when absent). */
    public void addRow(Map<String, String> values)
    {
      List<String> row = new ArrayList<String>();
      for (String field : m_fields)
      {
        String value = values.get(field);
        row.add(value == null ? "" : value);
      }
      m_rows.add(row);
    }
  }

  /**
   * Reads HDA text: an optional {@code <?hda ...?>} line, then {@code @Properties},
   * {@code @ResultSet} and {@code @OptionList} sections, each closed by {@code @end}.
   */
  public static Hda read(String text) throws IOException
  {
    Hda hda = new Hda();
    BufferedReader reader = new BufferedReader(new StringReader(text));
    String line;
    while ((line = reader.readLine()) != null)
    {
      line = line.trim();
      if (line.startsWith("@Properties"))
      {
        while (!"@end".equals(line = next(reader)))
        {
          int eq = line.indexOf('=');
          if (eq < 0)
          {
            throw new IOException("HDA property line without '=': " + line);
          }
          hda.m_local.put(decode(line.substring(0, eq)), decode(line.substring(eq + 1)));
        }
      }
      else if (line.startsWith("@ResultSet"))
      {
        String name = line.substring("@ResultSet".length()).trim();
        int count = parseCount(next(reader));
        List<String> fields = new ArrayList<String>();
        for (int i = 0; i < count; i++)
        {
          fields.add(decode(next(reader)));
        }
        ResultSet rs = new ResultSet(fields);
        while (!"@end".equals(line = next(reader)))
        {
          List<String> row = new ArrayList<String>();
          row.add(decode(line));
          for (int i = 1; i < count; i++)
          {
            row.add(decode(next(reader)));
          }
          rs.m_rows.add(row);
        }
        hda.m_resultSets.put(name, rs);
      }
      else if (line.startsWith("@OptionList"))
      {
        String name = line.substring("@OptionList".length()).trim();
        List<String> options = new ArrayList<String>();
        while (!"@end".equals(line = next(reader)))
        {
          options.add(decode(line));
        }
        hda.m_optionLists.put(name, options);
      }
      else if (line.startsWith("@") && !line.equals("@end"))
      {
        // a section of a kind this stand-in does not know: skip it
        while (!"@end".equals(next(reader)))
        {
        }
      }
    }
    return hda;
  }

  /** Writes the binder as HDA text, opened by the charset line. */
  public String write()
  {
    StringBuilder out = new StringBuilder("<?hda jcharset=UTF-8?>\n");
    out.append("@Properties LocalData\n");
    for (Map.Entry<String, String> entry : m_local.entrySet())
    {
      out.append(encode(entry.getKey())).append('=').append(encode(entry.getValue())).append('\n');
    }
    out.append("@end\n");
    for (Map.Entry<String, ResultSet> entry : m_resultSets.entrySet())
    {
      ResultSet rs = entry.getValue();
      out.append("@ResultSet ").append(entry.getKey()).append('\n');
      out.append(rs.m_fields.size()).append('\n');
      for (String field : rs.m_fields)
      {
        out.append(encode(field)).append('\n');
      }
      for (List<String> row : rs.m_rows)
      {
        for (String value : row)
        {
          out.append(encode(value)).append('\n');
        }
      }
      out.append("@end\n");
    }
    for (Map.Entry<String, List<String>> entry : m_optionLists.entrySet())
    {
      out.append("@OptionList ").append(entry.getKey()).append('\n');
      for (String option : entry.getValue())
      {
        out.append(encode(option)).append('\n');
      }
      out.append("@end\n");
    }
    return out.toString();
  }

  /** Escapes a value: backslash, newline and carriage return. */
  public static String encode(String value)
  {
    if (value == null)
    {
      return "";
    }
    return value.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
  }

  /** Undoes {@link #encode}. */
  public static String decode(String value)
  {
    if (value.indexOf('\\') < 0)
    {
      return value;
    }
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      if (c == '\\' && i + 1 < value.length())
      {
        char n = value.charAt(++i);
        out.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n);
      }
      else
      {
        out.append(c);
      }
    }
    return out.toString();
  }

  private static String next(BufferedReader reader) throws IOException
  {
    String line = reader.readLine();
    if (line == null)
    {
      throw new IOException("HDA text ends inside a section (no @end)");
    }
    return line;
  }

  private static int parseCount(String line) throws IOException
  {
    try
    {
      return Integer.parseInt(line.trim());
    }
    catch (NumberFormatException e)
    {
      throw new IOException("HDA result set without a field count: " + line);
    }
  }
}
