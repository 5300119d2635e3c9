/*
 * Stand-in for the content server, which can't be had: its evaluation of search query text in
 * the universal syntax the tools build, and the typed comparison of metadata values that
 * searching and sorting share.
 */
package contentserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Parses query text into a test of a revision's metadata. Syntax:
 * <pre>
 *   query := term (&lt;AND&gt; term)*          (empty: matches everything)
 *   term  := ( query ) | &lt;NOT&gt; term | field op `value`
 *   op    := &lt;matches&gt; | &lt;substring&gt; | &lt;starts&gt; | &lt;ends&gt; | = | &lt;= | &gt;=
 * </pre>
 * The text operators ignore case; {@code =}, {@code <=} and {@code >=} compare numbers as
 * numbers, dates as dates and any other field as text (ignoring case).
 */
public class QueryEvaluator
{
  /** The date format of every date this stand-in stores and answers. */
  public static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  /** Fields holding numbers. */
  public static final Set<String> NUMBER_FIELDS = new HashSet<String>(Arrays.asList(
    "dID", "dRevisionID", "dFileSize", "VaultFileSize", "xCollectionID"));

  /** Fields holding dates. */
  public static final Set<String> DATE_FIELDS = new HashSet<String>(Arrays.asList(
    "dDocCreatedDate", "dDocLastModifiedDate", "dInDate"));

  private final List<String> m_tokens = new ArrayList<String>();
  private int m_pos;

  /**
   * Parses query text; throws IllegalArgumentException for text that breaks the syntax.
   */
  public static Predicate<Map<String, String>> parse(String text)
  {
    QueryEvaluator parser = new QueryEvaluator(text == null ? "" : text);
    if (parser.m_tokens.isEmpty())
    {
      return meta -> true;
    }
    Predicate<Map<String, String>> query = parser.query();
    if (parser.m_pos < parser.m_tokens.size())
    {
      throw new IllegalArgumentException("Unexpected '" + parser.m_tokens.get(parser.m_pos) + "' in query text: " + text);
    }
    return query;
  }

  /**
   * Compares two values of a field by its type; throws IllegalArgumentException for a value
   * that is not of the field's type. An empty value comes first.
   */
  public static int compare(String field, String a, String b)
  {
    if (a.isEmpty() || b.isEmpty())
    {
      return Boolean.compare(!a.isEmpty(), !b.isEmpty());
    }
    if (NUMBER_FIELDS.contains(field))
    {
      return Long.compare(number(a), number(b));
    }
    if (DATE_FIELDS.contains(field))
    {
      return date(a).compareTo(date(b));
    }
    return a.compareToIgnoreCase(b);
  }

  private QueryEvaluator(String text)
  {
    int i = 0;
    while (i < text.length())
    {
      char c = text.charAt(i);
      int end;
      if (Character.isWhitespace(c))
      {
        i++;
        continue;
      }
      if (c == '(' || c == ')' || c == '=')
      {
        end = i + 1;
      }
      else if ((c == '<' || c == '>') && i + 1 < text.length() && text.charAt(i + 1) == '=')
      {
        end = i + 2;
      }
      else if (c == '<' || c == '`')
      {
        end = text.indexOf(c == '<' ? '>' : '`', i + 1) + 1;
        if (end == 0)
        {
          throw new IllegalArgumentException("Unclosed " + (c == '<' ? "operator" : "value") + " in query text: " + text);
        }
      }
      else
      {
        end = i;
        while (end < text.length() && (Character.isLetterOrDigit(text.charAt(end)) || text.charAt(end) == '_'))
        {
          end++;
        }
        if (end == i)
        {
          throw new IllegalArgumentException("Unexpected '" + c + "' in query text: " + text);
        }
      }
      m_tokens.add(text.substring(i, end));
      i = end;
    }
  }

  private Predicate<Map<String, String>> query()
  {
    Predicate<Map<String, String>> query = term();
    while (m_pos < m_tokens.size() && m_tokens.get(m_pos).equalsIgnoreCase("<AND>"))
    {
      m_pos++;
      query = query.and(term());
    }
    return query;
  }

  private Predicate<Map<String, String>> term()
  {
    String token = next("a condition");
    if (token.equals("("))
    {
      Predicate<Map<String, String>> query = query();
      expect(")");
      return query;
    }
    if (token.equalsIgnoreCase("<NOT>"))
    {
      return term().negate();
    }
    if (!Character.isLetter(token.charAt(0)))
    {
      throw new IllegalArgumentException("Expected a field name in the query text, found '" + token + "'");
    }
    String field = token;
    String op = next("an operator").toLowerCase(Locale.ROOT);
    String quoted = next("a value");
    if (!quoted.startsWith("`"))
    {
      throw new IllegalArgumentException("Expected a `value` in the query text, found '" + quoted + "'");
    }
    String value = quoted.substring(1, quoted.length() - 1);
    switch (op)
    {
      case "<matches>":
        return meta -> get(meta, field).equalsIgnoreCase(value);
      case "<substring>":
        return meta -> lower(get(meta, field)).contains(lower(value));
      case "<starts>":
        return meta -> lower(get(meta, field)).startsWith(lower(value));
      case "<ends>":
        return meta -> lower(get(meta, field)).endsWith(lower(value));
      case "=":
      case "<=":
      case ">=":
        compare(field, value, value); // a value that is not of the field's type is an error now
        return meta -> {
          String actual = get(meta, field);
          if (actual.isEmpty())
          {
            return false;
          }
          int cmp = compare(field, actual, value);
          return op.equals("=") ? cmp == 0 : op.equals("<=") ? cmp <= 0 : cmp >= 0;
        };
      default:
        throw new IllegalArgumentException("Unknown operator '" + op + "' in the query text");
    }
  }

  private String next(String what)
  {
    if (m_pos >= m_tokens.size())
    {
      throw new IllegalArgumentException("The query text ends where " + what + " was expected");
    }
    return m_tokens.get(m_pos++);
  }

  private void expect(String token)
  {
    if (!next("'" + token + "'").equals(token))
    {
      throw new IllegalArgumentException("Expected '" + token + "' in the query text, found '" + m_tokens.get(m_pos - 1) + "'");
    }
  }

  private static String get(Map<String, String> meta, String field)
  {
    String value = meta.get(field);
    return value == null ? "" : value;
  }

  private static String lower(String value)
  {
    return value.toLowerCase(Locale.ROOT);
  }

  private static long number(String value)
  {
    try
    {
      return Long.parseLong(value.trim());
    }
    catch (NumberFormatException e)
    {
      throw new IllegalArgumentException("'" + value + "' is not a number");
    }
  }

  /** Reads a date as yyyy-MM-dd, optionally followed by HH:mm or HH:mm:ss (after a space or T). */
  private static LocalDateTime date(String value)
  {
    String text = value.trim().replace('T', ' ');
    text = text.length() == 10 ? text + " 00:00:00" : text.length() == 16 ? text + ":00" : text;
    try
    {
      return LocalDateTime.parse(text, DATE_FORMAT);
    }
    catch (DateTimeParseException e)
    {
      throw new IllegalArgumentException("'" + value + "' is not a date (yyyy-MM-dd HH:mm:ss)");
    }
  }
}
