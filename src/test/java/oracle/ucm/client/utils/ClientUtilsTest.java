/*
 * Unit tests of static helpers in ClientUtils, run with no server: padding with null and over-wide
 * values, the Pad subclasses that carry a header, trimming and empty handling in
 * getStringProcessed, and reading the revision number out of a release string.
 */
package oracle.ucm.client.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import oracle.ucm.client.utils.ClientUtils.Leftpad;
import oracle.ucm.client.utils.ClientUtils.LeftpadPlus;
import oracle.ucm.client.utils.ClientUtils.Pad;
import oracle.ucm.client.utils.ClientUtils.RightpadPlus;

/**
 * Rules of the column padding, value processing and revision reading in ClientUtils.
 */
public class ClientUtilsTest
{
  @Test
  public void padsToSizeOnTheNamedSideWithoutCutting()
  {
    // leftPad adds spaces on the left up to the width: "12" at width 5 gets three spaces.
    assertEquals("   12", ClientUtils.leftPad("12", 5));
    assertEquals("ab  ", ClientUtils.rightPad("ab", 4));
    // an absent column value prints as blanks, not "null"
    assertEquals("   ", ClientUtils.leftPad(null, 3));
    assertEquals("   ", ClientUtils.rightPad(null, 3));
    // a value wider than its column is kept whole
    assertEquals("2026-12-18 10:00", ClientUtils.rightPad("2026-12-18 10:00", 10));
    // leftPad also keeps an over-wide value uncut.
    assertEquals("123456", ClientUtils.leftPad("123456", 4));
  }

  @Test
  public void padPlusClassesAreTheirPadKindWithOwnHeader()
  {
    // LeftpadPlus counts as a Leftpad, so code that checks the pad kind treats it as one. Its
    // "Size" header padded to 10 gets six leading spaces.
    Pad size = new LeftpadPlus(10, "Size");
    assertTrue(size instanceof Leftpad);
    assertEquals(10, size.getSize());
    assertEquals("Size", ((LeftpadPlus) size).getHeader());
    assertEquals("      Size", ClientUtils.leftPad(((LeftpadPlus) size).getHeader(), size.getSize()));

    Pad modified = new RightpadPlus(8, "Modified");
    assertTrue(modified instanceof ClientUtils.Rightpad);
    assertEquals("Modified", ((RightpadPlus) modified).getHeader());
  }

  @Test
  public void stringProcessedTrimsAndDropsEmptyAsAsked()
  {
    // The flags are trim and keep-empty, in that order; null stays null whatever they are.
    assertNull(ClientUtils.getStringProcessed(null, true, true));
    assertEquals("a", ClientUtils.getStringProcessed(" a ", true, false));
    assertNull(ClientUtils.getStringProcessed("  ", true, false));
    assertEquals(" a ", ClientUtils.getStringProcessed(" a ", false, false));
    // An empty value is dropped as null even when trimming is off.
    assertNull(ClientUtils.getStringProcessed("", false, false));
    assertEquals("", ClientUtils.getStringProcessed("  ", true, true));
    assertEquals("  ", ClientUtils.getStringProcessed("  ", false, true));
  }

  @Test
  public void revisionIsTheExpandedRevKeyword()
  {
    // The number comes from the expanded "$Rev: … $" keyword; svnRevision is ignored.
    assertEquals("116121", ClientUtils.getRevision("releaseInfo=7.3,svnRevision=120654,releaseRevision=$Rev: 116121 $"));
    // An unexpanded "$Rev$" has no number, so the result is null.
    assertNull(ClientUtils.getRevision("svnRevision=120654,releaseRevision=$Rev$"));
    assertNull(ClientUtils.getRevision(null));
  }
}
