package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.material.carousel.CarouselLayoutManager
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.view.RadarView

/**
 * The field code picks the branch in run(), and target is cast to the type that branch expects, so
 * a mismatched pair throws ClassCastException only when run() executes.
 */
class RunnableTask2(@JvmField val target: Any?, @JvmField val field: Int) : Runnable {
    /**
     * The IntentHandler argument is not stored; code 15 makes run() pass the intent to
     * IntentHandler.handle.
     */
    constructor(o: IntentHandler, intent: Intent) : this(intent, 15)

    @Suppress("UNCHECKED_CAST")
    private fun deliverLottieResult() {
        // With no result yet, nothing is delivered; a non-null value goes to success listeners,
        // otherwise the exception goes to failure listeners.
        val task = target as ResultTask
        val result = task.result ?: return
        val value = result.value
        if (value != null) {
            synchronized(task) {
                // Iterating a copy lets a listener add or remove listeners during its callback
                // without a ConcurrentModificationException; the lock is reentrant, so the same
                // thread can do this.
                val iterator = ArrayList(task.successListeners).iterator()
                while (iterator.hasNext()) {
                    val listener = iterator.next() as ResultListener<Any?>
                    listener.onResult(value)
                }
            }
            return
        }
        val error = result.exception
        synchronized(task) {
            val listeners = ArrayList(task.failureListeners)
            if (listeners.isNotEmpty()) {
                for (listener in listeners) {
                    (listener as ResultListener<Any?>).onResult(error)
                }
                // The warning is logged only when no failure listener exists, so an error is never
                // both delivered and logged.
                return
            }
            Logs.warn("Lottie encountered an error but no failure listener was added:", error)
        }
    }

