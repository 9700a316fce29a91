/*
 * Owns the JDBC connection the pipeline shares through getConn(), opened in the constructor from
 * the rr.db system property or its default. insertRawEvent stores extracted events in events_raw,
 * readEvent turns the current row of an events_raw query into an Event, and insertEvent copies an
 * event, with its id, into events. Every method catches and prints its own exceptions and returns
 * null where a value is expected. If the constructor fails, conn and stmt stay null.
 */
package talrazo;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class SQL {

	// *****************************   information for database connection
	protected String user = "DB_USER";
	protected String pass = "DB_PASSWORD";
	protected String url = System.getProperty("rr.db", "jdbc:mysql://db.example:3306/s3");
	           
    public static final String CONNECTION_NAME = "com.mysql.jdbc.Driver";
    
    public static final String tblEvents = "events";
    public static final String tblRawEvents = "events_raw";
    	
	private Connection conn; 
	/**
	 * Shared by getRawEvent and query; a Statement keeps one open ResultSet, so each query through
	 * it closes the set returned by the previous one.
	 */
	private Statement stmt;
    
	public SQL() {	    
	  try {
        // Loading the driver class registers it with DriverManager before the connection is
        // requested.
        Class.forName(SQL.CONNECTION_NAME).newInstance();
        this.conn = DriverManager.getConnection(this.url, this.user, this.pass);
        this.stmt = conn.createStatement();
	  }
      catch (Exception e) {
        e.printStackTrace();
      } 	  
	}
	
	/**
	 * Destructor
	 */
	
	protected void finalize() {
      // Runs only if the garbage collector finalizes this object; no other method of this class
      // closes the connection.
      try {
        this.conn.close();
      } catch(Exception ex) {
        ex.printStackTrace();
      }
    }
	
	public Connection getConn() {
	  return this.conn;
	}
	
	/**
	 * Insert an event extracted from wrapping into table tblRawEvents
	 * 
	 * @param e
	 */
	
	public void insertRawEvent(Event e) {
	  PreparedStatement prep;
	  // The sql dates keep the millisecond value; a null begin or end date throws here, outside
	  // the try, so that exception reaches the caller.
	  Date dateBegin = new Date(e.getDateBegin().getTime());
	  Date dateEnd = new Date(e.getDateEnd().getTime());
	  
	  try {
	    prep = this.conn.prepareStatement("INSERT INTO " + tblRawEvents + "(url, timeWrap, dateBegin, dateEnd, place, country, title, detail) VALUES (?,?,?,?,?,?,?,?)");
	    prep.setString(1,e.getUrl());
	    // timeWrap is stored as whole seconds: 12,345,678 ms becomes 12,345.
	    prep.setInt(2,(int)(e.getTimeWrap().getTime()/1000));
	    prep.setDate(3,dateBegin);
	    prep.setDate(4,dateEnd);
	    prep.setString(5,e.getPlace());
	    prep.setString(6,e.getCountry());
	    prep.setString(7,e.getTitle());
	    prep.setString(8,e.getDetail());
	    prep.executeUpdate();
	    prep.close();
	  }
	  catch (Exception ex) {
	    ex.printStackTrace();
	  }	  
	  	  
	}
	
	/**
	 * insertEvent
	 * @param e An event class
	 * Inserts an event into tblEvents
	 */
	public void insertEvent(Event e) {
	  PreparedStatement prep;
	  Date dateBegin = new Date(e.getDateBegin().getTime());
	  Date dateEnd = new Date(e.getDateEnd().getTime());
	  
	  try {
	    // The id is taken from the event, so when called from Refiner.run each events row has the
	    // id of its source row in events_raw.
	    prep = this.conn.prepareStatement("INSERT INTO " + tblEvents + "(id, dateBegin, dateEnd, place, country, title, detail) VALUES (?,?,?,?,?,?,?)");
	    prep.setInt(1,e.getId());
	    prep.setDate(2,dateBegin);
	    prep.setDate(3,dateEnd);
	    prep.setString(4,e.getPlace());
	    prep.setString(5,e.getCountry());
	    prep.setString(6,e.getTitle());
	    prep.setString(7,e.getDetail());
	    prep.executeUpdate();
	    prep.close();
	  }
	  catch (Exception ex) {
	    ex.printStackTrace();
	  }
	}
	
	/**
	 * getRawEvent
	 * @param id The ID of an event in tblRawEvent
	 * @return Object The object Event in tblRawEvent with this ID     
	 */
	public Object getRawEvent(int id) {
	  ResultSet rs = null;
	  Event e = null;
	  try {
        // Returns null when no row has this id or the query fails.
        rs = this.stmt.executeQuery("SELECT * FROM " + tblRawEvents + " WHERE id = " + id);	    
        if (rs.next()) {
          e = readEvent(rs);
        }
	  }
	  catch(Exception ex) {
	    ex.printStackTrace();
	  }	  
	  return e;
	}
	
	
	/**
	 * readEvent: read an event from result set
	 * @param rs a ResultSet object
	 * @return Event an event in form of an object.
	 */
	
	public Event readEvent(ResultSet rs) {
	  Event e = null;
	  try {
        // Reads the row the cursor is on, so the caller must already have called next(); if any
        // column cannot be read, null is returned.
        e = new Event(
	            rs.getInt("id"),
	            rs.getString("url"),
	            rs.getDate("timeWrap"),
	            rs.getDate("dateBegin"),
	            rs.getDate("dateEnd"),
	            rs.getString("place"),
	            rs.getString("country"),
	            rs.getString("title"),
	            rs.getString("detail")
	            );
      }
      catch (Exception ex) {
        System.out.println("EXCEPTION: " + ex);
      }
      return e;
	}
	
	
	/**
	 * Execute a query for database
	 * @param query
	 * @return ResultSet
	 */
	public ResultSet query(String query) {
	  ResultSet rs = null;
      try {        
        rs = this.stmt.executeQuery(query);
      } catch (Exception ex) {
        System.out.println("EXCEPTION: " + ex);
      }
      return rs;
	}
	
}
