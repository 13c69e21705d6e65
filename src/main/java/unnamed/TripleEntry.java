/*
 * Immutable holder of a key with two conflicting values, used to build the error for two entries
 * that share one key.
 */
package unnamed;

public final class TripleEntry {
   public final Object firstValue;
   public final Object key;
   public final Object secondValue;

   public TripleEntry(Object key, Object first, Object second) {
      this.key = key;
      this.firstValue = first;
      this.secondValue = second;
   }

   /**
    * Builds the exception but does not throw it; the message shows key=first and then key=second.
    */
   public final IllegalArgumentException duplicateKeyError() {
      Object key = this.key;
      return new IllegalArgumentException("Multiple entries with same key: " + String.valueOf(key) + "=" + this.firstValue + " and " + key + "=" + this.secondValue);
   }
}
