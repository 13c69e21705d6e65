/*
 * Time-dependent value with an expiry time. isExpiredAt counts a time equal to the expiry as
 * already expired.
 */
package unnamed;

public interface ExpiryPolicy {

    Object getValue();
    Object getValueAt(long time);
    Range getEntryAt(long time);
    Ml1 getSnapshot();
    long getExpiryTime();
    boolean isValid();
    default boolean isExpiredAt(long time) {
        return time >= getExpiryTime();
    }

}
