/*
 * Builds search query text from parsed command-line options and compares what SearchUtils appends
 * to a StringBuilder. Each key list starts with the field name that appears in the query, followed
 * by aliases that options may use instead. The characters after the key in an option, such as >=,
 * != or $=, choose the operator.
 */
package oracle.ucm.client.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Query text that SearchUtils builds from the filter options.
 */
public class SearchUtilsTest
{
  /**
   * Starts from an empty buffer, so the result holds only the clauses these options add.
   */
  private static String dateNumber(String[] args, String... keys)
  {
    StringBuilder query = new StringBuilder();
    SearchUtils.processDateNumberQueryParam(new ProgramOptionsProcessor(args), query, keys);
    return query.toString();
  }

  private static String string(String[] args, boolean trimValue, boolean emptyValid, String... keys)
  {
    StringBuilder query = new StringBuilder();
    SearchUtils.processStringQueryParam(new ProgramOptionsProcessor(args), query, trimValue, emptyValid, keys);
    return query.toString();
  }

  @Test
  public void dateNumberOperatorsComeFromTheKeySuffixAndUseThePrimaryName()
  {
    assertEquals("dID = `5`", dateNumber(new String[] {"--dID=5"}, "dID"));
    // Two options on one field are joined with <AND>, and != becomes <NOT> wrapped around an
    // equality. The option uses the alias revision, but the query still names dRevisionID.
    assertEquals("dRevisionID >= `2` <AND> (<NOT> (dRevisionID = `3`))",
        dateNumber(new String[] {"--revision>=2", "--dRevisionID!=3"}, "dRevisionID", "revision"));
    // The value is trimmed before it is quoted, so " 1/2/26 " becomes `1/2/26`.
    assertEquals("dInDate <= `1/2/26`",
        dateNumber(new String[] {"--released<= 1/2/26 "}, "dInDate", "released"));
    // An option whose value is only blanks adds no clause.
    assertEquals("", dateNumber(new String[] {"--dID=  "}, "dID"));
  }

  @Test
  public void stringOperatorsInFixedOrder()
  {
    // Starting from a non-empty query shows that each new clause is joined with <AND>.
    StringBuilder query = new StringBuilder("dID = `1`");
    SearchUtils.processStringQueryParam(new ProgramOptionsProcessor(new String[] {
        "--name$=.pdf", "--dOriginalName^=A", "--name!%=tmp", "--name%=rep", "--name!=x", "--name=y"}),
        query, "dOriginalName", "name");
    // Clauses come out in a fixed operator order (=, !=, %=, !%=, ^=, $=), whatever the order of
    // the arguments.
    assertEquals("dID = `1` <AND> dOriginalName <matches> `y` <AND> (<NOT> (dOriginalName <matches> `x`))"
        + " <AND> dOriginalName <substring> `rep` <AND> (<NOT> (dOriginalName <substring> `tmp`))"
        + " <AND> dOriginalName <starts> `A` <AND> dOriginalName <ends> `.pdf`", query.toString());
  }

  @Test
  public void stringValuesKeepOrDropBlanksAsTheFieldAsks()
  {
    // default: trimmed, an empty value adds nothing
    assertEquals("dDocName <matches> `ABC`", string(new String[] {"--dDocName= ABC "}, true, false, "dDocName"));
    assertEquals("", string(new String[] {"--dDocName=  "}, true, false, "dDocName"));
    // titles keep their spaces
    assertEquals("dDocTitle <matches> ` a b `", string(new String[] {"--title= a b "}, false, false, "dDocTitle", "title"));
    // an empty account selects content items without an account
    assertEquals("dDocAccount <matches> ``", string(new String[] {"--account= "}, true, true, "dDocAccount", "account"));
  }
}