    override fun run() {
        when (this.field) {
            0 -> {
                val activity = this.target as Activity
                // A finishing activity is left alone rather than recreated.
                if (activity.isFinishing) {
                    return
                }

                val sdk = Build.VERSION.SDK_INT
                if (sdk >= 28) {
                    activity.recreate()
                } else {
                    // On 26 and 27 the reflective relaunch method is required; on older releases
                    // one of the two stop methods must be present instead, otherwise this goes
                    // straight to a plain recreate.
                    val isOreo = sdk == 26 || sdk == 27
                    val relaunchMethod = ActivityRecreateHelper.relaunchMethod
                    if ((!isOreo || relaunchMethod != null) &&
                        (ActivityRecreateHelper.stopMethod != null || ActivityRecreateHelper.fallbackStopMethod != null)
                    ) {
                        try {
                            // Token and activity thread are read reflectively; if either is null,
                            // or any reflective step throws, control reaches the plain recreate at
                            // the end.
                            val token = ActivityRecreateHelper.tokenField.get(activity)
                            if (token != null) {
                                val activityThread = ActivityRecreateHelper.mainThreadField.get(activity)
                                if (activityThread != null) {
                                    val application = activity.application
                                    val callbacks = RecreateCallbacks(activity)
                                    // The callbacks are registered before anything is posted, and
                                    // the posted task runs on the main handler only after the
                                    // current message finishes, so it sees the relaunch that
                                    // follows.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val handler = ActivityRecreateHelper.mainHandler
                                    handler.post(HandlerTask(callbacks, 2, token, false))
                                    try {
                                        if (isOreo) {
                                            relaunchMethod!!.invoke(
                                                activityThread, token, null, null, 0, false, null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // The second task is posted in the finally, so it is
                                        // queued even when the relaunch throws; that exception
                                        // then falls through to the plain recreate.
                                        handler.post(HandlerTask(application, 3, callbacks, false))
                                    }
                                    return
                                }
                            }
                        } catch (e: Throwable) {
                            // Falls back to a plain recreate below.
                        }
                    }
                    activity.recreate()
                }
            }

            1 -> (this.target as PendingAction).invoke()
            2 -> {
                val f = this.target as CallCanceller
                // The flag is cleared first so a new exit can be scheduled even if the checks
                // below throw.
                f.hoverExitScheduled = false
                // lastHoverEvent must be non-null here and must be the hover-exit action, 10,
                // otherwise this throws before anything is sent.
                val event = f.lastHoverEvent!!
                if (event.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                f.sendHoverEvent(event)
            }

            3 -> (this.target as Function0<*>).invoke()
            4 -> {
                val n = this.target as SemanticsChecker
                // Layout is brought up to date before the semantics check so it compares against
                // the current tree; each trace section is ended in a finally so begin and end stay
                // paired if either call throws.
                Trace.beginSection("measureAndLayout")
                try {
                    n.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }

                Trace.beginSection("checkForSemanticsChanges")
                try {
                    n.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }

                // Reset only after a successful check; if checkForSemanticsChanges throws, the
                // flag stays true.
                n.checkingForSemanticsChanges = false
            }

            5 -> {
                val ms = this.target as StateMachine
                if (ms.canCapture()) {
                    val view = ms.view
                    view.measureAndLayout(true)
                    // Order matters: disappearances are found from previousNodes before it is
                    // cleared and refilled from the current nodes at the end of this branch.
                    val previousNodes = ms.previousNodes

                    // Each metadata word holds eight control bytes; a byte below 0x80 marks a filled slot.
                    val previousKeys = previousNodes.keys
                    val previousMetadata = previousNodes.metadata
                    val lastPreviousGroup = previousMetadata.size - 2
                    if (lastPreviousGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = previousMetadata[group]
                            // A word is skipped only when all eight bytes have the high bit set
                            // and the low bit clear, so it holds no filled slot.
                            if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Gives 8 for every group before the last and 7 for the last one;
                                // with lastPreviousGroup 2, groups 0 and 1 scan 8 slots and group
                                // 2 scans 7. The final metadata word, at size - 1, is never read.
                                val count = 8 - ((group - lastPreviousGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xFFL) < 128L) {
                                        // Slot index is group * 8 + slot; group 2, slot 3 gives
                                        // key index 19.
                                        val id = previousKeys[(group shl 3) + slot]
                                        if (!ms.currentNodes().contains(id)) {
                                            ms.pendingEvents.add(
                                                CaptureEvent(id, ms.eventTime, CaptureEventType.VIEW_DISAPPEAR, null)
                                            )
                                            ms.eventSignal.post(Unit)
                                        }
                                    }
                                    // Moves the next control byte into the low eight bits.
                                    slots = slots shr 8
                                }
                                // Only the last group has a count below 8, so this ends the scan
                                // after it.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastPreviousGroup) {
                                break
                            }
                            group++
                        }
                    }

                    // Subtree comparison runs between the disappearance pass and the text pass.
                    ms.compareSubtree(view.semanticsOwner.rootNode(), ms.previousRoot)
                    val currentNodes = ms.currentNodes()
                    val currentKeys = currentNodes.keys
                    val currentMetadata = currentNodes.metadata
                    val lastCurrentGroup = currentMetadata.size - 2
                    if (lastCurrentGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = currentMetadata[group]
                            if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((group - lastCurrentGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xFFL) < 128L) {
                                        val id = currentKeys[(group shl 3) + slot]
                                        val previous = previousNodes.get(id) as SemanticsNodeCopy?
                                        val holder = currentNodes.get(id) as SemanticsNodeHolder?
                                        val node = holder?.node
                                            ?: throw ExceptionFactory.create("no value for specified key")
                                        val config = node.config
                                        val nodeId = node.id
                                        val props = config.props
                                        // A node absent from the previous snapshot reports its
                                        // text unconditionally; a known node reports it only when
                                        // the text differs.
                                        if (previous == null) {
                                            val propKeys = props.keys
                                            val propMetadata = props.metadata
                                            val lastPropGroup = propMetadata.size - 2
                                            if (lastPropGroup >= 0) {
                                                var propGroup = 0
                                                while (true) {
                                                    var propSlots = propMetadata[propGroup]
                                                    if ((propSlots.inv() shl 7 and propSlots and -0x7f7f7f7f7f7f7f80L)
                                                        != -0x7f7f7f7f7f7f7f80L
                                                    ) {
                                                        val propCount = 8 - ((propGroup - lastPropGroup).inv() ushr 31)
                                                        for (propSlot in 0 until propCount) {
                                                            if ((propSlots and 0xFFL) < 128L) {
                                                                val key = propKeys[(propGroup shl 3) + propSlot] as PropertyKey
                                                                val textKey = PropertyKeys.text
                                                                if (key == textKey) {
                                                                    val list = props.get(textKey) as List<*>?
                                                                    ms.sendTextChange(
                                                                        nodeId,
                                                                        (if (list != null) ListUtils.firstItem(list) as StyledText? else null).toString()
                                                                    )
                                                                }
                                                            }
                                                            propSlots = propSlots shr 8
                                                        }
                                                        if (propCount != 8) {
                                                            break
                                                        }
                                                    }
                                                    if (propGroup == lastPropGroup) {
                                                        break
                                                    }
                                                    propGroup++
                                                }
                                            }
                                        } else {
                                            val propKeys = props.keys
                                            val propMetadata = props.metadata
                                            val lastPropGroup = propMetadata.size - 2
                                            if (lastPropGroup >= 0) {
                                                var propGroup = 0
                                                while (true) {
                                                    var propSlots = propMetadata[propGroup]
                                                    if ((propSlots.inv() shl 7 and propSlots and -0x7f7f7f7f7f7f7f80L)
                                                        != -0x7f7f7f7f7f7f7f80L
                                                    ) {
                                                        val propCount = 8 - ((propGroup - lastPropGroup).inv() ushr 31)
                                                        for (propSlot in 0 until propCount) {
                                                            if ((propSlots and 0xFFL) < 128L) {
                                                                val key = propKeys[(propGroup shl 3) + propSlot] as PropertyKey
                                                                val textKey = PropertyKeys.text
                                                                if (key == textKey) {
                                                                    val previousList = previous.config.props.get(textKey) as List<*>?
                                                                    val previousText =
                                                                        if (previousList != null) ListUtils.firstItem(previousList) as StyledText? else null
                                                                    val currentList = props.get(textKey) as List<*>?
                                                                    val currentText: StyledText?
                                                                    if (currentList != null) {
                                                                        currentText = ListUtils.firstItem(currentList) as StyledText?
                                                                    } else {
                                                                        currentText = null
                                                                    }
                                                                    // Comparison uses equals, so equal text in a new
                                                                    // object sends nothing.
                                                                    if (previousText != currentText) {
                                                                        ms.sendTextChange(nodeId, currentText.toString())
                                                                    }
                                                                }
                                                            }
                                                            propSlots = propSlots shr 8
                                                        }
                                                        if (propCount != 8) {
                                                            break
                                                        }
                                                    }
                                                    if (propGroup == lastPropGroup) {
                                                        break
                                                    }
                                                    propGroup++
                                                }
                                            }
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastCurrentGroup) {
                                break
                            }
                            group++
                        }
                    }

                    // previousNodes is rebuilt from scratch so nodes that disappeared do not carry
                    // over into the next comparison.
                    previousNodes.clear()
                    val latestNodes = ms.currentNodes()
                    val latestKeys = latestNodes.keys
                    val latestValues = latestNodes.values
                    val latestMetadata = latestNodes.metadata
                    val lastLatestGroup = latestMetadata.size - 2
                    if (lastLatestGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = latestMetadata[group]
                            if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((group - lastLatestGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xFFL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val id = latestKeys[index]
                                        val holder = latestValues[index] as SemanticsNodeHolder
                                        previousNodes.set(id, SemanticsNodeCopy(holder.node, ms.currentNodes()))
                                    }
                                    slots = slots shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastLatestGroup) {
                                break
                            }
                            group++
                        }
                    }

                    ms.previousRoot = SemanticsNodeCopy(view.semanticsOwner.rootNode(), ms.currentNodes())
                    // Cleared last, so if any step above throws, changes stay marked pending.
                    ms.changesPending = false
                }
            }

            6 -> (this.target as UiAction).invoke()
            7 -> (this.target as UiAction).invoke()
            8 -> (this.target as CarouselLayoutManager).requestLayout()
            9 -> (this.target as StateUpdater).update(true)
            10 -> {
                val nt = this.target as PendingRunner
                // A null runnable means nothing is pending and nothing runs.
                val nt2: Runnable = nt.pendingRunnable ?: return
                nt2.run()
                // Cleared only after run returns; if run throws, the runnable stays pending.
                nt.pendingRunnable = null
            }

            11 -> ScheduledTask.execute(this.target as ScheduledTask)
            12 -> {
                val lx = this.target as ViewResourceHolder
                val composeView = lx.composeView as ComposeView?
                val parent: ViewParent? = composeView?.parent
                // A null view or a parent that is not a ViewGroup leaves the view where it is.
                val viewGroup: ViewGroup? = if (parent is ViewGroup) parent else null
                viewGroup?.removeView(lx.composeView as ComposeView?)
            }

            13 -> {
                val kj = this.target as DropdownController
                val isPopupShowing: Boolean = kj.textView.isPopupShowing()
                // updatePopupState is called while popupShowing still holds the previous value.
                kj.updatePopupState(isPopupShowing)
                kj.popupShowing = isPopupShowing
            }

            14 -> {
                val did = this.target as ViewBinder
                val pager = (did.owner as ScreenLayout).contentView
                pager.visibility = View.VISIBLE
            }

            15 -> IntentHandler.handle(this.target as Intent)
            16 -> {
                val nT = this.target as FontLoader
                synchronized(nT.lock) {
                    // Without a callback there is nobody to notify, so the fetch is skipped.
                    if (nT.loaderCallback == null) {
                        return
                    }
                }
                try {
                    val result = nT.fetchFont()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        synchronized(nT.lock) {}
                    }

                    // Any non-zero code becomes an exception, which the catch below reports
                    // through onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = nT.context
                        val fonts = arrayOf(result)
                        Trace.beginSection(TraceNames.truncate("TypefaceCompat.createFromFontInfo"))
                        // Each trace section is ended in a finally so nesting stays balanced when
                        // typeface or metadata creation throws.
                        val typeface = try {
                            TypefaceFactory.impl.createFromFontInfo(context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = FileMapper.mmap(nT.context, result.uri)
                        // A null typeface or unmapped file is turned into a failure for the
                        // callback.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            ViewResourceHolder(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    // The callback is read again under the lock because it can change while the
                    // font loads; cleanUp runs after both success and failure.
                    synchronized(nT.lock) {
                        val callback = nT.loaderCallback
                        if (callback != null) {
                            callback.onLoaded(metadata)
                        }
                    }
                    nT.cleanUp()
                } catch (t: Throwable) {
                    synchronized(nT.lock) {
                        val callback = nT.loaderCallback
                        if (callback != null) {
                            callback.onFailed(t)
                        }
                    }
                    nT.cleanUp()
                }
            }

            17 -> {
                val u = this.target as ToggleState
                val pending = u.pending
                // pending stays true only if it was true and hold is false; once false it stays
                // false here.
                u.pending = pending && !u.hold
            }

            18 -> {
                val views = this.target as ProgressViews
                // Resetting startTime to 0 goes together with hiding both views.
                views.startTime = 0L
                views.progressBar.visibility = View.GONE
                views.statusView.visibility = View.GONE
            }

            19 -> {
                val hd = this.target as Delegate
                val activity = hd.`package` as LandingActivity
                val speedView: TextView = activity.speedText
                val speedMSec = activity.speedInfo.speedMSec
                speedView.setText(
                    SpeedLimitRenderer.formatSpeed(
                        speedMSec * 3.6f,
                        false,
                        false,
                        false,
                        activity
                    )
                )
                activity.updateSpeedViews()
            }

            20 -> {
                // A null target does nothing.
                val w = this.target as StoppableTask?
                if (w != null) {
                    w.stop(null)
                }
            }

            21 -> deliverLottieResult()
            22 -> (this.target as RoutingVolumeProvider).volume = -1
            23 -> (this.target as UpdateJob).perform()
            24 -> {
                val ym = this.target as DialogHost
                val composeView = ym.tertiary as ComposeView?
                val parent: ViewParent? = composeView?.parent
                val viewGroup: ViewGroup? = if (parent is ViewGroup) parent else null
                viewGroup?.removeView(ym.tertiary as ComposeView?)
            }

            25 -> ProcessLifecycleOwner.a(this.target as ProcessLifecycleOwner)
            26 -> (this.target as RadarView).invalidate()
            27 -> (this.target as RefreshTarget).refresh()
            28 -> QueuedJob.process(this.target as QueuedJob)
            else -> {
                val receiver = this.target as PendingPoiReceiver
                Log.d("SCApplication", "onReceive checkPendingPoi run()")
                val applicationContext = receiver.context.applicationContext
                Log.d("ServerPoiManager", "checkPending")
                trySendPendingPois(1, applicationContext)
                trySendPendingRatings(applicationContext)
                trySendEditedPois(applicationContext)
                trySendPendingDeletes(applicationContext)
            }
        }
    }
}
