/*
 * Mutable holder for one long timestamp. Marking it volatile makes each write visible to other
 * threads, and the long is read and written whole.
 */
package unnamed;

public final class TimestampHolder {
   public volatile long timestamp;
}
