package talrazo;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;

public class Main {
	
	public static SQL sql;
	public static String homePathInfo = ".";

	public Main() {
		// Only this constructor reads rr.home; main creates a Main first.
		homePathInfo = System.getProperty("rr.home", ".") ;		
	}
	
    public static void main(String[] args) throws Exception{
      new Main();
      sql = new SQL();	
      // The steps named on the command line run in the order given, then the events are listed.
      // The pipeline order is extract (page to XML), then parsing (XML to events_raw), then refine
      // (events_raw to events), because each step reads what the previous one wrote.
      for (int i = 0; i < args.length; i++) {
        if ("extract".equals(args[i])) extract();
        if ("parsing".equals(args[i])) parsing();
        if ("refine".equals(args[i])) refine();
      }
      listEvents();
    }
    
    public static void extract() throws Exception {
	  Extractor ext = new Extractor(homePath() + "/examples/acm.wrapper.xml",System.getProperty("rr.url", "http://calendar.example/test/e2.htm"));
	  try {
	    ext.parse();
	  }
      catch (Exception e) {
        System.err.println("Impossible d'extraire données de " + ext.getUrl() + " - " + e);
      }	  
    }
    
    public static void parsing() {
      
      XMLParser parser = null;
      try {
        parser = new XMLParser(homePath() + "/output/events.xml", sql);
      } catch(final Throwable t) {t.printStackTrace();}
      // The constructor has already parsed the whole file; this call only stores the collected
      // events. When the constructor failed, there is nothing to store.
      if (parser != null) parser.parse();
        
    }
    
    public static void refine() {
      
      try {
        Refiner ref = new Refiner(sql);
        ref.run();
      } catch(final Throwable t) {t.printStackTrace();}      
        
    }
    
    public static void listEvents() {
      
      ResultSet rs = null;
      Statement stmt = null;
      try {
        stmt = sql.getConn().createStatement();      
      }
      catch(Exception ex) {
        ex.printStackTrace();
      }
      try {
        rs = stmt.executeQuery("SELECT * FROM " + SQL.tblEvents + " ORDER BY dateBegin");
        while (rs.next()) {
          // insertEvent stores no url or timeWrap, so fixed placeholders fill those fields for
          // printing.
          Event e = new Event(
              rs.getInt("id"),
              "url",
              new Date(),
              rs.getDate("dateBegin"),
              rs.getDate("dateEnd"),
              rs.getString("place"),
              rs.getString("country"),
              rs.getString("title"),
              rs.getString("detail")
              );
          System.out.println(e);
        }              
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }      
      
    }

	public static String homePath() {		
		return homePathInfo;
	}
       
}
