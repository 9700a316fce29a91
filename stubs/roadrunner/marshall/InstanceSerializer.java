/*
 * Stand-in for the roadrunner wrapper library, which no registry serves: a small working
 * replacement with only the members talrazo calls.
 * Writes an Instance as XML: under one root element, one "and" element per tuple, holding an
 * "attribute" element with its label for each value, or a "link" element with its target.
 */
package roadrunner.marshall;

import java.io.IOException;
import java.io.Writer;

import roadrunner.Instance;
import roadrunner.util.Indenter;

public class InstanceSerializer {

  private Instance instance;
  private Writer out;
  private Indenter indenter;

  public InstanceSerializer(Instance instance, Writer out, Indenter indenter) {
    this.instance = instance;
    this.out = out;
    this.indenter = indenter;
  }

  public void encode() throws IOException {
    String[] labels = instance.getLabels();
    out.write(indenter.line(0, "<instance>"));
    for (int i = 0; i < instance.getTuples().size(); i++) {
      String[] tuple = (String[]) instance.getTuples().get(i);
      out.write(indenter.line(1, "<and>"));
      for (int j = 0; j < labels.length; j++) {
        if ("link".equals(labels[j])) {
          out.write(indenter.line(2, "<link target=\"" + escape(tuple[j]) + "\"/>"));
        }
        else {
          out.write(indenter.line(2, "<attribute label=\"" + escape(labels[j]) + "\">" + escape(tuple[j]) + "</attribute>"));
        }
      }
      out.write(indenter.line(1, "</and>"));
    }
    out.write(indenter.line(0, "</instance>"));
  }

  private static String escape(String s) {
    return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;");
  }

}
