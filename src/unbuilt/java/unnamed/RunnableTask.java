package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talvofen.speedcam.service.DownloadService;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Logger;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * One Runnable for many jobs: taskId picks the branch, and target is cast to the type that branch
 * expects, so a mismatched pair throws ClassCastException when run.
 */
public final class RunnableTask implements Runnable {
    public final int taskId;
    public final Object target;

    public RunnableTask(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    /**
     * Runs queued tasks one at a time. scheduled is read and written only under the tasks lock, so
     * at most one drain owns the queue. It stays true until the queue is found empty.
     */
    private final void drainQueue() {
        Runnable runnable;
        synchronized (((SerialExecutor) this.target).tasks) {
            SerialExecutor serialExecutor = (SerialExecutor) this.target;
            // Another drain is already running and will pick up anything queued.
            if (serialExecutor.scheduled) {
                return;
            }
            runnable = (Runnable) serialExecutor.tasks.pollFirst();
            ((SerialExecutor) this.target).scheduled = runnable != null;
        }
        while (runnable != null) {
            try {
                runnable.run();
            } catch (Throwable th) {
                // Hand the rest of the queue back to the executor before propagating the failure.
                synchronized (((SerialExecutor) this.target).tasks) {
                    ((SerialExecutor) this.target).scheduled = false;
                    // If the executor refuses the new drain, the rejection is ignored and the
                    // remaining tasks stay queued with scheduled false.
                    try {
                        ((SerialExecutor) this.target).executor.execute(((SerialExecutor) this.target).drainTask);
                    } catch (RejectedExecutionException rejected) {
                    }
                }
                // The failure still reaches this thread after the hand-off.
                throw th;
            }
            ArrayDeque tasks = ((SerialExecutor) this.target).tasks;
            synchronized (tasks) {
                runnable = (Runnable) ((SerialExecutor) this.target).tasks.pollFirst();
                ((SerialExecutor) this.target).scheduled = runnable != null;
            }
        }
    }

    /**
     * Runs under the store's lock and does nothing before the store is initialized or once it is
     * closed.
     */
    private final void flushIfNeeded() {
        synchronized ((DiskLruStore) this.target) {
            DiskLruStore store = (DiskLruStore) this.target;
            if (store.initialized && !store.closed) {
                try {
                    // Lets the IOException handler compile while the callee does not declare it.
                    if (false) {
                        throw (IOException) null;
                    }
                    // A failed trim only records mostRecentTrimFailed. The journal rebuild below
                    // is still tried.
                    store.trimToSize();
                } catch (IOException e) {
                    ((DiskLruStore) this.target).mostRecentTrimFailed = true;
                }
                try {
                    // redundantOpCount is reset only after rebuildJournal returns without
                    // throwing.
                    if (((DiskLruStore) this.target).journalRebuildRequired()) {
                        ((DiskLruStore) this.target).rebuildJournal();
                        ((DiskLruStore) this.target).redundantOpCount = 0;
                    }
                } catch (IOException e2) {
                    DiskLruStore failedStore = (DiskLruStore) this.target;
                    failedStore.mostRecentRebuildFailed = true;
                    Logger logger = SinkLogging.logger;
                    BlackholeSink blackholeSink = new BlackholeSink();
                    // After a failed rebuild, journal writes go to a writer over a BlackholeSink
                    // instead of the old journal.
                    failedStore.journalWriter = new BufferedSinkImpl(blackholeSink);
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            // The grace-period flag is cleared before gcFragments runs.
            case 0:
                ((PagerFragmentAdapter) this.target).mIsInGracePeriod = false;
                ((PagerFragmentAdapter) this.target).gcFragments();
                return;
            case 1:
                StreamWriteTask writeTask = (StreamWriteTask) this.target;
                Tracing.beginSection();
                Tracing.impl.getClass();
                try {
                    WriteStream stream = writeTask.stream;
                    if (!stream.isClosed()) {
                        stream.sequence += 2;
                        stream.flush();
                    }
                } catch (Throwable th) {
                    // Tracing.endSection runs exactly once on every path: after the flush, after
                    // handleError returns, or before handleError's own failure is rethrown.
                    try {
                        writeTask.handleError(th);
                    } catch (Throwable th2) {
                        Tracing.endSection();
                        throw th2;
                    }
                }
                Tracing.endSection();
                return;
            case 2:
                ReferenceCleaner cleaner = (ReferenceCleaner) this.target;
                // Never returns. It blocks on the reference queue and cleans each reference as it
                // arrives, so it needs a thread of its own.
                while (true) {
                    try {
                        cleaner.cleanUp((CleanableReference) ((ReferenceQueue) cleaner.queue).remove());
                    } catch (InterruptedException cleanerInterrupted) {
                        // Re-asserts the interrupt flag and keeps looping.
                        Thread.currentThread().interrupt();
                    }
                }
            case 3:
                ComposeHostView hostView = (ComposeHostView) this.target;
                // Pending posts of this runnable are removed first, so each resend is sent once.
                hostView.removeCallbacks(this);
                MotionEvent motionEvent = hostView.previousMotionEvent;
                if (motionEvent != null) {
                    // Tool type 3 is MotionEvent.TOOL_TYPE_MOUSE. A mouse gesture ends on
                    // ACTION_HOVER_EXIT (10) or ACTION_UP (1); other pointers end only on
                    // ACTION_UP.
                    boolean fromMouse = motionEvent.getToolType(0) == 3;
                    int actionMasked = motionEvent.getActionMasked();
                    if (fromMouse ? (actionMasked == 10 || actionMasked == 1) : actionMasked == 1) {
                        return;
                    }
                    // Resends as ACTION_MOVE (2), or as ACTION_HOVER_MOVE (7) when the last event
                    // was a hover move or ACTION_HOVER_ENTER (9).
                    int resendAction = 2;
                    if (actionMasked == 7 || actionMasked == 9) {
                        resendAction = 7;
                    }
                    ComposeHostView resendTarget = (ComposeHostView) this.target;
                    resendTarget.sendSimulatedEvent(motionEvent, resendAction, resendTarget.relayoutTime, false);
                    return;
                }
                return;
            case 4:
                AsyncSink asyncSink = (AsyncSink) this.target;
                TransportExceptionHandler exceptionHandler = asyncSink.exceptionHandler;
                // Steps run in order: flush buffered bytes, close the sink, close the socket. Each
                // failure goes to the exception handler, and the later steps still run.
                try {
                    // Lets the IOException handler compile while the callee does not declare it.
                    if (false) {
                        throw (IOException) null;
                    }
                    FrameSink sink = asyncSink.sink;
                    if (sink != null) {
                        long pending = asyncSink.buffer.size;
                        if (pending > 0) {
                            sink.write(asyncSink.buffer, pending);
                        }
                    }
                } catch (IOException writeError) {
                    exceptionHandler.onException(writeError);
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    FrameSink sinkToClose = asyncSink.sink;
                    if (sinkToClose != null) {
                        sinkToClose.close();
                    }
                } catch (IOException closeError) {
                    exceptionHandler.onException(closeError);
                }
                try {
                    Socket socket = asyncSink.socket;
                    if (socket != null) {
                        socket.close();
                        return;
                    }
                    return;
                } catch (IOException socketError) {
                    exceptionHandler.onException(socketError);
                    return;
                }
            case 5:
                ListAutoScroller autoScroller = (ListAutoScroller) this.target;
                if (autoScroller.animating) {
                    boolean reset = autoScroller.needsReset;
                    ScrollRamp ramp = autoScroller.scroller;
                    View targetView = autoScroller.target;
                    // A reset restarts the ramp. stopTime -1 marks it as not stopping, and
                    // deltaTime equals startTime, so the first step covers only the time since the
                    // start.
                    if (reset) {
                        autoScroller.needsReset = false;
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        ramp.startTime = startTime;
                        ramp.stopTime = -1L;
                        ramp.deltaTime = startTime;
                        ramp.stopValue = 0.5f;
                    }
                    // Keeps scrolling until the ramp-down after a stop has passed, and only while
                    // shouldAnimate() allows it.
                    if ((ramp.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= ramp.stopTime + ramp.effectiveRampDown) && autoScroller.shouldAnimate()) {
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long cancelTime = SystemClock.uptimeMillis();
                            // Sends one ACTION_CANCEL (3) to the target, so a touch it was
                            // tracking ends before scrolling starts.
                            MotionEvent cancelEvent = MotionEvent.obtain(cancelTime, cancelTime, 3, 0.0f, 0.0f, 0);
                            targetView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        if (ramp.deltaTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        float rampValue = ramp.getValueAt(currentTime);
                        long elapsed = currentTime - ramp.deltaTime;
                        ramp.deltaTime = currentTime;
                        // 4r - 4r² peaks at 1 when r is 0.5; r = 0.25 gives 0.75. The scroll is
                        // elapsed × that × targetVelocity, e.g. 16 ms × 0.75 × 2 = 24 pixels.
                        float interpolated = (rampValue * 4.0f) + ((-4.0f) * rampValue * rampValue);
                        autoScroller.listView.scrollListBy((int) (elapsed * interpolated * ramp.targetVelocity));
                        WeakHashMap animatorMap = ViewCompatTags.animatorMap;
                        // Reposts itself for the next frame. Clearing animating below ends the
                        // loop.
                        targetView.postOnAnimation(this);
                        return;
                    }
                    autoScroller.animating = false;
                    return;
                }
                return;
            case 6:
                SettlingTracker tracker = (SettlingTracker) this.target;
                // Cleared first, so a new settle runnable can be posted while this one runs.
                tracker.runnablePosted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.behavior;
                DragHelper dragHelper = bottomSheetBehavior.M;
                // While the drag helper is still settling, schedules another step toward
                // targetState.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState);
                    return;
                } else {
                    if (bottomSheetBehavior.L == 2) {
                        bottomSheetBehavior.D(tracker.targetState);
                        return;
                    }
                    return;
                }
            case 7:
                RealtimeConfigClient configClient = (RealtimeConfigClient) this.target;
                if (configClient.canConnect()) {
                    BackoffMetadata backoffMetadata = configClient.metadataClient.getBackoffMetadata();
                    configClient.clock.getClass();
                    // Still inside the backoff window: retry only, with no connection attempt.
                    if (new Date(System.currentTimeMillis()).before(backoffMetadata.backoffEndTime)) {
                        configClient.retryConnection();
                        return;
                    }
                    Task[] connectionTasks = new Task[1];
                    Task[] installationTasks = new Task[2];
                    InstallationsApi installations = (InstallationsApi) configClient.installations;
                    Task idTask = installationTasks[0] = installations.getId();
                    Task tokenTask = installationTasks[1] = installations.getToken();
                    // whenAllComplete completes even if the id or token task fails, so the
                    // continuation runs in either case. It runs on configClient.executor.
                    Task installationsDone = Tasks.whenAllComplete(installationTasks);
                    TaskContinuation continuation = new TaskContinuation(configClient, idTask, tokenTask, 2);
                    ScheduledExecutorService scheduledExecutor = configClient.executor;
                    Task connectionTask = connectionTasks[0] = installationsDone.continueWithTask(scheduledExecutor, continuation);
                    Tasks.whenAllComplete(connectionTasks).continueWith(scheduledExecutor, new TaskCompletion(configClient, connectionTask, 8));
                    return;
                }
                return;
            case 8:
                while (true) {
                    ConnectionPool pool = (ConnectionPool) this.target;
                    long nanoTime = System.nanoTime();
                    long waitNanos;
                    cleanup:
                    {
                        PooledConnection longestIdle;
                        synchronized (pool) {
                            longestIdle = null;
                            int idleCount = 0;
                            int inUseCount = 0;
                            long longestIdleDuration = Long.MIN_VALUE;
                            // Connections with live allocations count as in use. Among the idle
                            // ones, the one idle longest is the eviction candidate.
                            for (PooledConnection connection : (ArrayDeque<PooledConnection>) pool.connections) {
                                if (pool.pruneAndGetAllocationCount(connection, nanoTime) > 0) {
                                    inUseCount++;
                                    continue;
                                }
                                idleCount++;
                                long idleDuration = nanoTime - connection.idleAtNanos;
                                if (idleDuration > longestIdleDuration) {
                                    longestIdleDuration = idleDuration;
                                    longestIdle = connection;
                                }
                            }
                            waitNanos = pool.keepAliveDurationNs;
                            // Nothing is evicted while the longest idle time is under
                            // keepAliveDurationNs and the idle count is within maxIdleConnections.
                            // It then waits until that connection reaches the limit, e.g. 300 s −
                            // 120 s idle = 180 s. With only busy connections it waits the full
                            // limit.
                            if (longestIdleDuration < waitNanos && idleCount <= pool.maxIdleConnections) {
                                if (idleCount > 0) {
                                    waitNanos -= longestIdleDuration;
                                    break cleanup;
                                }
                                if (inUseCount > 0) {
                                    break cleanup;
                                }
                                // Empty pool: cleanupRunning is cleared and the loop exits.
                                pool.cleanupRunning = false;
                                waitNanos = -1L;
                                break cleanup;
                            }
                            pool.connections.remove(longestIdle);
                        }
                        // The evicted socket is closed after the pool lock is released, and the
                        // loop rescans at once with no wait.
                        ConnectionUtil.closeQuietly(longestIdle.socket);
                        waitNanos = 0L;
                    }
                    if (waitNanos == -1L) {
                        return;
                    }
                    if (waitNanos > 0L) {
                        // Object.wait takes millis plus 0 to 999999 extra nanos, e.g.
                        // 1,500,000,123 ns becomes 1500 ms and 123 ns.
                        long waitMillis = waitNanos / 1000000L;
                        long extraNanos = waitNanos - waitMillis * 1000000L;
                        ConnectionPool lockedPool = (ConnectionPool) this.target;
                        synchronized (lockedPool) {
                            // An interrupt only cuts the wait short, and the pool is rescanned.
                            try {
                                ((ConnectionPool) this.target).wait(waitMillis, (int) extraNanos);
                            } catch (InterruptedException poolWaitInterrupted) {
                            }
                        }
                    }
                }
            case 9:
                // Same eviction and wait rules as case 8, applied to the socket pool.
                while (true) {
                    SocketPool socketPool = (SocketPool) this.target;
                    long nanoTime2 = System.nanoTime();
                    long socketWaitNanos;
                    socketCleanup:
                    {
                        PooledSocket longestIdleSocket;
                        synchronized (socketPool) {
                            longestIdleSocket = null;
                            int socketsInUse = 0;
                            int idleSockets = 0;
                            long longestSocketIdle = Long.MIN_VALUE;
                            for (PooledSocket pooledSocket : (ArrayDeque<PooledSocket>) socketPool.connections) {
                                if (socketPool.pruneAndGetAllocationCount(pooledSocket, nanoTime2) > 0) {
                                    socketsInUse++;
                                    continue;
                                }
                                idleSockets++;
                                long socketIdle = nanoTime2 - pooledSocket.idleAtNanos;
                                if (socketIdle > longestSocketIdle) {
                                    longestIdleSocket = pooledSocket;
                                    longestSocketIdle = socketIdle;
                                }
                            }
                            socketWaitNanos = socketPool.keepAliveDurationNs;
                            if (longestSocketIdle < socketWaitNanos && idleSockets <= socketPool.maxIdleConnections) {
                                if (idleSockets > 0) {
                                    socketWaitNanos -= longestSocketIdle;
                                    break socketCleanup;
                                }
                                if (socketsInUse > 0) {
                                    break socketCleanup;
                                }
                                socketWaitNanos = -1L;
                                break socketCleanup;
                            }
                            socketPool.connections.remove(longestIdleSocket);
                        }
                        SocketUtil.closeQuietly(longestIdleSocket.socket);
                        socketWaitNanos = 0L;
                    }
                    if (socketWaitNanos == -1L) {
                        return;
                    }
                    if (socketWaitNanos > 0L) {
                        long socketWaitMillis = socketWaitNanos / 1000000L;
                        long socketExtraNanos = socketWaitNanos - socketWaitMillis * 1000000L;
                        SocketPool lockedSocketPool = (SocketPool) this.target;
                        synchronized (lockedSocketPool) {
                            try {
                                ((SocketPool) this.target).wait(socketWaitMillis, (int) socketExtraNanos);
                            } catch (InterruptedException socketWaitInterrupted) {
                            }
                        }
                    }
                }
            // ThreadLocal values are per thread, so this marks only the thread that runs this
            // task.
            case 10:
                ((ThreadLocal) ((ReferenceCleaner) this.target).cleanerThreadFlag).set(Boolean.TRUE);
                return;
            case 11:
                EndTransitionAction endAction = (EndTransitionAction) this.target;
                // The view transition is ended before the completion is signalled.
                endAction.container.endViewTransition(endAction.view);
                endAction.completion.complete();
                return;
            case 12:
                // 4 is View.INVISIBLE.
                ViewVisibility.setVisibility((ArrayList) this.target, 4);
                return;
            case 13:
                ((FragmentStateHolder) this.target).manager.flush();
                return;
            case 14:
                ((DeferredTask) this.target).delegate.execute();
                return;
            case 15:
                androidx.fragment.app.g dismissSource = (androidx.fragment.app.g) this.target;
                dismissSource.B0.onDismiss(dismissSource.J0);
                return;
            case 16:
                flushIfNeeded();
                return;
            case 17:
                Log.d("DownloadService", "onStartCommand run()");
                DownloadService downloadService = (DownloadService) this.target;
                Log.d("DownloadService", "handleAutoUpdating");
                // On a failed country fetch, the service stops without touching the queue.
                boolean fetchCountries = CountryUpdater.fetchCountries(downloadService.getApplicationContext());
                LogHelper.logValue("handleAutoUpdating fetchResult:", "DownloadService", fetchCountries);
                if (!fetchCountries) {
                    Log.d("DownloadService", "handleAutoUpdating fetchResult:" + fetchCountries + " - o stopping service");
                    downloadService.stopSelf();
                    return;
                }
                CountriesNotUpdatedQuery query = new CountriesNotUpdatedQuery(true, RadarRepository.getInstance(downloadService.getApplicationContext()), null);
                // runBlocking holds this thread until the query finishes.
                List list = (List) CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, query);
                Log.d("DownloadService", "countriesNotUpdated.size: " + list.size());
                if (list.size() == 0) {
                    Log.d("DownloadService", "handleAutoUpdating countriesNotUpdated.size() is 0 -  so stopping service");
                    downloadService.stopSelf();
                }
                ArrayList arrayList = new ArrayList();
                for (CountryInfo country : (List<CountryInfo>) list) {
                    arrayList.add(country.mCountryCode);
                }
                LinkedList linkedList = downloadService.countryCodeQueue;
                int size = linkedList.size();
                Log.d("DownloadService", "handleAutoUpdating : queue size before adding: " + size);
                // Codes are appended either way. The download is started only when the queue was
                // empty beforehand.
                linkedList.addAll(arrayList);
                downloadService.interrupted = false;
                if (size == 0) {
                    Log.d("DownloadService", "handleAutoUpdating case 1");
                    downloadService.downloadAndInstallFromQueue();
                    return;
                } else {
                    Log.d("DownloadService", "handleAutoUpdating case 2");
                    return;
                }
            case 18:
                DrawerPeekCallback peekCallback = (DrawerPeekCallback) this.target;
                int edgeSize = peekCallback.dragHelper.edgeSize;
                int gravity = peekCallback.gravity;
                // Gravity 3 is Gravity.LEFT and 5 is Gravity.RIGHT.
                boolean leftEdge = gravity == 3;
                DrawerLayout drawerLayout = peekCallback.drawerLayout;
                View drawer;
                int peekLeft;
                if (leftEdge) {
                    drawer = drawerLayout.e(3);
                    // The peek position leaves edgeSize pixels of the drawer on screen: a 300-px
                    // left drawer with edgeSize 20 sits at left −280, and on a 1080-px layout a
                    // right drawer sits at 1060.
                    peekLeft = edgeSize + (drawer != null ? -drawer.getWidth() : 0);
                } else {
                    drawer = drawerLayout.e(5);
                    peekLeft = drawerLayout.getWidth() - edgeSize;
                }
                if (drawer != null) {
                    // Skips a drawer that is already at or past its peek position.
                    if ((!leftEdge || drawer.getLeft() >= peekLeft) && (leftEdge || drawer.getLeft() <= peekLeft)) {
                        return;
                    }
                    if (drawerLayout.i(drawer) != 0) {
                        return;
                    }
                    DrawerParams drawerParams = (DrawerParams) drawer.getLayoutParams();
                    peekCallback.dragHelper.smoothSlideViewTo(drawer, peekLeft, drawer.getTop());
                    drawerParams.isPeeking = true;
                    drawerLayout.invalidate();
                    View otherDrawer = drawerLayout.e(gravity == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.c(otherDrawer);
                    }
                    if (drawerLayout.R0) {
                        return;
                    }
                    long peekTime = SystemClock.uptimeMillis();
                    // ACTION_CANCEL (3) goes to every child, so touches they were tracking end
                    // when peeking begins.
                    MotionEvent peekCancelEvent = MotionEvent.obtain(peekTime, peekTime, 3, 0.0f, 0.0f, 0);
                    int childCount = drawerLayout.getChildCount();
                    int childIndex = 0;
                    while (childIndex < childCount) {
                        drawerLayout.getChildAt(childIndex).dispatchTouchEvent(peekCancelEvent);
                        childIndex++;
                    }
                    peekCancelEvent.recycle();
                    drawerLayout.R0 = true;
                    return;
                }
                return;
            case 19:
                StatefulView statefulView = (StatefulView) this.target;
                // Cleared before drawableStateChanged, so a new state runnable can be posted from
                // it.
                statefulView.stateRunnable = null;
                statefulView.drawableStateChanged();
                return;
            case 20:
                FastScrollController scrollController = (FastScrollController) this.target;
                int animationState = scrollController.animationState;
                ValueAnimator valueAnimator = scrollController.animator;
                // State 1 has a running animator that is cancelled first. State 2 starts straight
                // away. Other states leave the animator alone.
                if (animationState != 1) {
                    if (animationState != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                scrollController.animationState = 3;
                // Animates from the current value down to 0 over 500 ms and moves to state 3.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 21:
                FiamShowTask showTask = (FiamShowTask) this.target;
                WindowInsetsHelper orientationMonitor = showTask.display.windowHelper;
                Activity activity = showTask.activity;
                BindingWrapper activeWrapper = orientationMonitor.listener;
                boolean alreadyShown = activeWrapper == null ? false : activeWrapper.getRootView().isShown();
                BindingWrapper bindingWrapper = showTask.bindingWrapper;
                // Only one in-app message is shown at a time, and none on a finishing activity.
                if (alreadyShown) {
                    ObjectHelper.logd("Fiam already active. Cannot show new Fiam.");
                } else if (activity.isFinishing()) {
                    ObjectHelper.logd("Activity is finishing or does not have valid window token. Cannot show FIAM.");
                } else {
                    LayoutConfig layoutConfig = bindingWrapper.getConfig();
                    // Type 1003 is TYPE_APPLICATION_ATTACHED_DIALOG, and -3 is
                    // PixelFormat.TRANSLUCENT.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(layoutConfig.windowWidth.intValue(), layoutConfig.windowHeight.intValue(), 1003, layoutConfig.windowFlag.intValue(), -3);
                    Rect decorInsets = WindowInsetsHelper.getDecorInsets(activity);
                    // With top gravity (48 is Gravity.TOP), the window is shifted down by the
                    // decor's top inset.
                    if ((layoutConfig.windowGravity.intValue() & 48) == 48) {
                        layoutParams.y = decorInsets.top;
                    }
                    layoutParams.dimAmount = 0.3f;
                    layoutParams.gravity = layoutConfig.windowGravity.intValue();
                    layoutParams.windowAnimations = 0;
                    WindowManager windowManager = (WindowManager) activity.getSystemService("window");
                    windowManager.addView(bindingWrapper.getRootView(), layoutParams);
                    Rect decorInsets2 = WindowInsetsHelper.getDecorInsets(activity);
                    ObjectHelper.logdValues("Inset (top, bottom)", decorInsets2.top, decorInsets2.bottom);
                    ObjectHelper.logdValues("Inset (left, right)", decorInsets2.left, decorInsets2.right);
                    if (bindingWrapper instanceof SwipeableBindingWrapper) {
                        CallbackHolder dismissCallback = new CallbackHolder(bindingWrapper, 11);
                        // Width -1 is MATCH_PARENT, so the swipe moves only the dialog view.
                        // Otherwise the listener also gets the layout params and window manager.
                        if (layoutConfig.windowWidth.intValue() == -1) {
                            bindingWrapper.getDialogView().setOnTouchListener(new SwipeDismissListener(bindingWrapper.getDialogView(), dismissCallback));
                        } else {
                            bindingWrapper.getDialogView().setOnTouchListener(new WindowSwipeDismissListener(bindingWrapper.getDialogView(), dismissCallback, layoutParams, windowManager, bindingWrapper));
                        }
                    }
                    // Recorded only after addView, so the next alreadyShown check sees this
                    // message.
                    orientationMonitor.listener = bindingWrapper;
                }
                if (bindingWrapper.getConfig().animate) {
                    FiamDisplay display = showTask.display;
                    FiamAnimator fiamAnimator = display.animator;
                    View rootView = bindingWrapper.getRootView();
                    fiamAnimator.getClass();
                    // The entrance starts fully transparent and one measured height above its
                    // place. The listener takes over after the 1 ms move.
                    rootView.setAlpha(0.0f);
                    rootView.measure(-2, -2);
                    Point point = new Point(0, rootView.getMeasuredHeight() * (-1));
                    rootView.animate().translationX(point.x).translationY(point.y).setDuration(1L).setListener(new EntranceAnimationListener(rootView, display.application, 1));
                }
                return;
            case 22:
                ((androidx.fragment.app.f) this.target).d();
                return;
            case 23:
                ((androidx.fragment.app.t) this.target).x(true);
                return;
            case 24:
                SubchannelState subchannelState = (SubchannelState) ((PostLocationAction) this.target).subject;
                // Both fields are cleared before the transport is shut down.
                ClientTransport transport = subchannelState.pendingShutdownTransport;
                subchannelState.shutdownTask = null;
                subchannelState.pendingShutdownTransport = null;
                transport.shutdown(RpcStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
                return;
            case 25:
                CallCloseState closeState = (CallCloseState) ((PostLocationAction) this.target).subject;
                ProviderFactory3 providerFactory3 = closeState.provider;
                CloseStatus closeStatus = closeState.status;
                String description = closeState.description;
                providerFactory3.getClass();
                // The close is handed to providerFactory3's executor instead of running on this
                // thread.
                providerFactory3.execute(new IndexedRunnable(providerFactory3, closeStatus, description, 13, false));
                return;
            case 26:
                drainQueue();
                return;
            case 27:
                ((ChannelImpl) ((CallbackHolder) this.target).owner).exitIdleMode();
                return;
            case 28:
                ChannelImpl channel = ((IdleModeTimer) this.target).channel;
                channel.syncContext.checkInContext();
                SyncContext syncContext = channel.syncContext;
                syncContext.checkInContext();
                TaggedHolder idleTimer = channel.idleTimer;
                // The timer and both handles are cleared together, so no handle outlives a
                // cancelled timer.
                if (idleTimer != null) {
                    idleTimer.cancelTimer();
                    channel.idleTimer = null;
                    channel.idleTimerHandle = null;
                }
                syncContext.checkInContext();
                // onIdle is signalled only while the channel is in use.
                if (channel.inUse) {
                    channel.delegate.onIdle();
                    return;
                }
                return;
            // Any taskId not listed above, including values past 28, lands here.
            default:
                ((ChannelTask) this.target).channel.exitIdleMode();
                return;
        }
    }
}
