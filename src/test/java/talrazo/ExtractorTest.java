/*
 * Runs the extract step end to end on a local sample page and checks the XML it writes: one "and"
 * element per event, plus sample Date, Title, Place and link values.
 */
package talrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ExtractorTest {

  @Test
  public void extractWritesOneAndElementPerEventOfThePage() throws Exception {
    File xml = new File("output/events.xml");
    // Deleting any earlier output first means a file left over from a previous run cannot make the
    // test pass.
    xml.delete();
    System.setProperty("rr.url", "file:examples/e2.htm");
    Main.main(new String[] {"extract"});
    String text = new String(Files.readAllBytes(xml.toPath()), "ISO-8859-1");
    // Splitting on "<and>" gives one more piece than there are occurrences, so six records give
    // seven pieces.
    assertEquals(6, text.split("<and>").length - 1);
    assertTrue(text.contains("<attribute label=\"Date\">June 28th-July 2nd</attribute>"));
    assertTrue(text.contains("<attribute label=\"Title\">Workshop on Semantic Web Services</attribute>"));
    assertTrue(text.contains("<attribute label=\"Place\">Bangalore, India</attribute>"));
    assertTrue(text.contains("<link target=\"http://www.example.org/sws2004/cfp.htm\"/>"));
  }

}
