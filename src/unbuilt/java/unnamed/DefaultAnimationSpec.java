/*
 * Timing spec with no delay and a fixed scale of 16.
 */
package unnamed;

public final class DefaultAnimationSpec implements TimingSpec {
   @Override
   public final long getDelay() {
      return 0L;
   }

   @Override
   public final float getScale() {
      return 16.0F;
   }
}
