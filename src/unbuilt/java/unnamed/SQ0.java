/*
 * O9 subclass built from a Play services Status, which it passes to the superclass.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class SQ0 extends O9 {
  public SQ0(Status status) {
    super(status);
  }
}
