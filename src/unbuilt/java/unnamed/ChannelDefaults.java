/*
 * Creates a singleton and, once at class load, a buffer size from HashUtils.systemProp, given the
 * kotlinx.coroutines.channels.defaultBuffer key and the numbers 64, 1 and 2147483646.
 */
package unnamed;

public final class ChannelDefaults {
   public static final ChannelDefaults INSTANCE;
   public static final int DEFAULT_BUFFER_SIZE;

   static {
      ChannelDefaults instance = new ChannelDefaults();
      INSTANCE = instance;
      DEFAULT_BUFFER_SIZE = (int) HashUtils.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
   }
}
