/*
 * Rebuilds the events table from events_raw, leaving out near-duplicates. run() loads every raw
 * row ordered by dateBegin, empties events, then inserts each event unless a later event in that
 * list has a similar title. Two titles are compared by splitting them into words and dropping
 * words found in the first line of homePath()/motsInutiles.txt. The remaining words of the shorter
 * list are each matched to their nearest word in the other list, and those Levenshtein distances
 * are averaged.
 */
package talrazo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class Refiner {

  private SQL sql;
  private static boolean debug = false;
  
  public Refiner(SQL sql) {
    this.sql = sql;
  }
  
  public void run() {
    
    ArrayList events = new ArrayList();    
    ResultSet rs = null;
    Statement stmt = null;
    try {
      stmt = this.sql.getConn().createStatement();      
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
    try {
      rs = stmt.executeQuery("SELECT * FROM " + SQL.tblRawEvents + " ORDER BY dateBegin");
      while (rs.next()) {
        events.add(this.sql.readEvent(rs));
      }              
      stmt.execute("DELETE FROM " + SQL.tblEvents);
      stmt.close();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    
    Event e, e2;    
    boolean found;
    Iterator i, j;
    
    try {
      i = events.iterator();
    
      while (i.hasNext()) {
        e = (Event) i.next();
        e2 = null;
        found = false;
      
        // only compare with the events that follow e in the list
        j = events.iterator();
        while (j.next() != e) {};
        // An event is kept only when no later one matches, so of several similar titles the last
        // in date order survives.
        while (!found  && j.hasNext()) {
          e2 = (Event) j.next();
          // With n = 1, words must differ by less than one edit on average: Java Conf against Java
          // Conference gives distances 0 and 6, average 3, so no match.
          if (comparaisonDeuxPhrase(e.getTitle(), e2.getTitle(), 1)) {
            found = true;
            System.out.println("Trouvé: ID=" + e.getId() + " et ID=" +   e2.getId());        
          }
        }
        if (!found) {
          this.sql.insertEvent(e);
        }
      }
    } catch (Exception ex) {
      System.out.println("EXCEPTION:" + ex);
    }
    
  }

  
  private static int minimum(int a, int b, int c) {
    int mi;
    mi = a;
    if (b<mi) {
      mi = b;
    }
    if (c<mi) {
      mi = c;
    }
    return mi;
  }
  
  /**
   * LD
   * 		This Function calculates the Levenstein distance between two strings
   * @String s First string
   * @String t Second string
   * @return Levenstein distance
   */
  public static int LD (String s,String t) {
    int d[][]; // matrix
    int n; 
    int m; 
    int i, j;
    char s_i;
    char t_j; 
    int cost;
    //Step 1
    n=s.length();
    m=t.length();
    if (n==0) return m;
    if (m==0) return n;
    // d[i][j] is the distance between the first i chars of s and the first j chars of t; row and
    // column 0 cost one edit per char.
    d=new int[n+1][m+1];
    //Step 2
    for (i=0; i<=n; i++) 
    	d[i][0]=i;
    for (j=0;j<=m;j++) 
    	d[0][j]=j;
    //Step 3
    for (i=1;i<=n;i++) {
      s_i=s.charAt(i-1);
      //Step 4
      for (j=1;j<=m;j++) {
        t_j=t.charAt(j-1);
        //Step 5
        if (s_i==t_j) 
          cost=0;
        else 
          cost=1;     
        //Step 6
        d[i][j]=minimum (d[i-1][j]+1,d[i][j-1]+1,d[i-1][j-1] + cost);
      }
    }
    //Step 7
    return d[n][m];
  }
  
  /**
   * Splits a into the runs between space , . / ; & : ? ! in order, skipping empty runs; the added
   * spaces close the first and last word, so "a, b" gives [a, b].
   */
  public static Vector detachePhrase(String a) {
    a =" "+ a +" ";
    char s = a.charAt(0);
    Vector A = new Vector();
    int i=0;
    int n=-1;
    int j=0;
    int k=0;
    while (i<a.length()-1) {
      s= a.charAt(i);
      while (s !=',' && s !=' ' && s !='.' && s !='/' && s !=';' && s !='&' && s !=':' && s !='?' && s !='!' && i<a.length()-1) {
        n=i+1;
        i=i+1;
        s= a.charAt(i);
      }
      if (i==n) {
        A.add(j,a.substring(k+1,i));
        j=j+1;
        k=i;
      }
      else {
        k=i;
      }
      i=i+1;
    }
    return A;
  }
  public static boolean comparaisonDeuxPhrase(String s, String t, int n) throws IOException {
    int h;
    Vector S;
    Vector T;
    Vector A;
    String a;
    String b;
    
    S=detachePhrase(s);
    T=detachePhrase(t);
    
    S=nettoyageDePhrase(S);
    T=nettoyageDePhrase(T);
    if (debug) System.out.println(S);
    if (debug) System.out.println(T);
    
    float distance=0;

    // Swapping makes S the shorter list, so the sum below has one term per word of the shorter
    // title.
    if (S.size()>T.size()) {
      A=S;
      S=T;
      T=A;
    }
    for (int i=0;i<S.size();i++) {
      h=1000;
      for (int j=0;j<T.size();j++) {
        a= (String)S.elementAt(i);
      b= (String) T.elementAt(j);	
      if (LD(a,b)<h) {
        h=LD(a,b);
      }
      }
      distance=distance+h;
    }
    // When the shorter list is empty, float 0/0 gives NaN and the test below returns false.
    if (S.size()<T.size()) {
      distance= distance/((S.size()));
    }
    else distance= distance/((T.size()));
    if ((distance)<n) {
      return true;
    }
    else {
      return false;
    }
  }
  
  /**
   * Slides a window of s's length along t and returns the smallest distance, so 0 means s occurs
   * somewhere in t; if s is longer than t no window fits and 10000 is returned.
   */
  public static int inStrLev(String s,String t){
    int i=0;
    int d=10000;
    while (i-1<t.length()-s.length())
    { if((LD(s,t.substring(i,i+s.length())))<d)
    {d=(LD(s,t.substring(i,i+s.length())));}
    i=i+1;}
    return d ;
  }
  public static Vector nettoyageDePhrase(Vector s) throws IOException {
    String fichier = Main.homePath() + "/motsInutiles.txt";
    BufferedReader in  = new BufferedReader( new FileReader( fichier ) );
    String laChaineLue= in.readLine();
    if (debug) System.out.println("Liste de mots inutiles:: "+ laChaineLue);
    int i=0;
    while (i<s.size()) 
    {
      // A token is also dropped when it occurs inside a longer word of the line; i stays put after
      // a removal because the next token shifts into it.
      if (inStrLev((String)s.elementAt(i),laChaineLue)==(0))
      {
        s.remove(i);	
      }
      else i=i+1;
    }
    in.close();
    return s;
  }
  
}
