/*
 * Holds two string constants built from byte arrays, and a no-argument constructor that passes
 * zeros to the TextLayoutDelegate base.
 */
package unnamed;

public final class KeyHolder extends TextLayoutDelegate {
   public static final String lookupKeyFirst = new String(new byte[]{119, 111, 114, 107, 101, 114, 46, 114, 101, 97, 115, 111, 110});
   public static final String lookupKeySecond = new String(new byte[]{119, 111, 114, 107, 101, 114, 46, 104, 111, 110, 111, 114, 46, 105, 110, 116, 101, 114, 118, 97, 108});

   public KeyHolder() {
      super(0, 0);
   }
}
