/*
 * Mutable bundle of style settings whose clone is a shallow field copy, so the copy shares its
 * timing, motion, listener and bounds objects.
 */
package unnamed;

public final class StyleSpec implements Cloneable {
   public Timing timing;
   public Motion motion;
   public LongValue2 listener;
   public TransitionMeta bounds;
   public String tag;
   public boolean visible;
   public boolean enabled;

   @Override
   public final Object clone() throws CloneNotSupportedException {
      return super.clone();
   }
}
