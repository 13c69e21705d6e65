package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The inherited int counts work in progress. At 0 no thread owns the drain loop; each increment
 * records work the owner must still process.
 */
public abstract class BackpressureSubscription extends AtomicInteger
        implements Observer3 {
    private static final long serialVersionUID = -2189523197179400958L;

    /** The current subscription which may be null if no Subscriptions have been set. */
    public Observer3 upstream;
    /** The current outstanding request amount. */
    public long requested;
    /** The subscription is cancelled. */
    public volatile boolean cancelled;
    /** Indicates the requested == Long.MAX_VALUE state. */
    public boolean unbounded;

    /** The latest subscription handed over while another thread owns the drain loop. */
    public final AtomicReference pendingUpstream =
            new AtomicReference();
    /** A pending request amount. */
    public final AtomicLong pendingRequested = new AtomicLong();
    /** A pending produced amount. */
    public final AtomicLong pendingProduced = new AtomicLong();

    @Override
    public final void cancel() {
        // The flag is set before draining, so the drain owner cancels both the current and any
        // pending subscription.
        if (!cancelled) {
            cancelled = true;
            drain();
        }
    }

    /**
     * Makes sure the fact that we don't own the drain-loop will cause
     * further calls to drain() to queue up to get attention of the
     * current drainer.
     */
    public final void drain() {
        // Only the caller that moves the counter from 0 runs the loop. Others leave their
        // increment for the owner to pick up.
        if (getAndIncrement() != 0) {
            return;
        }

        drainLoop();
    }

    @Override
    public final void request(long n) {
        if (SubscriptionChecks.validateRequest(n)) {
            // Once demand is unbounded, further requests cannot change it and are dropped.
            if (unbounded) {
                return;
            }
            // Fast path with no contention: update requested directly while holding ownership.
            if (get() == 0 && compareAndSet(0, 1)) {
                long r = requested;

                if (r != Long.MAX_VALUE) {
                    // Capped addition saturates at Long.MAX_VALUE, which then marks demand
                    // unbounded.
                    r = RequestMath.addCapped(r, n);
                    requested = r;

                    if (r == Long.MAX_VALUE) {
                        unbounded = true;
                    }
                }
                Observer3 s = upstream;
                // Work queued by other threads during the fast path is drained before ownership is
                // released.
                if (decrementAndGet() != 0) {
                    drainLoop();
                }

                if (s != null) {
                    // The upstream request is made after leaving the serialized section, with this
                    // call's n only.
                    s.request(n);
                }

                return;
            }
            // Contended path: the amount is parked for the current drain owner.
            RequestMath.addToRequested(pendingRequested, n);
            drain();
        }
    }

    /**
     * Replace the current Subscription with the new one.
     * @param s the new Subscription
     */
    public void replace(Observer3 s) {
        setSubscription(s);
    }

    /**
     * The drain loop that replaces and requests.
     */
    public final void drainLoop() {
        int missed = 1;

        long requestAmount = 0L;
        Observer3 requestTarget = null;

        for (;;) {

            // Reading first avoids an atomic write when nothing is pending.
            Observer3 ns = (Observer3) pendingUpstream.get();
            if (ns != null) {
                ns = (Observer3) pendingUpstream.getAndSet(null);
            }

            long pr = pendingRequested.get();
            if (pr != 0L) {
                pr = pendingRequested.getAndSet(0L);
            }

            long pp = pendingProduced.get();
            if (pp != 0L) {
                pp = pendingProduced.getAndSet(0L);
            }

            Observer3 s = upstream;

            // When cancelled, both the current and the newly handed subscription are cancelled,
            // and upstream is cleared.
            if (cancelled) {
                if (s != null) {
                    s.cancel();
                    upstream = null;
                }
                if (ns != null) {
                    ns.cancel();
                }
            } else {

                long r = requested;
                if (r != Long.MAX_VALUE) {
                    r = RequestMath.addCapped(r, pr);
                    if (r != Long.MAX_VALUE) {
                        // Produced is subtracted after adding pending requests. For example,
                        // requested 3, pending 2 and produced 6 gives -1, which is reported and
                        // clamped to 0.
                        r -= pp;
                        if (r < 0L) {
                            LayoutRenderer.reportError(new RequestViolationException("More produced than requested: " + r));
                            r = 0L;
                        }
                    }
                    requested = r;
                }

                // A new upstream receives the whole outstanding demand; the old one receives only
                // the newly pending requests.
                if (ns != null) {
                    upstream = ns;

                    if (r != 0L) {
                        // Requests accumulate across iterations and go out once after the loop, to
                        // the most recent target.
                        requestAmount = RequestMath.addCapped(requestAmount, r);
                        requestTarget = ns;
                    }
                }
                else if (s != null && pr != 0L) {
                    requestAmount = RequestMath.addCapped(requestAmount, pr);
                    requestTarget = s;
                }
            }

            // Subtracts the work handled. A nonzero result means more arrived meanwhile, so the
            // loop repeats.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }

        if (requestAmount != 0L) {
            requestTarget.request(requestAmount);
        }
    }

    /**
     * Adds to the produced demand and potentially
     * drains.
     * @param n the produced amount
     */
    public final void produced(long n) {
        // When demand is unbounded, produced counts are not tracked.
        if (unbounded) {
            return;
        }
        if (get() == 0 && compareAndSet(0, 1)) {
            long r = requested;

            if (r != Long.MAX_VALUE) {
                r -= n;
                if (r < 0L) {
                    LayoutRenderer.reportError(new RequestViolationException("More produced than requested: " + r));
                    r = 0;
                }
                requested = r;
            }

            if (decrementAndGet() == 0) {
                return;
            }

            drainLoop();

            return;
        }
        RequestMath.addToRequested(pendingProduced, n);
        drain();
    }

    /**
     * Atomically sets the single subscription and requests the missed amount from it.
     * @param s the new subscription
     */
    public final void setSubscription(Observer3 s) {
        if (cancelled) {
            s.cancel();
            return;
        }

        CoroutineLauncher.requireNonNull(s, "s is null");

        if (get() == 0 && compareAndSet(0, 1)) {
            upstream = s;

            long r = requested;

            if (decrementAndGet() != 0) {
                drainLoop();
            }

            // A new subscription receives the demand accumulated so far.
            if (r != 0L) {
                s.request(r);
            }

            return;
        }

        // Only the latest pending subscription is kept; one already pending is overwritten.
        pendingUpstream.getAndSet(s);
        drain();
    }
}
