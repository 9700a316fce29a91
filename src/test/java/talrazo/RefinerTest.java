/*
 * Checks the refine step, which moves raw events into the events table, and the title-matching
 * helpers it relies on. The first test stores three raw events, two of them near duplicates, and
 * expects refine to keep only the later of the pair. The second checks the phrase comparison, the
 * edit distance and phrase splitting directly.
 */
package talrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class RefinerTest {

  /**
   * Returns the table's ids in begin-date order, each followed by a space, for example "3 4 5 ".
   */
  private static String ids(String table) throws Exception {
    ResultSet rs = Main.sql.query("SELECT id FROM " + table + " ORDER BY dateBegin");
    String ids = "";
    while (rs.next()) {
      ids = ids + rs.getInt("id") + " ";
    }
    return ids;
  }

  @Test
  public void refineKeepsTheLaterOfTwoNearDuplicates() throws Exception {
    Main.sql = new SQL();
    Main.sql.getConn().createStatement().execute("DELETE FROM " + SQL.tblRawEvents);
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    // The leading spaces match the way stored titles begin, as XMLParserTest expects " Web
    // Engineering".
    String[] titles = {" Workshop on Semantic Web Service", " Workshop on Semantic Web Services", " Conference on Intelligent Agent Technology"};
    String[] dates = {"2004-07-04", "2004-07-05", "2004-09-27"};
    for (int i = 0; i < titles.length; i++) {
      Main.sql.insertRawEvent(new Event(0, "u", new Date(), df.parse(dates[i]), df.parse(dates[i]), "Lisbon", "", titles[i], "d"));
    }
    // The ids are read back before refining because the database assigns them.
    String[] raw = ids(SQL.tblRawEvents).split(" ");
    Main.refine();
    // Service and Services, one day apart, count as one event, so only raw[1], the later of the
    // two, and raw[2] should remain.
    assertEquals(raw[1] + " " + raw[2] + " ", ids(SQL.tblEvents));
  }

  @Test
  public void titleComparisonRules() throws Exception {
    assertTrue(Refiner.comparaisonDeuxPhrase("Workshop on Semantic Web Service", "Workshop on Semantic Web Services", 1));
    assertFalse(Refiner.comparaisonDeuxPhrase("Workshop on Semantic Web Services", "Symposium on High Performance Computing", 1));
    // "International Conference" and "Workshop" are words to ignore, so only "Web Engineering" counts
    assertTrue(Refiner.comparaisonDeuxPhrase("International Conference on Web Engineering", "Workshop on Web Engineering", 1));
    // Going from kitten to sitting takes two substitutions and one insertion.
    assertEquals(3, Refiner.LD("kitten", "sitting"));
    // The space after the comma is expected to be gone from the second piece.
    assertEquals("[Java, Web]", Refiner.detachePhrase("Java, Web").toString());
  }

}
