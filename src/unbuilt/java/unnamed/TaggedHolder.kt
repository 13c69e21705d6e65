package unnamed

import android.content.Context
import android.graphics.Matrix
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.WindowInsetsAnimation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.db.RadarRoomDatabase_Impl
import com.talvofen.speedcam.nework.retrofit.PoiMessagesService
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledFuture
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

// Multi-purpose holder; which members apply depends on [kind].
@Suppress("UNCHECKED_CAST")
class TaggedHolder private constructor(@JvmField val kind: Int, @JvmField var primary: Any?, @JvmField var secondary: Any?) : TransformCallback, ViewMatrixProvider, SuccessContinuation<Boolean, Any>, ScopedTransformCallback, OnSuccessListener<AppSettings> {
    /**
     * Keeps o as secondary and leaves primary null.
     */
    constructor(o: Any?, i: Int) : this(i, null, o)
    /**
     * z is ignored; o is primary and o1 is secondary.
     */
    constructor(o: Any?, i: Int, o1: Any?, z: Boolean) : this(i, o, o1)
    /**
     * The argument order is swapped: o1 becomes primary and o becomes secondary.
     */
    constructor(o: Any?, o1: Any?, i: Int) : this(i, o1, o)
    constructor(impl: RadarRoomDatabase_Impl) : this(0, impl, RoomSchemaHelper(6))
    constructor(service: ExecutorService, g: TaskHandler) : this(2, service, g)
    /**
     * Kind 8 gets two IndexedStores, kind 9 one 16-slot ObjectVector, and any other kind two
     * NodeSet(9).
     */
    constructor(i: Int) : this(i, null, null) {
        when(i) {
            8 -> {
                primary = IndexedStore(0)
                secondary = IndexedStore(0)
            }
            9 -> primary = ObjectVector(arrayOfNulls<ItemList>(16))
            else -> {
                primary = NodeSet(9)
                secondary = NodeSet(9)
            }
        }
    }
    constructor(bounds: WindowInsetsAnimation.Bounds) : this(13, EdgeInsets.fromInsets(bounds.lowerBound), EdgeInsets.fromInsets(bounds.upperBound))
    constructor(g: ScheduledTask, future: ScheduledFuture<*>) : this(12, g, future)
    /**
     * Kind 3: primary is the scratch matrix, and secondary receives the window location as x, y.
     */
    constructor(floatArray: FloatArray) : this(3, floatArray, IntArray(2))

    override fun toString(): String = when (kind) {
        10 -> {
            val p = primary as Matrix3x3?
            var s = "[ "
            if (p != null) {
                // Prints all nine entries of the 3x3 matrix, each followed by a space.
                for (i in 0..8) s = StringBuilders.from(s).append((primary as Matrix3x3).values[i]).append(" ").toString()
            }
            ServerPoiUtils.concat(s, "] ").append(primary as Matrix3x3?).toString()
        }
        13 -> "Bounds{lower=${primary} upper=$secondary}"
        else -> super.toString()
    }

    override fun transform(o: Any?): Any? = (secondary as Function1<Any?, Any?>).invoke(o)

    /**
     * The matrix is reset before accumulating, so earlier contents are discarded.
     */
    override fun calculateMatrixToWindow(view: View, queryMatrix: FloatArray) {
        ActivityLauncher.reset(queryMatrix)
        accumulateViewMatrix(view, queryMatrix)
    }

    override fun registerEventNames(set: HashSet<*>?) {
        val s = primary as String
        val registry = secondary as ListenerRegistry
        if (!s.isEmpty()) {
            val listeners = registry.listeners
            // Dispatches only for the "fiam" key with a registered listener and a non-empty set.
            if (listeners.containsKey(s) && listeners[s] != null && s == "fiam" && set != null && !set.isEmpty()) {
                (listeners[s] as EventNamesListener).onEventNames(set)
            }
        }
    }

    override fun transformInScope(scope: TransformScope, o: Any?): Any? = (primary as Function2<TransformScope, Any?, Any?>).invoke(scope, o)

    /**
     * With z, the node goes into both sets. Otherwise it goes into secondary only if primary does
     * not already hold it.
     */
    fun addNode(node: ItemList, z: Boolean) {
        val lx = secondary as NodeSet
        val lx1 = primary as NodeSet
        if (z) {
            lx1.add(node)
            lx.add(node)
        } else if ((lx1.nodes as SortedNodeSet).contains(node).not()) lx.add(node)
    }

    /**
     * The flag is set before the future is cancelled, and a run already in progress is not
     * interrupted.
     */
    fun cancel() {
        (primary as ScheduledTask).cancelled = true
        (secondary as ScheduledFuture<*>).cancel(false)
    }

    /**
     * True when either set holds at least one node.
     */
    fun isNotEmpty(): Boolean = !(((secondary as NodeSet).nodes as SortedNodeSet).isEmpty() && ((primary as NodeSet).nodes as SortedNodeSet).isEmpty())

