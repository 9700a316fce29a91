/*
 * Holds one event's data (id, source URL, a timestamp, begin and end dates, place, country, title
 * and detail), set once by the constructor and only read afterwards through the getters. The Date
 * objects passed in are stored and handed back as they are, so changing one from outside also
 * changes the event.
 */
package talrazo;

import java.util.Date;

/**
 * An event (conference, workshop) as read from a calendar page or from the database
 */
public class Event {

  private int id;
  private String url;
  private Date timeWrap;
  private Date dateBegin;
  private Date dateEnd;
  private String place;
  private String country;
  private String title;
  private String detail;

  public Event(int id, String url, Date timeWrap, Date dateBegin, Date dateEnd, String place, String country, String title, String detail) {
    this.id = id;
    this.url = url;
    this.timeWrap = timeWrap;
    this.dateBegin = dateBegin;
    this.dateEnd = dateEnd;
    this.place = place;
    this.country = country;
    this.title = title;
    this.detail = detail;
  }

  public int getId() {
    return id;
  }

  public String getUrl() {
    return url;
  }

  public Date getTimeWrap() {
    return timeWrap;
  }

  public Date getDateBegin() {
    return dateBegin;
  }

  public Date getDateEnd() {
    return dateEnd;
  }

  public String getPlace() {
    return place;
  }

  public String getCountry() {
    return country;
  }

  public String getTitle() {
    return title;
  }

  public String getDetail() {
    return detail;
  }

  /**
   * The URL and timeWrap are left out, and any null field prints as "null".
   */
  public String toString() {
    return id + " | " + dateBegin + " - " + dateEnd + " | " + title + " | " + place + " | " + country + " | " + detail;
  }

}
