/*
 * Adds nothing to ListenerBase: a final subclass with no members.
 */
package unnamed;

public final class EmptyExtension extends ListenerBase {
}
