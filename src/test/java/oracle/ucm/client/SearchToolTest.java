/*
 * Checks that SearchTool's filter options select and order the rows, and that its padding,
 * delimiter and field options shape what it prints. A class-level setup uploads three documents
 * once and keeps their dIDs in static fields that both tests read, so the tests depend on those
 * uploads and not on each other. The expectations rely on upload order giving increasing dIDs,
 * with SR_BETA's dID between the other two, which is why dID comparisons against s_beta split the
 * three documents.
 */
package oracle.ucm.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Job 4 of the tools over idc://: searches.
 */
public class SearchToolTest extends IdcToolTestSupport
{
  /** dIDs of SR_ALPHA (alpha.pdf), SR_BETA (beta.txt) and SR_GAMMA (gamma.pdf, in collection 2). */
  private static String s_alpha, s_beta, s_gamma;

  @BeforeAll
  static void uploadDocuments() throws Exception
  {
    // The xComments value "quarterly" is what the --comments=quarterly case later finds.
    s_alpha = upload("--primaryFile=" + file("alpha.pdf", "alpha"), "--dDocName=SR_ALPHA", "--dDocTitle=Alpha report",
        "--k0=xComments", "--v0=quarterly")[0];
    // "beta!" is 5 bytes, like "alpha" and "gamma", so all three pass the QueryText case's
    // dFileSize >= 5 test, and moreFields later shows VaultFileSize 5.
    s_beta = upload("--primaryFile=" + file("beta.txt", "beta!"), "--dDocName=SR_BETA", "--dDocTitle=Beta notes")[0];
    // Only SR_GAMMA is put in collection 2; the dCollectionPath case expects exactly this document
    // under that path.
    s_gamma = upload("--primaryFile=" + file("gamma.pdf", "gamma"), "--dDocName=SR_GAMMA", "--dDocTitle=Gamma report",
        "--k0=xCollectionID", "--v0=2")[0];
  }

  @Test
  public void eachOperatorSuffixQueryTextSortAndPagingSelectTheRows()
  {
    // Each row holds the expected dDocNames, comma-joined in the order they must appear, followed
    // by the options to search with. The lower-case "sr_" prefix still matches all three names.
    // With DESC on dDocTitle, "Gamma report", "Beta notes", "Alpha report" give GAMMA, BETA,
    // ALPHA. Paging over the three prefix matches with StartRow=2 and ResultCount=2 skips the
    // first row and yields BETA, GAMMA.
    String[][] cases = {
      {"SR_ALPHA,SR_BETA,SR_GAMMA", "--dDocName^=sr_"},
      {"SR_BETA", "--dDocName=SR_BETA"},
      {"SR_ALPHA,SR_GAMMA", "--dDocName^=SR_", "--dDocName!=SR_BETA"},
      {"SR_ALPHA,SR_GAMMA", "--title%=report"},
      {"SR_BETA", "--dDocName^=SR_", "--title!%=report"},
      {"SR_BETA", "--name$=.txt"},
      {"SR_BETA,SR_GAMMA", "--dID>=" + s_beta},
      {"SR_ALPHA,SR_BETA", "--dDocName^=SR_", "--dID<=" + s_beta},
      {"SR_ALPHA,SR_GAMMA", "--dDocName^=SR_", "--dID!=" + s_beta},
      {"SR_ALPHA", "--dID=" + s_alpha, "--created>=2000-01-01"},
      {"SR_ALPHA", "--comments=quarterly"},
      {"SR_GAMMA,SR_BETA,SR_ALPHA", "--QueryText=dDocName <starts> `SR_` <AND> dFileSize >= `5`",
        "--SortField=dDocTitle", "--SortOrder=DESC"},
      {"SR_BETA,SR_GAMMA", "--dDocName^=SR_", "--StartRow=2", "--ResultCount=2"},
      {"SR_GAMMA", "--dCollectionPath=/Contribution Folders/Projects"},
    };
    for (String[] c : cases)
    {
      // The options after the first element go to rows(), which asks only for dDocName. The whole
      // case joined by spaces is the failure message, so a failure names the case that broke.
      assertEquals(List.of(c[0].split(",")), rows("dDocName", List.of(c).subList(1, c.length).toArray(new String[0])),
          String.join(" ", c));
    }
  }

  @Test
  public void rowsArePaddedOrDelimitedWithTheFieldsAsked()
  {
    String beta = "--dDocName=SR_BETA";
    // Without field options, the default columns print padded under a heading line.
    List<String> padded = List.of(ok(new SearchTool(), beta).split("\\R"));
    assertTrue(padded.contains(String.format("%8s %-22s %-26s %-10s %-8s", "dID", "dDocName", "dDocTitle", "Modified", "Modifer")));
    // The last output line is the row; only the first character of the Modified column, "2", is
    // checked, so the exact date doesn't matter.
    assertTrue(padded.get(padded.size() - 1).startsWith(String.format("%8s %-22s %-26s 2", s_beta, "SR_BETA", "Beta notes")));

    // --moreFields adds columns beyond the defaults. With padding off and a comma delimiter, an
    // empty dDocAccount shows as two adjacent commas.
    String more = ok(new SearchTool(), beta, "--moreFields", "--pad=false", "--delimiter=,");
    // The (?s) flag lets ".*" span the lines printed before the heading, and "[-0-9: ]+" accepts
    // any date and time.
    assertTrue(more.matches("(?s).*\ndID,dDocName,dDocTitle,dOriginalName,VaultFileSize,dDocLastModifiedDate,"
        + "dDocLastModifier,dSecurityGroup,dDocAccount,xStorageRule\n" + s_beta
        + ",SR_BETA,Beta notes,beta.txt,5,[-0-9: ]+,sysadmin,Public,,DefaultStorageRule\n"), more);

    // A "#l12" suffix pads on the left and "#r12" on the right, as the expected format shows. The
    // space after the comma is dropped, and dFormat, given no width, prints unpadded.
    String fields = ok(new SearchTool(), beta, "--defaultFields=false", "--fields=dDocName#l12, dExtension#r12,dFormat");
    assertTrue(fields.endsWith(String.format("%12s %-12s %s%n", "SR_BETA", "txt", "application/octet-stream")), fields);

    String named = ok(new SearchTool(), beta, "--defaultFields=false", "--fields=dDocName,dExtension", "--pad=false",
        "--writeFieldNames", "--writeFieldHeading=false", "--writeRowPrefix", "--writeRowSuffix", "--rowsuffix=}");
    // writeFieldNames prints each field as name=value, writeRowPrefix adds "[", and rowsuffix
    // replaces the suffix with "}"; the fields are joined by '|'.
    assertTrue(named.endsWith("Search completed.\n[dDocName=SR_BETA|dExtension=txt}\n"), named);
  }
}
