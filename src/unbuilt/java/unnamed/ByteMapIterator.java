/*
 * Walks a ByteHashSet's key array from slot nullIndex downward. It hands out the entry at
 * nullIndex first when containsNull is set, then every nonzero slot, then bytes saved in an
 * overflow list. The remaining count, not the position, decides when iteration ends, so reading
 * stops once size elements have been returned. Removal uses backward-shift deletion on the set's
 * shared key array. Keys that shift behind the cursor are recorded in the overflow list, so this
 * iterator still returns them.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ByteMapIterator
  implements ByteIterator
{
  public final ByteHashSet set;
  public ByteOverflow overflow;
  /**
   * Cursor into keys, decremented before each read; negative values -1, -2, ... map to overflow
   * indexes 0, 1, ....
   */
  public int pos;
  /**
   * Slot of the element last returned: -1 when there is nothing to remove, Integer.MIN_VALUE when
   * it came from the overflow list.
   */
  public int last;
  public int remaining;
  public boolean mustReturnNull;
  
  public ByteMapIterator(ByteHashSet hashSet)
  {
    this.set = hashSet;
    this.pos = hashSet.nullIndex;
    this.last = -1;
    this.remaining = hashSet.size;
    this.mustReturnNull = hashSet.containsNull;
  }
  
  @Override
  public final byte nextByte()
  {
    if (hasNext())
    {
      this.remaining -= 1;
      if (this.mustReturnNull)
      {
        this.mustReturnNull = false;
        ByteHashSet hashSet = this.set;
        int nullIndex = hashSet.nullIndex;
        this.last = nullIndex;
        return hashSet.keys[nullIndex];
      }
      byte[] keys = this.set.keys;
      int k;
      byte b;
      do
      {
        k = this.pos - 1;
        this.pos = k;
        if (k < 0)
        {
          this.last = Integer.MIN_VALUE;
          // negative positions index the keys that wrapped around during removal
          return this.overflow.getByte(-k - 1);
        }
        b = keys[k];
      } while (b == 0);
      this.last = k;
      return b;
    }
    throw new NoSuchElementException();
  }
  
  @Override
  public final void forEachRemaining(Object action)
  {
    forEachRemainingByte((ByteConsumer)action);
  }
  
  @Override
  public final boolean hasNext()
  {
    return this.remaining != 0;
  }
  
  @Override
  public final void remove()
  {
    int k = this.last;
    // Calling remove before nextByte, or twice in a row, finds last at -1 and fails.
    if (k == -1) {
      throw new IllegalStateException();
    }
    ByteHashSet hashSet = this.set;
    int nullIndex = hashSet.nullIndex;
    if (k != nullIndex)
    {
      int position = this.pos;
      if (position >= 0)
      {
        byte[] keys = hashSet.keys;
        // shift the following keys back so that the probe chains stay intact
        for (;;)
        {
          int slot = k + 1 & hashSet.mask;
          for (;;)
          {
            byte b = keys[slot];
            if (b == 0)
            {
              // An empty slot ends the chain, so the current gap at k can simply be cleared.
              keys[k] = 0;
              hashSet.size -= 1;
              this.last = -1;
              return;
            }
            int mask = hashSet.mask;
            int home = HashUtils.mix(b) & mask;
            // The key at slot may fill the gap at k only if its home is not cyclically within (k,
            // slot]; with mask 7, k 3 and slot 5, home 2 moves but home 4 stays, and with k 6 and
            // slot 1, home 4 moves.
            if (k <= slot ? (k >= home) || (home > slot) : (k >= home) && (home > slot))
            {
              if (slot < k)
              {
                // the key moves behind the iteration point; keep it so it is still returned
                if (this.overflow == null) {
                  this.overflow = new ByteOverflow();
                }
                this.overflow.add(keys[slot]);
              }
              keys[k] = b;
              // The moved key's old slot becomes the new gap, and probing continues from the slot
              // after it.
              k = slot;
              break;
            }
            slot++;
            slot &= mask;
          }
        }
      }
      // Reached when the cursor is negative, meaning the last element came from the overflow list,
      // so the set's own remove deletes it by value.
      hashSet.remove(this.overflow.getByte(-position - 1));
      this.last = -1;
      return;
    }
    // The nullIndex entry is removed by clearing its flag and slot, with no shifting.
    hashSet.containsNull = false;
    hashSet.keys[nullIndex] = 0;
    hashSet.size -= 1;
    this.last = -1;
  }
  
  @Override
  public final void forEachRemainingByte(ByteConsumer consumer)
  {
    ByteHashSet hashSet = this.set;
    byte[] keys = hashSet.keys;
    if (this.mustReturnNull)
    {
      this.mustReturnNull = false;
      consumer.accept(keys[this.last = hashSet.nullIndex]);
      this.remaining -= 1;
    }
    // Same walk as nextByte, looping until remaining reaches zero and skipping empty slots without
    // counting them.
    while (this.remaining != 0)
    {
      int k = this.pos - 1;
      this.pos = k;
      if (k < 0)
      {
        this.last = Integer.MIN_VALUE;
        consumer.accept(this.overflow.getByte(-k - 1));
        this.remaining -= 1;
        continue;
      }
      byte b = keys[k];
      if (b != 0)
      {
        this.last = k;
        consumer.accept(b);
        this.remaining -= 1;
      }
    }
  }
}
