/*
 * Mutable visibility and selection flags with a position that starts at -1.
 */
package unnamed;

public final class SelectionState {
  public boolean visible;
  public boolean selected;
  public int position;

  public SelectionState() {
    this.position = -1;
  }
}
