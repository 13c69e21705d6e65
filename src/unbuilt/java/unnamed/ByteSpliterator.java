/*
 * Walks and splits a range of bytes drawn from one of two sources: a ByteSequence read through
 * byteAt (kind 0), or a ByteArraySlice read straight from its backing array (kind 1). Reading runs
 * from index up to an exclusive fence. The fence is either fixed when the object is built, or read
 * from the source's size or slice end on each call until a split caches it. trySplit hands the
 * lower part of the range to a new spliterator with a fixed fence, and this one carries on from
 * the split point.
 */
package unnamed;

public final class ByteSpliterator implements PrimitiveSpliterator {
    /**
     * Holds the exclusive end position once it is known. It is -1 while sizeKnown is false.
     */
    public int cachedSize;
    public boolean sizeKnown;
    /**
     * Gives the next position to read. For kind 1 this is an absolute index into the backing
     * array, so a slice spliterator starts at slice.start rather than 0.
     */
    public int index;
    // 0: any byte sequence, 1: a slice read straight from its backing array
    public int kind;
    public ByteSequence source;

    /**
     * Only records the start position. Every other constructor reaches it through one of the two
     * int constructors below.
     */
    public ByteSpliterator(int start, Object obj) {
        this.index = start;
    }

    public ByteSpliterator(LiteralByteSequence sequence) {
        this(0);
        this.kind = 0;
        this.source = sequence;
    }

    public ByteSpliterator(ByteSequence sequence, int start, int end) {
        this(start, end);
        this.kind = 0;
        this.source = sequence;
    }

    /**
     * The fence stays unknown, so it later comes from slice.end. For example, a slice covering 4
     * to 10 yields array bytes 4 through 9.
     */
    public ByteSpliterator(ByteArraySlice slice) {
        this(slice.start);
        this.kind = 1;
        this.source = slice;
    }

    public ByteSpliterator(ByteArraySlice slice, int start, int end) {
        this(start, end);
        this.kind = 1;
        this.source = slice;
    }

    /**
     * Leaves the fence unset, so getFence asks the source on every call until trySplit caches a
     * value.
     */
    public ByteSpliterator(int start) {
        this(start, (Object) null);
        this.cachedSize = -1;
        this.sizeKnown = false;
    }

    /**
     * Fixes the fence at end. Split-off prefixes use this form so their range stays put.
     */
    public ByteSpliterator(int start, int end) {
        this(start, (Object) null);
        this.cachedSize = end;
        this.sizeKnown = true;
    }

    /**
     * Returns the cached fence when one is known. Otherwise it returns the source's current size,
     * or slice end for kind 1, without caching it.
     */
    public final int getFence() {
        if (this.sizeKnown) {
            return this.cachedSize;
        }
        return computeFence();
    }

    // ORDERED | SIZED | NONNULL | SUBSIZED
    @Override
    public final int characteristics() {
        // The four flags sum as 16 + 64 + 256 + 16384 = 16720.
        return 16720;
    }

    /**
     * The fence is read once before the loop. Kind 1 moves index forward before calling the
     * consumer, so a consumer that throws still leaves that byte consumed. The default path moves
     * index forward only after accept returns.
     */
    public void consumeRemaining(ByteConsumer consumer) {
        switch (this.kind) {
            case 1:
                int fence = getFence();
                while (true) {
                    int position = this.index;
                    if (position < fence) {
                        byte[] bytes = ((ByteArraySlice) this.source).buffer.bytes;
                        this.index = position + 1;
                        consumer.accept(bytes[position]);
                    } else {
                        return;
                    }
                }
            default:
                int limit = getFence();
                while (true) {
                    int current = this.index;
                    if (current < limit) {
                        consumer.accept(elementAt(current));
                        this.index++;
                    } else {
                        return;
                    }
                }
        }
    }

    /**
     * Casts the untyped argument; anything other than a ByteConsumer fails with
     * ClassCastException.
     */
    public final void consumeRemainingObject(Object obj) {
        consumeRemaining((ByteConsumer) obj);
    }

    public final byte elementAt(int position) {
        switch (this.kind) {
            case 0:
                return this.source.byteAt(position);
            default:
                return ((ByteArraySlice) this.source).buffer.bytes[position];
        }
    }

    @Override
    public final long estimateSize() {
        // Widens both values to long before subtracting. For example, fence 10 and index 4 give 6.
        return ((long) getFence()) - ((long) this.index);
    }

    @Override
    public void forEachRemaining(Object obj) {
        // Both branches end in consumeRemaining with the argument cast to ByteConsumer.
        switch (this.kind) {
            case 1:
                consumeRemaining((ByteConsumer) obj);
                return;
            default:
                consumeRemainingObject(obj);
                return;
        }
    }

    public final int computeFence() {
        switch (this.kind) {
            case 0:
                return this.source.size();
            default:
                return ((ByteArraySlice) this.source).end;
        }
    }

    @Override
    public boolean tryAdvance(Object obj) {
        switch (this.kind) {
            case 1:
                return tryAdvanceConsumer((ByteConsumer) obj);
            default:
                return tryAdvanceObject(obj);
        }
    }

    /**
     * Returns false without calling the consumer once index has reached the fence. Otherwise it
     * passes one byte and moves index forward by one.
     */
    public boolean tryAdvanceConsumer(ByteConsumer consumer) {
        switch (this.kind) {
            case 1:
                boolean advanced = false;
                if (this.index < getFence()) {
                    consumer.accept(((ByteArraySlice) this.source).buffer.bytes[this.index]);
                    this.index++;
                    advanced = true;
                }
                return advanced;
            default:
                boolean moved = false;
                if (this.index < getFence()) {
                    consumer.accept(elementAt(this.index));
                    this.index++;
                    moved = true;
                }
                return moved;
        }
    }

    public final boolean tryAdvanceObject(Object obj) {
        return tryAdvanceConsumer((ByteConsumer) obj);
    }

    @Override
    public final PrimitiveSpliterator trySplit() {
        // BillingLogger.middle picks the split point over the current range. A point equal to the
        // current position or the fence means no split, and null is returned. Any other point must
        // lie between them, or the call throws.
        int fence = getFence();
        int origin = this.index;
        int limit = getFence();
        int position = this.index;
        int splitPoint = BillingLogger.middle(limit, position, 2, origin);
        ByteSpliterator prefix = null;
        if (!(splitPoint == position || splitPoint == fence)) {
            if (splitPoint < position || splitPoint > fence) {
                throw new IndexOutOfBoundsException("splitPoint " + splitPoint + " outside of range of current position " + this.index + " and range end " + fence);
            }
            switch (this.kind) {
                case 0:
                    // The prefix covers position up to splitPoint with a fixed fence, and this
                    // spliterator keeps the rest from splitPoint onward.
                    prefix = new ByteSpliterator(this.source, position, splitPoint);
                    break;
                default:
                    prefix = new ByteSpliterator((ByteArraySlice) this.source, position, splitPoint);
                    break;
            }
            this.index = splitPoint;
        }
        // After a successful split, the fence is frozen at the source's current size, so later
        // size changes no longer move this range.
        if (!this.sizeKnown && prefix != null) {
            this.cachedSize = computeFence();
            this.sizeKnown = true;
        }
        return prefix;
    }
}
