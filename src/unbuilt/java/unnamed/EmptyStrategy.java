/*
 * A single shared BaseStrategy instance that declares no members of its own.
 */
package unnamed;

public final class EmptyStrategy extends BaseStrategy {
    public static final EmptyStrategy INSTANCE = new EmptyStrategy();
}
