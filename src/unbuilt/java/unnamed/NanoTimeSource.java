/*
 * Supplies TimeSource readings from System.nanoTime, which measures elapsed time, not wall-clock
 * time.
 */
package unnamed;

public final class NanoTimeSource extends TimeSource {

    @Override
    public final long read() {
        return System.nanoTime();
    }
}
