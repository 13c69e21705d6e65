/*
 * Turns incoming pointer events into resumed handler continuations. onPointerEvent records the
 * event, starts the pointer job if none is running, and passes the event to dispatchChanges, which
 * resumes every registered handler waiting for that pass. The last event that still has an
 * unreleased pointer is kept, so onCancelPointerInput can replay it as a synthetic release through
 * all three passes. Reset, detach and handler reset each cancel the job, and the next event starts
 * a new one.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.List;

public final class PointerInputNode extends ModifierNodeBase implements PointerEventReceiver, TaskCallback, PointerInputHost {

    public PointerInputEventHandler handler;
    public Object key;
    public Object data;
    // Registered handlers, and a snapshot of them taken while an event is dispatched.
    public final ObjectVector pendingHandlers;
    public final ObjectVector handlers;

    /**
     * The same object as handlers; dispatchChanges locks on it while copying the handler list.
     */
    public final ObjectVector handlerAlias;
    public PointerEventData currentChanges;
    public long lastUptime;
    public LaunchedJob job;
    /**
     * The last event in which at least one pointer was not released, or null. onCancelPointerInput
     * reads it.
     */
    public PointerEventData pendingChanges;

    public PointerInputNode(Object key, Object data, PointerInputEventHandler block) {
        this.key = key;
        this.data = data;
        this.handler = block;

        currentChanges = EmptyState2.EMPTY;

        handlerAlias = handlers = new ObjectVector(new PointerHandlerCoroutine[16]);
        pendingHandlers = new ObjectVector(new PointerHandlerCoroutine[16]);

        lastUptime = 0;
    }

    @Override
    public final float getDensity() {
        // Density and font scale come from the layout node that this modifier node belongs to.
        return NodeLookup.requireLayoutNode(this).density.getDensity();
    }

    @Override
    public final float getFontScale() {
        return NodeLookup.requireLayoutNode(this).density.getFontScale();
    }

    @Override
    public final void resetPointerInputHandler() {
        cancelPointerJob();
    }

    @Override
    public final void onReset() {
        cancelPointerJob();
    }

    @Override
    public final void onDetach() {
        cancelPointerJob();
    }

    @Override
    public final void onPointerEvent(final PointerEventData pointerEvent, final PointerPass pass, final long bounds) {
        this.lastUptime = bounds;
        // Only the Initial pass replaces currentChanges, so the Main and Final passes of the same
        // event leave it unchanged.
        if (pass == PointerPass.Initial) {
            this.currentChanges = pointerEvent;
        }

        // The job is launched only when none exists, that is on the first event after construction
        // or after cancelPointerJob.
        if (job == null) {
            job = CoroutineLaunchers.launchJob(getCoroutineScope(), null, StartMode.UNDISPATCHED, new PointerInputBlock(this, null), 1);
        }

        dispatchChanges(pointerEvent, pass);

        final List changes = (List) pointerEvent.changes;
        final int size = changes.size();
        boolean notAllReleased = false;
        for (int i = 0; i < size; i++) {
            if (!PointerChanges.isReleased((PointerChange) changes.get(i))) {
                notAllReleased = true;
                break;
            }
        }

        // If every change is released, this becomes null, and a later cancel has nothing to
        // replay.
        pendingChanges
            = notAllReleased
            ? pointerEvent
            : null;
    }

    /**
     * Dispatches the event to every handler that waits for the given pass.
     *
     * @param event The event that contains all current pointer information.
     * @param pass The step within the pointer propagation in which the current event is in.
     */
    public final void dispatchChanges(
        final PointerEventData event, final PointerPass pass) {

        // Retrieve handlers
        synchronized(handlerAlias) {
            // Handlers are appended to the snapshot under the lock and resumed outside it, so a
            // resumed handler can change the registered list without disturbing the loops below.
            ObjectVector pendingHandlers = this.pendingHandlers;
            ObjectVector handlers = this.handlers;
            pendingHandlers.addAll(pendingHandlers.size, handlers);
        }
        try {
            // Initial and Final resume handlers in registration order, while Main walks the
            // snapshot from last to first.
            switch(pass) {
                case Initial:
                case Final: {
                    ObjectVector pending = this.pendingHandlers;
                    Object[] pds = pending.content;
                    int size = pending.size;
                    for (int i = 0; i < size; i++) {
                        PointerHandlerCoroutine pd = (PointerHandlerCoroutine) pds[i];
                        if (pass == pd.awaitedPass) {
                            CancellableContinuationWrapper c = pd.continuation;
                            if (c != null) {
                                // Clearing the continuation before resuming means each await is
                                // answered only once. A handler waiting for another pass is
                                // skipped and stays suspended.
                                pd.continuation = null;
                                Object re = event;
                                c.resumeWith(re);
                            }
                        }
                    }
                    break;
                }

                case Main: {
                    ObjectVector pending = this.pendingHandlers;
                    int i = pending.size - 1;
                    Object[] pds = pending.content;
                    // Guards against a size beyond the backing array. An empty snapshot gives i =
                    // -1, so the loop runs zero times.
                    if (i < pds.length) {
                        for (; i >= 0; i--) {
                            PointerHandlerCoroutine pd = (PointerHandlerCoroutine) pds[i];
                            if (pass == pd.awaitedPass) {
                                CancellableContinuationWrapper c = pd.continuation;
                                if (c != null) {
                                    pd.continuation = null;
                                    Object re = event;
                                    c.resumeWith(re);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        } finally {
            // The snapshot is emptied even when a resume throws, so the next dispatch starts from
            // a fresh copy.
            pendingHandlers.clear();
        }
    }

    /**
     * Cancels the running pointer input job, if any.
     */
    public final void cancelPointerJob() {
        CancellableJob currentJob = job;
        if (currentJob != null) {
            currentJob.cancel(new JobCancellation("Pointer input was reset", 4));
            // Clearing the job lets the next onPointerEvent launch a fresh one.
            job = null;
        }
    }

    @Override
    public final void onCancelPointerInput() {
        PointerEventData event = pendingChanges;
        if (event != null) {
            List changes = (List) event.changes;
            int size = changes.size();

            boolean cancelNeeded = false;
            for (int idx = 0; idx < size; idx++) {
                PointerChange change = (PointerChange) changes.get(idx);
                // A replay happens only if some pointer in the kept event is still pressed.
                if (change.pressed) {
                    cancelNeeded = true;
                    break;
                }
            }

            if (cancelNeeded) {
                List<PointerChange> newData = new ArrayList<>(changes.size());

                List changesCancelled = changes;

                int size2 = changesCancelled.size();
                for (int i = 0; i < size2; i++) {
                    PointerChange block = (PointerChange) changesCancelled.get(i);
                    // Each copy keeps id, time, position, pressure and type. It passes false in
                    // place of the pressed state, hands the old pressed value in two later
                    // arguments, and ends with 0L.
                    newData.add(
                        new PointerChange(
                            block.id,
                            block.uptimeMillis,
                            block.position,
                            false,
                            block.pressure,
                            block.uptimeMillis,
                            block.position,
                            block.pressed,
                            block.pressed,
                            block.type,
                            0L
                        )
                    );
                }
                event = new PointerEventData(newData, null);
                this.currentChanges = event;

                // Runs the synthetic event through Initial, Main and Final in that order, then
                // drops the kept event so it is not replayed a second time.
                dispatchChanges(event, PointerPass.Initial);
                dispatchChanges(event, PointerPass.Main);
                dispatchChanges(event, PointerPass.Final);

                pendingChanges = null;
            }
        }
    }

}
