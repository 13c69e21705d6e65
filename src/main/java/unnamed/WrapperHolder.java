/*
 * Mutable holder for a single UserProfile payload, which stays null until it is assigned.
 */
package unnamed;

public final class WrapperHolder {

    public UserProfile payload;
}
