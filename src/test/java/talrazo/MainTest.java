/*
 * Fills the events table with two known rows, captures standard output while listEvents runs, and
 * checks that it prints one line per event, ordered by begin date rather than by insertion order.
 */
package talrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;

import org.junit.Test;

public class MainTest {

  @Test
  public void listEventsPrintsOneLinePerEventInDateOrder() throws Exception {
    Main.sql = new SQL();
    // The table is emptied first so that rows left from other tests do not add lines.
    Main.sql.getConn().createStatement().execute("DELETE FROM " + SQL.tblEvents);
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    // Id 7 is inserted first but starts later, so listing in insertion order would fail the order
    // checks below.
    Main.sql.insertEvent(new Event(7, null, null, df.parse("2004-09-27"), df.parse("2004-10-01"), "Beijing", "China", "Agent Technology", "http://a.example/"));
    Main.sql.insertEvent(new Event(8, null, null, df.parse("2004-05-17"), df.parse("2004-05-20"), "New York", "USA", "World Wide Web", "http://w.example/"));

    PrintStream stdout = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Autoflush makes sure every printed line reaches the buffer before it is read.
    System.setOut(new PrintStream(out, true));
    try {
      Main.listEvents();
    }
    finally {
      // Restoring in finally keeps System.out from staying captured when listEvents throws.
      System.setOut(stdout);
    }
    String[] lines = out.toString().trim().split("\n");
    assertEquals(2, lines.length);
    assertTrue(lines[0], lines[0].startsWith("8 ") && lines[0].contains("2004-05-17") && lines[0].contains("World Wide Web"));
    assertTrue(lines[1], lines[1].startsWith("7 ") && lines[1].contains("Agent Technology"));
  }

}
