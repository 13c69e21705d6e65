/*
 * Holds at most one pending adapter notification and flushes it to the wrapped adapter on demand.
 * Type 0 means nothing is pending, 1 an insert, 2 a removal and 3 a range change. Consecutive
 * range changes that touch or overlap and carry the same payload merge into one pending range. Any
 * change that cannot merge, and every move, first flushes the pending one with dispatchUpdates, so
 * notifications reach the adapter in call order.
 */
package unnamed;

public final class AdapterUpdateBatcher {
    public final TypedWrapper adapter;
    public int count = -1;
    public int positionStart = -1;
    public Object payload = null;
    public int type = 0;

    public AdapterUpdateBatcher(TypedWrapper typedWrapper) {
        this.adapter = typedWrapper;
    }

    public final void dispatchUpdates() {
        int i = this.type;
        if (i != 0) {
            TypedWrapper typedWrapper = this.adapter;
            if (i == 1) {
                typedWrapper.notifyRangeInserted(this.positionStart, this.count);
            } else if (i == 2) {
                typedWrapper.notifyRangeRemoved(this.positionStart, this.count);
            } else if (i == 3) {
                ItemAdapter itemAdapter = ((ItemAdapter) typedWrapper.target);
                itemAdapter.notifyItemRangeChanged(this.positionStart, this.count, this.payload);
            }
            // Clearing the payload and type leaves no stale update to be sent twice and drops the
            // payload reference.
            this.payload = null;
            this.type = 0;
        }
    }

    public final void addRangeChange(int start, int itemCount, Object newPayload) {
        if (this.type == 3) {
            int currentStart = this.positionStart;
            // Payloads are compared by reference. Example: pending start 5, count 3 (covers 5..7)
            // and new start 7, count 4 pass both tests, giving start 5 and count max(8, 11) - 5 =
            // 6.
            if (start <= currentStart + this.count && (start + itemCount) >= currentStart && this.payload == newPayload) {
                this.positionStart = Math.min(start, currentStart);
                this.count = Math.max(this.count + currentStart, start + itemCount) - this.positionStart;
                return;
            }
        }
        dispatchUpdates();
        this.positionStart = start;
        this.count = itemCount;
        this.payload = newPayload;
        this.type = 3;
    }

    public final void addMove(int from, int to) {
        dispatchUpdates();
        ((ItemAdapter) this.adapter.target).notifyItemMoved(from, to);
    }
}
