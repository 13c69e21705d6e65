/*
 * Returns the final character of a sequence, after checking for emptiness so an empty sequence
 * raises NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class CharSequenceUtilsKt extends BaseStrings {
   public static char lastChar(CharSequence sequence) {
      if (sequence.length() == 0) {
         throw new NoSuchElementException("Char sequence is empty.");
      } else {
         return sequence.charAt(BaseStrings.lastIndex(sequence));
      }
   }
}
