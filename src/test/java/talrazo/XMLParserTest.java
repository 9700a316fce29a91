/*
 * Writes event records to temporary XML files in the format the extract step produces, and checks
 * both storage in the raw events table and the date rules. Building an XMLParser is expected to
 * fill the static SimpleContentHandler.list, and calling parse() stores those events through
 * Main.sql. Dates carry no year and are expected to fall in 2004.
 */
package talrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileWriter;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.junit.Test;

import talrazo.util.SimpleContentHandler;

public class XMLParserTest {

  private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

  private static String record(String date, String title) {
    return "<and><attribute label=\"Date\">" + date + "</attribute>\n<link target=\"http://e.example/" + title.length() + "\"/>\n"
        + "<attribute label=\"Title\">" + title + "</attribute><attribute label=\"Place\">Oslo, Norway</attribute></and>\n";
  }

  /** Parses the records, in the form the extract step writes. */
  private static XMLParser parse(String records) throws Exception {
    File file = File.createTempFile("events", ".xml");
    // deleteOnExit removes the temporary file when the JVM exits.
    file.deleteOnExit();
    FileWriter out = new FileWriter(file);
    out.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<instance>\n" + records + "</instance>\n");
    // The writer is closed before parsing so that all of its content is flushed to the file.
    out.close();
    return new XMLParser(file.getPath(), Main.sql);
  }

  @Test
  public void parsingStoresEachEventInEventsRaw() throws Exception {
    Main.sql = new SQL();
    Main.sql.getConn().createStatement().execute("DELETE FROM " + SQL.tblRawEvents);
    // a second file in the same run, and a second call, store no event twice
    parse(record("June 28th-July 2nd", "Web Engineering")).parse();
    XMLParser parser = parse(record("July 4th-6th", "Semantic Web"));
    parser.parse();
    parser.parse();
    // with no output file to read, nothing is stored and the step does not fail
    Main.homePathInfo = "no/such/folder";
    Main.parsing();
    // The value is set back to "." so that tests running later see the usual folder.
    Main.homePathInfo = ".";

    // Reading id + 1 below only works if the two rows received consecutive ids in the order they
    // were stored.
    ResultSet rs = Main.sql.query("SELECT COUNT(*), MIN(id) FROM " + SQL.tblRawEvents);
    rs.next();
    assertEquals(2, rs.getInt(1));
    int id = rs.getInt(2);
    Event e = (Event) Main.sql.getRawEvent(id);
    assertNotNull(e);
    assertEquals(" Web Engineering", e.getTitle());
    assertEquals("http://e.example/15", e.getUrl());
    assertEquals(df.parse("2004-06-28"), e.getDateBegin());
    assertEquals(df.parse("2004-07-02"), e.getDateEnd());
    e = (Event) Main.sql.getRawEvent(id + 1);
    assertEquals(" Semantic Web", e.getTitle());
    assertEquals(df.parse("2004-07-06"), e.getDateEnd());
  }

  @Test
  public void dateRulesAndRecordsWithoutDate() throws Exception {
    // Six records go in, and the one with an empty date is expected to be dropped, which leaves
    // five.
    parse(record("June 28th-July 2nd", "Two months") + record("July 4th-6th", "Day only")
        + record("", "No date") + record("December 30th-January 2nd", "Next year")
        + record("July 14th", "One day") + record("June 8-9", "No suffix"));
    ArrayList list = SimpleContentHandler.list;
    assertEquals(5, list.size());
    Event e = (Event) list.get(0);
    // "June 28th-July 2nd" has a month on each side, so each date uses its own month.
    assertEquals(df.parse("2004-06-28"), e.getDateBegin());
    assertEquals(df.parse("2004-07-02"), e.getDateEnd());
    e = (Event) list.get(1);
    // "July 4th-6th" gives a day without a month at the end, so the end date takes the begin
    // month.
    assertEquals(df.parse("2004-07-04"), e.getDateBegin());
    assertEquals(df.parse("2004-07-06"), e.getDateEnd());
    e = (Event) list.get(2);
    assertEquals(" Next year", e.getTitle());
    assertEquals(df.parse("2004-12-30"), e.getDateBegin());
    // January comes before December, so the end date rolls over into the next year, 2005.
    assertEquals(df.parse("2005-01-02"), e.getDateEnd());
    e = (Event) list.get(3);
    assertEquals(df.parse("2004-07-14"), e.getDateBegin());
    // A single date is used for both the begin and the end.
    assertEquals(df.parse("2004-07-14"), e.getDateEnd());
    e = (Event) list.get(4);
    assertEquals(df.parse("2004-06-08"), e.getDateBegin());
    // Days written without an ordinal suffix still parse.
    assertEquals(df.parse("2004-06-09"), e.getDateEnd());
  }

}
