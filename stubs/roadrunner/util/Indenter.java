/*
 * Stand-in for the roadrunner wrapper library, which no registry serves: a small working
 * replacement with only the members talrazo calls.
 * An Indenter lays out one line of nested output at a given depth.
 */
package roadrunner.util;

public class Indenter {

  private String unit = "  ";

  public String line(int depth, String text) {
    StringBuffer s = new StringBuffer();
    for (int i = 0; i < depth; i++) {
      s.append(unit);
    }
    return s.append(text).append("\n").toString();
  }

}
