/*
 * Stand-in for the roadrunner wrapper library, which no registry serves: a small working
 * replacement with only the members talrazo calls.
 * A Sample is the whole page behind a URL (http: or file:), read in the charset of the prefs.
 */
package roadrunner;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.Properties;

public class Sample {

  private String text;

  public Sample(URL url, Properties prefs) throws IOException {
    Reader in = new InputStreamReader(url.openStream(), prefs.getProperty("charset"));
    StringBuffer page = new StringBuffer();
    char[] buf = new char[4096];
    int n;
    try {
      while ((n = in.read(buf)) != -1) {
        page.append(buf, 0, n);
      }
    }
    finally {
      in.close();
    }
    this.text = page.toString();
  }

  public String getText() {
    return text;
  }

}
