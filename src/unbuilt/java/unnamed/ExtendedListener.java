/*
 * Marker interface that extends ListenerBase and adds no members.
 */
package unnamed;

public interface ExtendedListener extends ListenerBase {
}
