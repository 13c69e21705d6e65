/*
 * BufferBase subtype that adds only a capacity fixed at construction.
 */
package unnamed;

public final class SizedBuffer extends BufferBase {
    public final int capacity;

    public SizedBuffer(int capacity) {
        this.capacity = capacity;
    }
}
