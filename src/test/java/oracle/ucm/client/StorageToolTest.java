/*
 * Checks StorageTool, which moves content to a target storage rule: it rejects an unknown rule, a
 * dry run only reports what would move, a real run moves it, and abortOnFirstFailure stops after
 * the first failed update. The tests share one server and data directory, so each uploads
 * documents under its own dDocName prefix (ST_ or ABORT_) and filters on it. The last test starts
 * a second socket listener over a Services subclass that reads the same data directory but answers
 * UPDATE_DOCINFO with an empty reply.
 */
package oracle.ucm.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import contentserver.DocumentStore;
import contentserver.Hda;
import contentserver.Reply;
import contentserver.Request;
import contentserver.Services;
import contentserver.SocketTransport;

/**
 * Job 5 of the tools over idc://: storage migration.
 */
public class StorageToolTest extends IdcToolTestSupport
{
  @Test
  public void anUnknownTargetRuleFails()
  {
    // The unknown rule must make the run fail even with dryRun=false, and the error must quote the
    // rule name.
    Outcome outcome = idc(new StorageTool(), "--target=NoSuchRule", "--dryRun=false");
    assertFalse(outcome.succeeded());
    assertTrue(outcome.m_output.contains("Error - ") && outcome.m_output.contains("\"NoSuchRule\""), outcome.m_output);
  }

  @Test
  public void aDryRunListsTheCandidatesAndAMigrationMovesThem() throws Exception
  {
    String a = upload("--primaryFile=" + file("a.txt", "a"), "--dDocName=ST_A")[0];
    String b = upload("--primaryFile=" + file("b.txt", "b"), "--dDocName=ST_B")[0];
    // ST_C starts on the target rule, so both runs count it as skipped rather than migrated.
    String c = upload("--primaryFile=" + file("c.txt", "c"), "--dDocName=ST_C", "--k0=xStorageRule",
        "--v0=ArchiveStorageRule")[0];
    // The same target and filter drive the dry run and the real run, so their counts can be
    // compared.
    String[] migrate = {"--target=ArchiveStorageRule", "--dDocName^=ST_"};

    // No --dryRun option is given here, and the output expects "would be migrated", so a dry run
    // is what runs by default.
    String dryRun = ok(new StorageTool(), migrate);
    for (String expected : new String[] {"(dID \"" + a + "\") would be migrated", "(dID \"" + b + "\") would be migrated",
        "(dID \"" + c + "\") already uses the target storage rule; skipped",
        "3 content items processed, 2 would be migrated, 1 skipped"})
    {
      assertTrue(dryRun.contains(expected), expected + " in " + dryRun);
    }
    // The dry run must leave the rules unchanged: ST_A and ST_B are still on DefaultStorageRule.
    assertEquals(List.of("DefaultStorageRule", "DefaultStorageRule", "ArchiveStorageRule"), rows("xStorageRule", "--dDocName^=ST_"));

    String migration = ok(new StorageTool(), "--dryRun=false", migrate[0], migrate[1]);
    // Of the three items, two are migrated and ST_C is skipped; none fail against the real
    // services.
    assertTrue(migration.contains("3 content items processed, 0 failed, 2 migrated, 1 skipped"), migration);
    assertEquals(List.of("ArchiveStorageRule", "ArchiveStorageRule", "ArchiveStorageRule"), rows("xStorageRule", "--dDocName^=ST_"));
    // with no filter, content already on the target rule is not even searched for
    assertTrue(ok(new StorageTool(), migrate[0]).contains("0 content items processed"));
  }

  @Test
  public void abortOnFirstFailureStopsAtTheFirstMigrationThatFails() throws Exception
  {
    // Both ABORT_ documents start on ArchiveStorageRule, so with FusionStorageRule as the target
    // both are candidates.
    for (String name : new String[] {"ABORT_1", "ABORT_2"})
    {
      upload("--primaryFile=" + file(name + ".txt", name), "--dDocName=" + name, "--k0=xStorageRule", "--v0=ArchiveStorageRule");
    }
    // the stand-in's services over the same documents, but UPDATE_DOCINFO answers without the new rule
    Services services = new Services(s_server.getSettings(), new DocumentStore(s_server.getSettings().m_dataDir))
    {
      @Override
      public Reply handle(Request request)
      {
        // An empty Hda reply for UPDATE_DOCINFO is, per the expected counts, reported as a
        // failure. Every other service is handled normally.
        return "UPDATE_DOCINFO".equals(request.getService()) ? new Reply(new Hda()) : super.handle(request);
      }
    };
    // Port 0 is passed, like socketPort in ToolTestSupport, and the port in use is read back
    // through getPort for the URL.
    SocketTransport failing = new SocketTransport(services, 0);
    try
    {
      // run() is called directly instead of idc(), because idc() would aim at the class's own
      // server rather than the failing listener.
      Outcome outcome = run(new StorageTool(), "--url=idc://localhost:" + failing.getPort(), "--username=sysadmin",
          "--target=FusionStorageRule", "--dDocName^=ABORT_", "--dryRun=false", "--abortOnFirstFailure=true");
      // Only one item is processed: the first update fails and the run stops before the second
      // ABORT_ document.
      assertTrue(outcome.m_output.contains("1 content items processed, 1 failed, 0 migrated, 0 skipped"), outcome.m_output);
    }
    finally
    {
      // Closing in finally shuts the extra listener even when the assertion fails.
      failing.close();
    }
  }
}
