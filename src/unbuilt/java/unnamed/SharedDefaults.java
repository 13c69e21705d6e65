/*
 * Holds two shared static instances, IntFactory(0) and SyncHelper(4), created when the class
 * loads.
 */
package unnamed;

public final class SharedDefaults {
    public static final IntFactory defaultTracker = new IntFactory(0);
    public static final SyncHelper defaultPool = new SyncHelper(4);
}
