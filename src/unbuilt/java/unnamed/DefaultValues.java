/*
 * Holds a single shared DefaultPair constant built with two ValueTypes.STRING arguments.
 */
package unnamed;

public abstract class DefaultValues {

    public static final DefaultPair DEFAULT = new DefaultPair(ValueTypes.STRING, ValueTypes.STRING, "");
}
