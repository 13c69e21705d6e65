/*
 * Enumerates three refresh settings, ALWAYS, ADAPTIVE and NEVER, and carries no extra state.
 */
package unnamed;

public enum RefreshPolicy {
    ALWAYS,
    ADAPTIVE,
    NEVER;

    RefreshPolicy() {
    }
}
