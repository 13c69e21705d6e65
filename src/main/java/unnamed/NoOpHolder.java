/*
 * Exposes a shared instance of a class with no fields or behaviour through a public static
 * constant.
 */
package unnamed;

public final class NoOpHolder {
   public static final NoOpHolder INSTANCE = new NoOpHolder();
}
