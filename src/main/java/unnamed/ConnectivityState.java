/*
 * Names five connectivity states; declaration order fixes each constant's ordinal.
 */
package unnamed;

public enum ConnectivityState {
    CONNECTING,
    READY,
    TRANSIENT_FAILURE,
    IDLE,
    SHUTDOWN
}
