/*
 * Acts as a light child view of another timeline, or of the global root when no parent is given.
 * Most reads and state changes forward to parentOrRoot(). This object keeps its own mapper and
 * error mapper, built by chaining the given functions onto the parent's. Snapshots and nested
 * timelines it creates carry those merged mappers: when hasSink is set they are handed straight to
 * the parent, otherwise they are wrapped around a child the parent makes. close() marks this
 * object closed and, when cancelUpstream is set, closes the parent as well.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DelegatingTimeline extends TimelineBase {
    public final boolean cancelUpstream;
    public Function1 errorMapper;
    public final boolean hasSink;
    public Function1 mapper;
    public final TimelineBase parent;
    public final long startTime;

    public DelegatingTimeline(TimelineBase parent, Function1 mapper, Function1 errorMapper, boolean hasSink, boolean cancelUpstream) {
        // The super call receives the caller's mappers already chained onto the parent's (or the
        // root's); hasSink is passed through to combineMappers.
        super(0L, SnapshotKind.EMPTY, SnapshotKt.combineMappers(mapper, parentMapper(parent), hasSink), SnapshotKt.combineErrorMappers(errorMapper, parentErrorMapper(parent)));
        // After the super call, the local fields take the base-class mapper values; getMapper()
        // and currentMapper() both return mapper.
        this.mapper = baseMapper;
        this.errorMapper = baseErrorMapper;
        this.parent = parent;
        this.hasSink = hasSink;
        this.cancelUpstream = cancelUpstream;
        // The creation time comes from ActivityLauncher.now().
        this.startTime = ActivityLauncher.now();
    }

    // Falls back to the root's mapper when there is no parent or the parent has none.
    private static Function1 parentMapper(TimelineBase parent) {
        Function1 function;
        // The assignment sits inside the condition, so a parent whose currentMapper() is null
        // falls back to the root just like a missing parent.
        if (parent == null || (function = parent.currentMapper()) == null) {
            function = SnapshotKt.root.baseMapper;
        }
        return function;
    }

    // Falls back to the root's error mapper when there is no parent or the parent has none.
    private static Function1 parentErrorMapper(TimelineBase parent) {
        Function1 function;
        if (parent == null || (function = parent.getErrorMapper()) == null) {
            function = SnapshotKt.root.baseErrorMapper;
        }
        return function;
    }

    public TimelineBase parentOrRoot() {
        // Every forwarding method below goes through this, so a parentless timeline acts on the
        // root.
        return this.parent == null ? SnapshotKt.root : this.parent;
    }

    @Override // unnamed.TimelineBase
    public SnapshotKind getKind() {
        return parentOrRoot().getKind();
    }

    @Override // unnamed.TimelineBase
    public Function1 getErrorMapper() {
        return this.errorMapper;
    }

    @Override // unnamed.TimelineBase
    public int getDepth() {
        return parentOrRoot().getDepth();
    }

    @Override // unnamed.TimelineBase
    public long getId() {
        return parentOrRoot().getId();
    }

    @Override // unnamed.TimelineBase
    public boolean isReadOnly() {
        return parentOrRoot().isReadOnly();
    }

    @Override // unnamed.TimelineBase
    public Function1 getMapper() {
        return this.mapper;
    }

    @Override // unnamed.TimelineBase
    public void recordValue(ValueHolder valueHolder) {
        parentOrRoot().recordValue(valueHolder);
    }

    @Override // unnamed.TimelineBase
    public Snapshot createSnapshot(Function1 function1) {
        Function1 l = SnapshotKt.combineMappers(function1, this.mapper, true);
        // With a sink, the parent builds the snapshot using the merged mapper. Without one, the
        // parent builds a snapshot with no mapper and wrapSnapshot applies the merged mapper
        // around it.
        if (this.hasSink) {
            return parentOrRoot().createSnapshot(l);
        }
        return SnapshotKt.wrapSnapshot(parentOrRoot().createSnapshot((Function1) null), l, true);
    }

    @Override // unnamed.TimelineBase
    public TimelineBase createNested(Function1 function1, Function1 function12) {
        Function1 l = SnapshotKt.combineMappers(function1, this.mapper, true);
        Function1 b = SnapshotKt.combineErrorMappers(function12, this.errorMapper);
        // Without a sink, the child is a new DelegatingTimeline with hasSink false and
        // cancelUpstream true, so closing it also closes the nested timeline the parent made.
        return this.hasSink ? parentOrRoot().createNested(l, b) : new DelegatingTimeline(parentOrRoot().createNested((Function1) null, b), l, b, false, true);
    }

    @Override // unnamed.TimelineBase
    public TimelineRecord getRecord() {
        return parentOrRoot().getRecord();
    }

    @Override // unnamed.TimelineBase
    public void setDepth(int n) {
        parentOrRoot().setDepth(n);
    }

    @Override // unnamed.TimelineBase
    public void setId(long value) {
        EmptyBytes.unsupported();
        throw null;
    }

    @Override // unnamed.TimelineBase
    public void setKind(SnapshotKind snapshotKind) {
        EmptyBytes.unsupported();
        throw null;
    }

    @Override // unnamed.TimelineBase
    public TimelineState getState() {
        return parentOrRoot().getState();
    }

    @Override // unnamed.TimelineBase
    public void onActivate() {
        EmptyBytes.unsupported();
        throw null;
    }

    @Override // unnamed.TimelineBase
    public void release() {
        parentOrRoot().release();
    }

    @Override // unnamed.TimelineBase
    public Function1 currentMapper() {
        return this.mapper;
    }

    @Override // unnamed.TimelineBase
    public void setState(TimelineState state) {
        EmptyBytes.unsupported();
        throw null;
    }

    @Override // unnamed.TimelineBase
    public void onDeactivate() {
        EmptyBytes.unsupported();
        throw null;
    }

    @Override // unnamed.TimelineBase
    public void close() {
        closed = true;
        // A parentless timeline only marks itself closed; it never closes the root from here.
        if (this.cancelUpstream && this.parent != null) {
            this.parent.close();
        }
    }
}
