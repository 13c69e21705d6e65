/*
 * Serves the elements of an array in order, through poll or through emit loops that subclasses
 * supply as fastPath and slowPath. request validates the amount, adds it to the counter held in
 * this object, and starts a loop only when RequestCounter.add returns zero; a request of
 * Long.MAX_VALUE picks fastPath. poll, isEmpty and clear share index, with clear jumping it to the
 * end.
 */
package unnamed;

public abstract class ArraySubscription extends QueueSubscriptionBase {
    private static final long serialVersionUID = -2252972430506210021L;

    public final Object[] array;

    public int index;

    public volatile boolean cancelled;

    public ArraySubscription(Object[] array) {
        this.array = array;
    }

    @Override
    public final void cancel() {
        cancelled = true;
    }

    @Override
    public final void clear() {
        index = array.length;
    }

    @Override
    public final void request(long n) {
        if (SubscriptionChecks.validate(n)) {
            if (RequestCounter.add(this, n) == 0) {
                if (n == Long.MAX_VALUE) {
                    fastPath();
                } else {
                    slowPath(n);
                }
            }
        }
    }

    // Reports synchronous fusion only when it was requested
    @Override
    public final int requestFusion(int requestedFusionMode) {
        return requestedFusionMode & 1;
    }

    @Override
    public final boolean isEmpty() {
        return index == array.length;
    }

    @Override
    public final Object poll() {
        int i = index;
        Object[] a = array;
        if (i == a.length) {
            return null;
        }
        index = i + 1;
        Object element = a[i];
        // A null element throws rather than being returned, since null from poll already means the
        // array is exhausted.
        CoroutineLauncher.requireNonNull(element, "array element is null");
        return element;
    }

    public abstract void fastPath();

    public abstract void slowPath(long r);
}
