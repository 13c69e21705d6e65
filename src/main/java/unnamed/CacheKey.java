/*
 * Declares keys that write their identity into a MessageDigest and must define equality and
 * hashing.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
	Charset CHARSET = Charset.forName("UTF-8");

	void updateDiskCacheKey(MessageDigest messageDigest);

	@Override
	boolean equals(Object o);

	@Override
	int hashCode();
}
