/*
 * Observer for one inner source of a merge, which also acts as its own disposable by holding the
 * upstream subscription in the AtomicReference it extends. On completion or error it first removes
 * itself from the parent's children, then forwards the signal. The parent therefore no longer
 * counts it when it handles the event.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ChildObserver extends AtomicReference
implements CompletionObserver,
DisposableResource {
    private static final long serialVersionUID = 8606673141535671828L;
    public final MergeObserver parent;

    public ChildObserver(MergeObserver mergeObserver) {
        super();
        this.parent = mergeObserver;
    }

    @Override
    public final void dispose() {
        DisposableRefs.dispose(this);
    }

    @Override
    public final void onComplete() {
        this.parent.children.delete(this);
        this.parent.onComplete();
    }

    @Override
    public final void onError(Throwable throwable) {
        this.parent.children.delete(this);
        this.parent.onError(throwable);
    }

    @Override
    public final void onSubscribe(DisposableResource disposable) {
        DisposableRefs.setResource(this, disposable);
    }
}
