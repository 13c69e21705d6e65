/*
 * Snapshot that hangs under a parent, or under p21.i when there is none. It keeps its own observer
 * and cancel flag, but answers d, f, g, m and n by forwarding them to that parent. The constructor
 * combines the given function with the parent's observer through p21.l.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ChildSnapshot
extends j21 {
    public final boolean cancelParent;
    public Function1 observer;
    public final j21 parent;
    public final long snapshotId;

    public ChildSnapshot(j21 snapshot, Function1 function1, boolean bl) {
        super(0L, SnapshotKind.DEFAULT);
        fz ignored = p21.a;
        this.parent = snapshot;
        this.cancelParent = bl;
        Function1 parentObserver;
        // Falls back to p21.i's observer when there is no parent or the parent reports none.
        if (snapshot == null || (parentObserver = snapshot.e()) == null) {
            parentObserver = p21.i.e;
        }
        this.observer = p21.l(function1, parentObserver, false);
        this.snapshotId = ActivityLauncher.currentId();
    }

    public final j21 getParentOrGlobal() {
        j21 snapshot = this.parent;
        if (snapshot == null) {
            snapshot = p21.i;
        }
        return snapshot;
    }

    @Override
    public final void c() {
        // Sets only this snapshot's own flag; the parent's c() is also called when the snapshot
        // was built with cancelParent true.
        this.c = true;
        if (this.cancelParent) {
            j21 snapshot = this.parent;
            if (snapshot != null) {
                snapshot.c();
            }
        }
    }

    @Override
    public final SnapshotKind d() {
        return this.getParentOrGlobal().d();
    }

    @Override
    public final Function1 e() {
        return this.observer;
    }

    @Override
    public final boolean f() {
        return this.getParentOrGlobal().f();
    }

    @Override
    public final long g() {
        return this.getParentOrGlobal().g();
    }

    @Override
    public final Function1 i() {
        return null;
    }

    @Override
    public final void k() {
        // k and l are unsupported here. EmptyBytes.fail() runs, and if it ever returned, throw
        // null would raise a NullPointerException, so both always end with an exception.
        EmptyBytes.fail();
        throw null;
    }

    @Override
    public final void l() {
        EmptyBytes.fail();
        throw null;
    }

    @Override
    public final void m() {
        this.getParentOrGlobal().m();
    }

    @Override
    public final void n(ValueHolder valueHolder) {
        this.getParentOrGlobal().n(valueHolder);
    }

    @Override
    public final j21 u(Function1 function1) {
        // Merges the argument with this snapshot's observer, then derives the result from the
        // parent's u(null), wrapped by p21.h.
        Function1 function12 = this.observer;
        function1 = p21.l(function1, function12, true);
        return p21.h(this.getParentOrGlobal().u(null), function1, true);
    }
}
