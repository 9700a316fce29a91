/*
 * Stand-in for the roadrunner wrapper library, which no registry serves: a small working
 * replacement with only the members talrazo calls.
 * A wrapper file is a java.util.Properties XML file with three entries: "charset", the page's
 * charset; "pattern", a Java regular expression that matches one record of the page; "groups",
 * what each capture group becomes, in order and separated by spaces: the label of an attribute,
 * or "link" for the target of the record's link.
 */
package roadrunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Wrapper {

  private Properties prefs;

  private Wrapper(Properties prefs) {
    this.prefs = prefs;
  }

  public static Wrapper load(File file) throws IOException {
    Properties prefs = new Properties();
    FileInputStream in = new FileInputStream(file);
    try {
      prefs.loadFromXML(in);
    }
    finally {
      in.close();
    }
    return new Wrapper(prefs);
  }

  public Properties getPrefs() {
    return prefs;
  }

  /**
   * One tuple per match of the pattern on the page, in page order.
   */
  public Instance wrap(Sample sample) {
    String[] labels = prefs.getProperty("groups").trim().split("\\s+");
    ArrayList tuples = new ArrayList();
    Matcher m = Pattern.compile(prefs.getProperty("pattern")).matcher(sample.getText());
    while (m.find()) {
      String[] tuple = new String[labels.length];
      for (int i = 0; i < labels.length; i++) {
        tuple[i] = m.group(i + 1).trim();
      }
      tuples.add(tuple);
    }
    return new Instance(labels, tuples);
  }

}
