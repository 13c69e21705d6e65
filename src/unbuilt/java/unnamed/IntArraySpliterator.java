/*
 * Spliterator over an IntKeyHashMap's keys array that passes the key at each index to an
 * IntConsumer; splits make new instances over the same map with narrower index ranges.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class IntArraySpliterator extends IndexedSpliterator implements IntElementSpliterator {
  public final IntKeyHashMap array;

  public IntArraySpliterator(IntKeyHashMap hashMap) {
    super(hashMap);
    this.array = hashMap;
  }

  @Override
  public final void deliver(int i, Object intConsumer) {
    ((IntConsumer) intConsumer).accept(this.array.keys[i]);
  }

  @Override
  public final int characteristics() {
    // The two values differ only by Spliterator.SIZED (64), so an exact size is claimed only when
    // it is known.
    if (this.sizeUnknown) {
      return 257;
    }
    return 321;
  }

  @Override
  public final IndexedSpliterator createSplit(int start, int end, boolean sizeUnknown) {
    return new IntArraySpliterator(this.array, start, end, sizeUnknown);
  }

  public IntArraySpliterator(IntKeyHashMap hashMap, int start, int end, boolean sizeUnknown) {
    super(hashMap, start, end, sizeUnknown);
    this.array = hashMap;
  }
}
