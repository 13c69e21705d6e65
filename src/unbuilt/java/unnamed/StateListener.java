/*
 * Callbacks with an enabled flag; the enter and exit hooks default to doing nothing.
 */
package unnamed;

public interface StateListener {
    void setEnabled(boolean enabled);

    boolean isEnabled();

    default void onEnter(StateHost host) {
    }

    default void onExit(StateHost host) {
    }
}
