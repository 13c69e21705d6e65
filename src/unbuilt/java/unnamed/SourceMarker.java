/*
 * Marker type that adds nothing to KeySet beyond its own name.
 */
package unnamed;

public interface SourceMarker extends KeySet {
}