    fun onRateClicked(g: PoiMessage, z: Boolean) {
        Log.d("LandingActivity", "onRate clicked liked " + z + " for poi id " + (primary as Poi).mId)
        val activity = secondary as LandingActivity
        Log.d("LandingActivity", "rateMessage")
        val service = RetrofitFactory.build(activity, false).create(PoiMessagesService::class.java)
        val observable = service.rateMessage(RateMessageRequest(g.messageUID, if (z) 1 else 0)).c(UiSchedulers.main())
            .h(WorkerSchedulers.background)
        val successHandler = RateSuccessHandler(3)
        val errorHandler = RateErrorHandler(3)
        val observer = CallbackObserver(successHandler, errorHandler)
        observable.f(observer)
        // The activity keeps the observer, so the rating request stays reachable after this call.
        activity.rateMessageObserver = observer
    }

    /**
     * The task is completed before the context is notified.
     */
    override fun onSuccess(result: AppSettings) {
        (primary as TaskCompletionSource<AppSettings?>).setResult(result)
        ContextNotifier.onResult(secondary as Context)
    }

    override fun then(p1: Boolean?): Task<Any> = (secondary as CrashReportController).worker.runTask(CrashReportTask(this, p1, 0)) as Task<Any>

    /**
     * Recurses to the root first, so ancestor transforms are applied before this view's own. For
     * each view, the scroll is undone, then its offset is added, then its own matrix is applied.
     * The top-most view uses its window location instead of left/top.
     */
    fun accumulateViewMatrix(view: View, queryMatrix: FloatArray) {
        val parent: ViewParent? = view.parent
        val scratch = primary as FloatArray
        if (parent is View) {
            accumulateViewMatrix(parent, queryMatrix)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            ActivityLauncher.reset(scratch)
            ActivityLauncher.translate(scrollX, scrollY, scratch)
            MatrixMath.multiplyInPlace(queryMatrix, scratch)
            val left = view.left.toFloat()
            val top = view.top.toFloat()
            ActivityLauncher.reset(scratch)
            ActivityLauncher.translate(left, top, scratch)
            MatrixMath.multiplyInPlace(queryMatrix, scratch)
        } else {
            val location = secondary as IntArray
            view.getLocationInWindow(location)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            ActivityLauncher.reset(scratch)
            ActivityLauncher.translate(scrollX, scrollY, scratch)
            MatrixMath.multiplyInPlace(queryMatrix, scratch)
            val x = location[0].toFloat()
            val y = location[1].toFloat()
            ActivityLauncher.reset(scratch)
            ActivityLauncher.translate(x, y, scratch)
            MatrixMath.multiplyInPlace(queryMatrix, scratch)
        }
        val matrix: Matrix = view.matrix
        // An identity matrix would not change the result, so the multiply is skipped.
        if (!matrix.isIdentity) {
            ActivityLauncher.setFrom(scratch, matrix)
            MatrixMath.multiplyInPlace(queryMatrix, scratch)
        }
    }

    companion object {
        @JvmStatic
        fun updateNodeTree(tc: ItemList) {
            // Placement callbacks run only for an idle, attached, active node with no pending
            // measure or layout.
            if (tc.layoutDelegate.state == AnchorState.Idle && !tc.isMeasurePending() && !tc.isLayoutPending() && !tc.isDeactivated && tc.isAttached()) {
                var node: ModifierNodeBase? = tc.nodes.head
                // Throws if the chain has no head. Mask 256 selects placement-aware nodes.
                if ((node!!.aggregateChildMask and 256) != 0) {
                    while (node != null) {
                        if ((node.kindSet and 256) != 0) {
                            var p: ModifierNodeBase? = node
                            var mutableVector: ObjectVector? = null
                            while (p != null) {
                                if (p is PlacementAwareNode) {
                                    p.onPlaced(NodeUtils.requireCoordinator(p, 256))
                                } else if ((p.kindSet and 256) != 0 && p is DelegatingNode) {
                                    var count = 0
                                    var p2 = p.delegate
                                    while (p2 != null) {
                                        if ((p2.kindSet and 256) != 0) {
                                            // A single matching delegate is followed directly
                                            // without allocating a vector.
                                            if (++count == 1) {
                                                p = p2
                                            } else {
                                                if (mutableVector == null) mutableVector = ObjectVector(arrayOfNulls<ModifierNodeBase>(16))
                                                if (p != null) {
                                                    mutableVector.add(p)
                                                    p = null
                                                }
                                                mutableVector.add(p2)
                                            }
                                        }
                                        p2 = p2.next
                                    }
                                    // Continues with the one delegate in place of popping the
                                    // stack.
                                    if (count == 1) continue
                                }
                                p = NodeUtils.pop(mutableVector)
                            }
                        }
                        // No later node carries the 256 kind, so the walk stops early.
                        if ((node.aggregateChildMask and 256) == 0) break
                        node = node.next
                    }
                }
            }
            // Cleared and recursed into children even when the conditions above were not met.
            tc.needsOnPlaced = false
            val children = tc.children()
            val content = children.content
            val size = children.size
            for (i in 0 until size) {
                updateNodeTree(content[i] as ItemList)
            }
        }
    }
}
