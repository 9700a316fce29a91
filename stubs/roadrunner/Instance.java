/*
 * Stand-in for the roadrunner wrapper library, which no registry serves: a small working
 * replacement with only the members talrazo calls.
 * An Instance is what a wrapper extracted from a page: the labels of the capture groups and one
 * tuple (String[], in the labels' order) per record.
 */
package roadrunner;

import java.util.ArrayList;

public class Instance {

  private String[] labels;
  private ArrayList tuples;

  public Instance(String[] labels, ArrayList tuples) {
    this.labels = labels;
    this.tuples = tuples;
  }

  public String[] getLabels() {
    return labels;
  }

  public ArrayList getTuples() {
    return tuples;
  }

}
