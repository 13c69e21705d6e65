/*
 * Three-way rating whose integer value is 1, -1 or 0.
 */
package unnamed;

public enum Rating {
   LIKE(1),
   DISLIKE(-1),
   NO_RATED(0);

   private final int mValue;

   private Rating(int value) {
      this.mValue = value;
   }

   public final int getValue() {
      return this.mValue;
   }
}
