/*
 * Exposes a shared BoundedCache through the static INSTANCE.
 */
package unnamed;

public final class CacheHolder {
    public static final CacheHolder INSTANCE = new CacheHolder();

    public final BoundedCache cache;

    public CacheHolder() {
        cache = new BoundedCache(20);
    }
}
