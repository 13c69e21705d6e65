/*
 * Adds no members, so every call uses ValueProvider's own behaviour.
 */
package unnamed;

public final class EmptyCallback implements ValueProvider {
}
