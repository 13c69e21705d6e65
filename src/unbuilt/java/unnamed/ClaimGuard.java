/*
 * Acts as a single-slot claim flag. accepts succeeds only for the caller that swaps claimed from
 * null to SENTINEL, and it fails until continuationsFor clears the slot and returns the empty
 * continuation array.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;

public final class ClaimGuard extends Scheduler3 {
    public final AtomicReference claimed;

    public ClaimGuard() {
        claimed = new AtomicReference(null);
    }

    @Override
    public final boolean accepts(ContinuationRequest request) {
        // The request must be a StateRef, or the cast throws ClassCastException.
        StateRef cr = (StateRef) request;
        AtomicReference c = this.claimed;
        if (!c.compareAndSet(null, CoroutineScopeFactory.SENTINEL)) return false;
        return true;
    }

    @Override
    public final Continuation[] continuationsFor(ContinuationRequest request) {
        StateRef cr = (StateRef) request;
        claimed.set(null);
        return ActivityUtils.EMPTY_CONTINUATIONS;
    }
}
