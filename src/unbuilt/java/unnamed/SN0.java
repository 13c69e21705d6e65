/*
 * Splits and iterates positions of a ZN0. Variant H0 decides what each position yields: variant 0
 * gives the consumer a VN0 built from the map and the position, and any other variant gives the
 * element A0[pos].
 */
package unnamed;

import java.util.function.Consumer;

public final class SN0 extends K50 implements dy0 {
  public final int H0;
  public final ZN0 I0;
  
  @Override
  public final void a(int pos, Object con) {
    switch (H0) {
    case 0:
      ((Consumer) con).accept(new VN0(I0, pos));
      break;
    default:
      ((Consumer) con).accept(I0.A0[pos]);
      break;
   }
  }
  
  @Override
  public final int characteristics() {
    switch (H0) {
    case 0:
      // Both variants give the same answer: 1 while F0 is set, 65 otherwise.
      return F0 ? 1 : 65;
    default:
      return F0 ? 1 : 65;
  }
  }
  
  // The Object casts dispatch to the superclass overloads.
  @Override
  public final void forEachRemaining(Consumer action) {
    switch (H0) {
    case 0:
      forEachRemaining((Object) action);
      break;
    default:
      forEachRemaining((Object) action);
      break;
    }
  }
  
  @Override
  public final K50 k(int l, int h, boolean stol) {
    switch (H0) {
    case 0:
      // Each sub-range keeps this object's variant, so split parts yield the same kind of value.
      return new SN0(I0, l, h, stol, 0);
    default:
      return new SN0(I0, l, h, stol, 1);
    }
  }
  
  @Override
  public final boolean tryAdvance(Consumer con) {
    switch (H0) {
    case 0:
      return tryAdvance((Object) con);
    default:
      return tryAdvance((Object) con);
    }
  }
  
  public SN0(ZN0 map, int variant) {
    super(map);
      H0 = variant;
      I0 = map;
  }
  
  public SN0(ZN0 map, int l, int h, boolean stol, int variant) {
    super(map, l, h, stol);
      H0 = variant;
      I0 = map;
  }
}
