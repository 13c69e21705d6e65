/*
 * Holds a shared static int array with a single constant entry.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static final int[] drawerAttrs = {2130969522};
}
