/*
 * Holds one shared DefaultConfig instance, created once when the class initializes.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final DefaultConfig defaults = new DefaultConfig();
}
