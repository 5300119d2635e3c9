/*
 * Checks that LogUtils escapes markup in binder values when writing in the html format, but prints
 * the same value unchanged when built with only a writer. Each run writes to its own StringWriter
 * through a PrintWriter with auto-flush on, so the text can be read back at once.
 */
package oracle.ucm.client.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;

import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.impl.DataFactoryImpl;

/**
 * The HTML log format of a binder whose values hold markup.
 */
public class LogUtilsTest
{
  @Test
  public void htmlFormatEscapesValuesAndConsoleKeepsThem()
  {
    DataBinder binder = new DataFactoryImpl().createBinder();
    binder.putLocal("dDocTitle", "<b>Q4</b>");

    StringWriter html = new StringWriter();
    new LogUtils(new PrintWriter(html, true), LogUtils.LogFormat.html).logDataBinder(binder, "");
    assertTrue(html.toString().contains("dDocTitle=&lt;b&gt;Q4&lt;/b&gt;"), html.toString());
    // Looking for any raw <b> catches output that escapes the value in one place but also prints
    // it unescaped somewhere else.
    assertFalse(html.toString().contains("<b>"), html.toString());

    StringWriter console = new StringWriter();
    new LogUtils(new PrintWriter(console, true)).logDataBinder(binder, "");
    assertTrue(console.toString().contains("dDocTitle=<b>Q4</b>"), console.toString());
  }
}
