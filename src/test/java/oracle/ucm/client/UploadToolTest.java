package oracle.ucm.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import oracle.stellent.ridc.protocol.ServiceException;

/**
 * Job 2 of the tools over idc://: uploads.
 */
public class UploadToolTest extends IdcToolTestSupport
{
  @Test
  public void uploadsPrimaryAlternateAndMetadataFillingInTheDefaults() throws Exception
  {
    Path primary = file("plan.txt", "primary text");
    Path alternate = file("plan.pdf", "alternate text");
    // The value " reviewed " has surrounding spaces to show that it is stored trimmed;
    // xCollectionID=2 is checked in the row below.
    Outcome outcome = idc(new UploadTool(), "--primaryFile=" + primary, "--alternateFile=" + alternate,
        "--dDocName=UP_PLAN", "--k0=xComments", "--v0= reviewed ", "--k1=xCollectionID", "--v1=2");
    assertTrue(outcome.succeeded(), outcome.m_output);
    // The printed metadata must include the defaults: Public security group, Document type, and a
    // title taken from the primary file's name. The output must end with the bracket line that
    // upload() parses.
    assertTrue(outcome.m_output.matches("(?s).*\"dSecurityGroup\".*\"Public\".*\"dDocTitle\".*\"plan.txt\".*\"dDocType\""
        + ".*\"Document\".*\"xComments\"=\"reviewed\".*Upload successful\\.\n\\[dID=\\d+ \\| dDocName=UP_PLAN\\]\n"),
        outcome.m_output);
    // The row's fields are joined by '|' in the order given in the fields option.
    assertEquals(List.of("Public|Document|plan.txt|reviewed|2|plan.txt"),
        rows("dSecurityGroup,dDocType,dDocTitle,xComments,xCollectionID,dOriginalName", "--dDocName=UP_PLAN"));
    // The alternate rendition must return the alternate file's bytes, not the primary's.
    assertArrayEquals("alternate text".getBytes(StandardCharsets.UTF_8),
        download("--dDocName=UP_PLAN", "--rendition=alternate"));

    // No dDocName is given here, so the generated alternate is fetched by the dID that upload()
    // returns.
    String[] generated = upload("--primaryFile=" + primary, "--generateAlternate");
    assertEquals("This file was auto-generated; Please utilize native / primary file.",
        new String(download("--dID=" + generated[0], "--rendition=alternate"), StandardCharsets.UTF_8));
  }

  @Test
  public void accountIsRequiredAndTransformedWhenThePropertiesFileSaysSo() throws Exception
  {
    Path properties = file("upload.properties", "Tool.AccountRequired=true\nTool.AccountTransformed=true\n");
    Path primary = file("ledger.txt", "ledger");
    // With Tool.AccountRequired set and no dDocAccount, the upload must fail with this message.
    Outcome outcome = idc(new UploadTool(), "--propertiesFile=" + properties, "--primaryFile=" + primary);
    assertFalse(outcome.succeeded());
    assertTrue(outcome.m_output.contains("Program option \"dDocAccount\" must be provided"), outcome.m_output);

    String[] uploaded = upload("--propertiesFile=" + properties, "--primaryFile=" + primary,
        "--dDocAccount=/Finance/Payables/");
    // "/Finance/Payables/" is stored as "Finance$/Payables$": the outer slashes are dropped and
    // each segment gains a trailing "$".
    assertEquals(List.of("Finance$/Payables$"), rows("dDocAccount", "--dID=" + uploaded[0]));
  }

  @Test
  public void checkoutMakesANewRevisionAndStatusNeg22StopsTheUploadOnlyWhenNotIgnored() throws Exception
  {
    String memo = "--primaryFile=" + file("memo.txt", "memo");
    // This first upload creates revision 1.
    upload(memo, "--dDocName=UP_MEMO");
    // Checking out the existing name and uploading again adds revision 2.
    assertTrue(ok(new UploadTool(), memo, "--dDocName=UP_MEMO", "--checkout").contains("Checkout successful."));

    // a check-in refused after the check-out leaves the content item checked out
    assertFalse(idc(new UploadTool(), memo, "--dDocName=UP_MEMO", "--checkout", "--k0=xStorageRule",
        "--v0=NoSuchRule").succeeded());
    // The refused check-in above left UP_MEMO checked out, so this check-out meets status -22.
    // With ignoring turned off, that status ends the run.
    Outcome outcome = idc(new UploadTool(), memo, "--dDocName=UP_MEMO", "--checkout",
        "--ignoreCheckoutErrorNeg22=false");
    // The cast holds only because the error in this case is the client library's ServiceException.
    assertEquals(-22, ((ServiceException) outcome.m_error).getStatusCode(), outcome.m_output);

    // By default, status -22 is ignored with a notice and the upload goes on, creating revision 3.
    String output = ok(new UploadTool(), memo, "--dDocName=UP_MEMO", "--checkout");
    assertTrue(output.contains("ignoring checkout status code -22") && output.contains("Upload successful."), output);
    // --allDocs lists every revision; the two failed runs added none, so only 1, 2 and 3 appear.
    assertEquals(List.of("1", "2", "3"), rows("dRevisionID", "--allDocs", "--dDocName=UP_MEMO"));
  }
}
