/*
 * Declares no members beyond those of CacheableSource.
 */
package unnamed;

public interface CacheableSource2 extends CacheableSource {
}
