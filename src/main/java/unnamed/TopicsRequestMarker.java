/*
 * Marker interface that adds no members of its own to Marker.
 */
package unnamed;

public interface TopicsRequestMarker extends Marker {
}
