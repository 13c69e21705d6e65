/*
 * Records a start index, a size and a LocationCache. The fields are assigned first; then a
 * startIndex below 0, or a size of 0 or less, is reported through ArgumentChecks.fail.
 */
package unnamed;

public final class IndexRange {
    public final int startIndex;
    public final int size;
    public final LocationCache source;

    public IndexRange(int startIndex, int size, LocationCache source) {
        this.startIndex = startIndex;
        this.size = size;
        this.source = source;
        if (startIndex < 0) {
            ArgumentChecks.fail("startIndex should be >= 0");
        }
        if (size > 0) {
            return;
        }
        ArgumentChecks.fail("size should be > 0");
    }
}
