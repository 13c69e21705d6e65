/*
 * Abstract type combining MarkerSpec and MarkerHandle without adding members.
 */
package unnamed;

public abstract class AbstractMarker implements MarkerSpec, MarkerHandle {
}
