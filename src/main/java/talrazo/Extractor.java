/*
 * Loads a wrapper from an XML file, applies it to the page at the given URL, and writes the
 * extracted instance as XML to the output file. If the wrapper cannot be loaded, the process ends.
 * Failures while fetching, wrapping or writing are only printed, and parse() then returns
 * normally.
 */
package talrazo;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;

import roadrunner.Instance;
import roadrunner.Sample;
import roadrunner.Wrapper;
import roadrunner.marshall.InstanceSerializer;
import roadrunner.util.Indenter;

public class Extractor {
  
  private String wrapper;
  private String url;
  private String output;
  
  public Extractor(String wrapper, String url, String output) {
    super();
    this.output = output;
    this.wrapper = wrapper;
    this.url = url;
  }
  
  public Extractor(String wrapper, String url) {    
    // The default output is homePath()/output/events.xml, the file Main.parsing reads.
    this(wrapper, url, Main.homePath() + "/output/events.xml");
  }
  
  public void parse() {

    Wrapper w = null;
 
    try {
      w = Wrapper.load(new File(this.wrapper));
    }
    catch (Exception e) {
  	  System.err.println("Cannot decode wrapper from xml " + e);
      // The next block calls w, which would still be null here, so the process stops with status
      // -1.
      System.exit(-1);
    }
    
  	try {
      Sample sample = new Sample (new URL(this.url), w.getPrefs());
      Instance data = w.wrap(sample);
      FileWriter out = new FileWriter(output);
      out.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + "\n");
      (new InstanceSerializer(data, out, new Indenter())).encode();
      out.close();
    }
  	catch (Exception ex) {
  	  System.err.println(ex.getMessage());
  	}    
  }

  public String getUrl() {
    return url;
  }
  
}
