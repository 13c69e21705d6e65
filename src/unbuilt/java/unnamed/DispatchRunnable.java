package unnamed;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.IInterface;
import android.os.Trace;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.apps.gmm.features.navigationorchestrator.navigationorchestrator.xplat.jni.NavigationOrchestratorJniBridgeImpl;
import com.google.android.apps.gmm.offline.routing.OfflineReroutingControllerImpl;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.textfield.TextInputLayout;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.view.RadarView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;

/**
 * One Runnable that performs one of many unrelated tasks, chosen by kind. The payload must be the
 * class that the chosen case casts to, or run throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public DispatchRunnable(Context context) {
        this.kind = 20;
        // The context is held weakly so a queued task does not keep it alive.
        this.payload = new WeakReference(context);
    }

    public DispatchRunnable(ThreadOwner holder) {
        this.kind = 24;
        // A null holder fails here at construction, not later on the running thread.
        Objects.requireNonNull(holder);
        this.payload = holder;
    }

    public DispatchRunnable(Object holder, int kind) {
        this.kind = kind;
        this.payload = holder;
    }

    @Override
    public void run() {
        LimitTracker limiter;

        switch (kind) {
            case 0:
                LocationService service = ((ServiceHolder) payload).service;
                Status status = StatusConstants.status;
                // getClass() throws NullPointerException here if service is null.
                service.getClass();

                PostLocationAction action = new PostLocationAction(service, status, 1);
                service.executor.execute(action);
                break;
            case 1:
                TransitionView parent = (TransitionView) payload;
                boolean hasWindow = parent.isAttachedToWindow();

                // The view animates in only when a show is pending and it is attached to a window.
                // Otherwise it becomes visible at once.
                if (parent.pendingShow && hasWindow) {
                    parent.setVisibility(4);
                    parent.transitionHandler.handleTransition(parent, ((CallbackAdapter) parent.callback).getCenterOnScreen(), parent.anchor, new ViewTask(parent, 13));
                } else {
                    parent.setVisibility(0);
                    ArrayList list = parent.listeners;

                    if (list != null) {
                        for (TransitionListener entry : (ArrayList<TransitionListener>) list)
                            entry.getClass();
                    }
                }
                break;
            case 2:
                Presenter presenter = (Presenter) payload;
                presenter.start();
                break;
            case 3:
                IncreaseTask task = (IncreaseTask) payload;
                long curr = task.current;
                // Doubles the limit: 100 becomes 200. If doubling overflows, max yields the
                // current value.
                long newLimit = Math.max(2 * curr, curr);

                limiter = (LimitTracker) task.owner;

                // The new limit is applied and logged only if no other thread changed it since it
                // was read.
                if (limiter.limit.compareAndSet(curr, newLimit)) {
                    LimitTracker.LOGGER.log(Level.WARNING, "Increased {0} to {1}", new Object[]{limiter.name, Long.valueOf(newLimit)});
                }
                break;
            case 4:
                ((TaskScheduler) payload).getClass();

                TaskScheduler scheduler = (TaskScheduler) payload;
                // The task is submitted before the lock is taken. Lifting the limit and
                // rebalancing then happen together under the lock.
                scheduler.executor.execute(scheduler.task);

                synchronized (((TaskScheduler) payload).lock) {
                    TaskScheduler assigner = (TaskScheduler) payload;
                    assigner.limit = Integer.MAX_VALUE;
                    assigner.rebalance();
                }

                ((TaskScheduler) payload).getClass();
                break;
            case 5:
                // Rethrows the payload unchecked on whatever thread runs this.
                throw new RuntimeException((Exception) payload);
            case 6:
                WorkerHolder holder2 = (WorkerHolder) payload;

                Worker worker = holder2.worker;
                worker.start();
                break;
            case 7:
                RadarView view3 = (RadarView) payload;
                view3.animating = false;
                view3.textPaint.setColor(ContextHelper.getColor(view3.getContext(), R.color.radar_view_text_in_circle_color));
                view3.handler.post(new RunnableTask2(view3, 26));
                break;
            case 8:
                RefreshController presenter2 = (RefreshController) payload;
                presenter2.refresh();
                break;
            case 9:
                ListenerHolder holder = (ListenerHolder) payload;
                holder.listener.onEvent(holder);
                break;
            case 10:
                MapController controller2 = (MapController) payload;

                // The scheduler restarts only while the controller is not paused.
                if (!controller2.paused) {
                    controller2.scheduler.start();
                }
                break;
            case 11:
                ControllerAction action2 = (ControllerAction) payload;
                MapController controller = (MapController) action2.holder.controller;
                ControllerState state = action2.state;
                LogSink log = MapController.log;
                controller.handleState(state);
                break;
            case 12:
                MapController controller3 = (MapController) ((ContinuationOwner) payload).controller;

                // Same not-paused check as kind 10, reached through the continuation owner.
                if (!controller3.paused) {
                    controller3.scheduler.start();
                }
                break;
            case 13:
                ((StaggeredGridLayoutManager) payload).f();
                break;
            case 14:
                View view2 = ((TextInputLayout) payload).C0.G0;
                view2.performClick();
                view2.jumpDrawablesToCurrentState();
                break;
            case 15:
                ((Toolbar) payload).v();
                break;
            case 16:
                ToolbarWrapper winface = (ToolbarWrapper) payload;
                PanelCallback callback = winface.callback;
                Menu menu = winface.getMenu();
                MenuBuilderWrapper builder = menu instanceof MenuBuilderWrapper ? (MenuBuilderWrapper) menu : null;
                // When supported, the rebuild is batched between startUpdate and endUpdate. The
                // finally block ends the batch even if a callback throws.
                if (builder != null)
                    builder.startUpdate();
                try {
                    menu.clear();
                    // If the callback declines either to create or to prepare panel 0, the menu is
                    // left empty.
                    if ((!callback.onCreatePanelMenu(0, menu)) || (!callback.onPreparePanel(0, null, menu))) {
                        menu.clear();
                    }
                } finally {
                    if (builder != null) {
                        builder.endUpdate();
                    }
                }
                break;
            case 17:
                ((StateListener) payload).dispatch(0);
                break;
            case 18:
                OfflineReroutingControllerImpl impl = (OfflineReroutingControllerImpl) payload;
                com.google.android.libraries.navigation.internal.zq.d span = com.google.android.libraries.navigation.internal.zq.e.a("OfflineReroutingControllerFactory.performExpensiveInitialization");

                try {
                    // Initialization runs at most once. The flag is set before the native call, so
                    // a failure there is only logged and never retried.
                    if (!impl.b_2) {
                        impl.b_2 = true;
                        long handle = impl.c_2;

                        com.google.android.libraries.navigation.internal.acf.j factory = NativeSupport.modelFactory;

                        try {
                            impl.nativePerformExpensiveInitialization(handle);
                        } catch (NativeException e) {
                            NativeSupport.logError(e);
                        }
                    }
                } catch (Throwable t) {
                    // The trace section is ended on both paths. An error while ending it is
                    // attached as suppressed, so the original throwable still propagates.
                    if (span != null) {
                        try {
                            Trace.endSection();
                        } catch (Throwable t2) {
                            t.addSuppressed(t2);
                        }
                    }
                    throw t;
                }
                if (span != null) {
                    Trace.endSection();
                }
                break;
            case 19:
                NativeHandle handle2 = (NativeHandle) payload;
                // The handle was not cleaned up explicitly. It is logged, then deleted once,
                // zeroed and marked closed so it is never deleted twice.
                if (!handle2.closed) {
                   ((com.google.android.libraries.navigation.internal.acf.h) NavigationOrchestratorJniBridgeImpl.i.e(com.google.android.libraries.navigation.internal.yv.a.a).H(140)).t("NavigationOrchestratorJniBridgeImpl.cleanup() not called before being destroyed.");
                   if (!handle2.closed) {
                       NavigationOrchestratorJniBridgeImpl.nativeDelete(handle2.handle);
                       handle2.handle = 0L;
                       handle2.closed = true;
                   }
                }
                break;
            case 20:
                Context context;
                ConnectionHelper connectionHelper;
                try {
                    context = (Context) ((WeakReference) payload).get();
                    // If getting the context or opening the database throws, this kind does
                    // nothing. That includes the case where the context has been collected.
                    connectionHelper = DatabaseManager.forContext(context).open();
                } catch (Throwable ignored) {
                    break;
                }

                DatabaseManager dbWrapper = (DatabaseManager) connectionHelper.database;
                try {
                    List<JobRecord> pending = connectionHelper.pending();
                    if (!pending.isEmpty()) {
                        List<JobRecord> processed = new LinkedList();
                        TypedWrapper jobInfoMapper = TypedWrapper.getInstance(context);

                        for (JobRecord entry : pending) {
                            // 86399999 ms is one day minus 1 ms. An entry scheduled a full day or
                            // more from now, in either direction, counts as overdue.
                            boolean overdue = Math.abs(entry.scheduledAt - System.currentTimeMillis()) > 86399999L;
                            jobInfoMapper.getClass();
                            int key = entry.jobId;
                            FragmentState fragment = (FragmentState) jobInfoMapper.target;
                            boolean hasMatch = false;
                            if (fragment != null) {
                                JobInfo info = null;
                                try {
                                    // If the lookup throws, it is treated as no pending job.
                                    info = ((JobScheduler) fragment.scheduler).getPendingJob(key);
                                } catch (Throwable ignored) {
                                }
                                hasMatch = info != null;
                            }

                            // An entry is re-enqueued when it is overdue or the scheduler holds no
                            // pending job with its id.
                            if (overdue || !hasMatch) {
                                // Each entry gets its own transaction. It is committed only if
                                // enqueueing and saving both succeed; otherwise endTransaction
                                // discards it.
                                dbWrapper.getWritableDatabase().beginTransaction();
                                boolean scheduled = false;
                                if (fragment != null) {
                                    try {
                                        scheduled = fragment.tryEnqueue(entry);
                                    } catch (Throwable ignored) {
                                    }
                                }

                                if (scheduled) {
                                    try {
                                        entry.state = JobState.ENQUEUED;

                                        if (entry.isPeriodic()) {
                                            // A periodic job restarts with zero delay.
                                            entry.delay = 0L;
                                        }
                                        entry.scheduledAt = System.currentTimeMillis();

                                        connectionHelper.save(entry);
                                        dbWrapper.getWritableDatabase().setTransactionSuccessful();
                                        processed.add(entry);
                                    } catch (Throwable ignored) {
                                    }
                                }
                                dbWrapper.getWritableDatabase().endTransaction();
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
                break;
            case 21:
                ((ClientConnector) payload).process();
                break;
            case 22:
                ClientHolder holder4 = (ClientHolder) payload;
                ApiClient client = ((ClientConnector) holder4.helper).client;
                client.disconnect(client.getClass().getName() + " disconnecting because it was signed out.");
                break;
            case 23:
                EventSource source = (EventSource) payload;
                source.eventSink.dispatch(new EventPayload(4, null, null));
                break;
            case 24:
                // The owner is bound to the thread running this before draining, so the drain
                // happens on that thread.
                Thread thread = Thread.currentThread();
                ThreadOwner threadOwner = (ThreadOwner) payload;
                threadOwner.attach(thread);
                threadOwner.drain();
                break;
            case 25:
                WakeLockHolder nativeWrapper = (WakeLockHolder) payload;
                Object lock = nativeWrapper.lock;
                synchronized (lock) {
                    // Checked under the holder's lock so that a concurrent release cannot
                    // interleave.
                    if (nativeWrapper.isHeld()) {
                        Log.e("WakeLock", String.valueOf(nativeWrapper.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        nativeWrapper.forceRelease();

                        if (nativeWrapper.isHeld()) {
                            nativeWrapper.count = 1;
                            nativeWrapper.notifyReleased();
                        }
                    }
                }
                break;
            case 26:
                ActivityHolder wrapper = (ActivityHolder) payload;
                if (wrapper.shouldFinish)
                    wrapper.activity.finish();
                break;
            case 27:
                IOException ex = new IOException("TIMEOUT");
                // trySetException fails if the task already completed, so an earlier response wins
                // and nothing is logged.
                if (((TaskCompletionSource) payload).trySetException(ex)) {
                    Log.w("Rpc", "No response");
                }
                break;
            case 28:
                State state3 = (State) payload;
                View headerView = (View) state3.loadingView;

                if (headerView != null) {
                    Activity activity = (Activity) state3.activity;
                    // In picture-in-picture the panel is hidden instead of resized, and run
                    // returns at once.
                    if (activity.isInPictureInPictureMode()) {
                        state3.hide();
                        return;
                    } else {
                        try {
                            WindowManager.LayoutParams params = (WindowManager.LayoutParams) headerView.getLayoutParams();

                            if (params != null) {
                                // Height is the dimension capped at 60% of screen height; a 2000
                                // px screen caps it at 1200 px.
                                params.height = Math.min(activity.getResources().getDimensionPixelSize(R.dimen.sdk_hsdp_loading_ui_height), (int) (DisplayUtils.getScreenHeightPx(activity) * 0.6f));
                                // Width is 640 dp on screens wider than 640 dp. On narrower
                                // screens it is -1 (MATCH_PARENT).
                                if (activity.getResources().getConfiguration().screenWidthDp > 640) {
                                    params.width = DisplayUtils.dpToPx(activity, 640);
                                } else {
                                    params.width = -1;
                                }
                                ((WindowManager) state3.windowManager).updateViewLayout(headerView, params);
                                Log.i("HsdpLoadingPanel", "updateLoadingView: updated window size.");
                            }
                            break;
                        } catch (RuntimeException exception) {
                            // A failure to resize is logged and not rethrown.
                            Log.e("HsdpLoadingPanel", "updateLoadingView: error updating window size.", exception);
                            break;
                        }
                    }
                }
                break;
            default:
                ServiceConnectionManager manager = (ServiceConnectionManager) ((MultiServiceConnection) payload).target;
                // The death watcher is unlinked and disconnection reported only while a binder is
                // set.
                if (((IInterface) manager.binder) != null) {
                    if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                        Log.i("ServiceConnMgrImpl", "unlinkToDeath");
                    }
                    IInterface recycler = (IInterface) manager.binder;
                    recycler.getClass();
                    ((IInterface) recycler).asBinder().unlinkToDeath((DeathWatcher) manager.deathWatcher, 0);
                    manager.binder = null;
                    Log.i("ServiceConnMgrImpl", "notifyOnDisconnected in onServiceDisconnected()");
                    manager.notifyOnDisconnected();
                }
                // Cleared whether or not a binder was set.
                manager.bound = false;
        }
    }
}
