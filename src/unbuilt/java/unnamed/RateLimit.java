/*
 * Immutable value pairing a limit with a time-to-live in milliseconds. Equality compares both
 * numbers, and the text form always names the app-foreground one-per-day limiter key.
 */
package unnamed;

public final class RateLimit {
    public final long limit;
    public final long timeToLiveMillis;

    public RateLimit(long limit, long timeToLiveMillis) {
        this.limit = limit;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RateLimit) {
            RateLimit other = (RateLimit) obj;
            if (this.limit == other.limit && this.timeToLiveMillis == other.timeToLiveMillis) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long limit = this.limit;
        long ttl = this.timeToLiveMillis;
        // Each long is folded to an int by XORing its high and low halves. The limit's fold is
        // mixed with a fixed constant and multiplied by 1000003 before the time-to-live's fold is
        // XORed in.
        return ((((int) (limit ^ (limit >>> 32))) ^ 0x19a248ad) * 1000003) ^ ((int) (ttl ^ (ttl >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RateLimit{limiterKey=APP_FOREGROUND_ONE_PER_DAY_LIMITER_KEY, limit=");
        sb.append(this.limit);
        sb.append(", timeToLiveMillis=");
        return StringHelper.finish(this.timeToLiveMillis, "}", sb);
    }
}
