/*
 * Forwards each float update to two listeners, always first and then second; if first throws,
 * second is not called.
 */
package unnamed;

public final class PairedListener implements FloatUpdateListener {
  public final FloatUpdateListener first;
  public final FloatUpdateListener second;
  
  public PairedListener(FloatUpdateListener first, FloatUpdateListener second) {
    this.first = first;
    this.second = second;
  }
  
  @Override
  public void onUpdate(float f) {
    first.onUpdate(f);
    second.onUpdate(f);
  }
}
