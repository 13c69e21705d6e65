/*
 * Immutable value holding three clock readings, compared, hashed and printed field by field.
 */
package unnamed;

public final class StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public boolean equals(Object xw) {
        if (xw == this) {
            return true;
        }
        if (!(xw instanceof StartupTime)) {
            return false;
        }

        StartupTime that = (StartupTime) xw;
        // Equal only when all three readings match exactly.
        return (((((StartupTime) that)
                .epochMillis == this. epochMillis) &&
                this.elapsedRealtime == ((StartupTime) that).elapsedRealtime) &&
                this.uptimeMillis == ((StartupTime) that).uptimeMillis);
    }

    @Override
    public int hashCode() {
        // Folds each long by XOR-ing its high half into itself, with a multiply by 1000003 before
        // each field, then keeps the low 32 bits, so equal objects hash alike.
        long h$ = 1;
        h$ *= 1000003;
        h$ ^= (this.epochMillis >>> 32) ^ this.epochMillis;
        h$ *= 1000003;
        h$ ^= (this.elapsedRealtime >>> 32) ^ this.elapsedRealtime;
        h$ *= 1000003;
        h$ ^= (this.uptimeMillis >>> 32) ^ this.uptimeMillis;
        return (int) h$;
    }

    @Override
    public String toString() {
        return "StartupTime{epochMillis=" + this.epochMillis +
                ", elapsedRealtime=" + this.elapsedRealtime +
                ", uptimeMillis=" + this.uptimeMillis + "}";
    }
}
