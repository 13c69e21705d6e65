package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import com.talvofen.speedcam.UpdatesActivity;

import java.util.List;

/**
 * mode picks one of three jobs. The untyped fields are cast differently in each branch, so callers
 * must pass the matching types.
 */
public final class ScheduleTask implements Runnable {

    public ScheduleTask(Object receiver, Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final int mode;
    public final Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        Object thirdArg = third;
        Object secondArg = second;
        Object firstArg = first;
        Object receiverArg = receiver;
        switch (mode) {
            // Any mode other than 0 or 1 handles an update status change: firstArg is the new
            // status, secondArg the country code and thirdArg the progress.
            default: {
                UpdateStatusListener listener = (UpdateStatusListener) receiverArg;
                listener.getClass();
                CountryUpdate.Status newStatus = (CountryUpdate.Status) firstArg;
                UpdatesActivity updatesActivity = listener.activity;
                switch (newStatus) {
                    case UPDATED: {
                        Log.d("UpdatesScreen", "notifyItemChanged case UPDATED or INTERRUPTED");
                        // UPDATED reloads the whole list instead of a single row.
                        updatesActivity.reloadList();
                        break;
                    }
                    case INTERRUPTED: {
                        String countryCode = (String) secondArg;
                        UpdatesAdapter adapter = updatesActivity.adapter;
                        adapter.getClass();

                        Log.d("UpdatesAdapter", "notifyItemInterrupted for countryCode: " + countryCode);

                        // With an empty code, the outer listener is not notified either.
                        if (TextUtils.isEmpty(countryCode)) {
                            break;
                        }

                        // A position of -1 or null means the item is not shown. The outer listener
                        // is still notified below.
                        PositionedItem found = adapter.findItem(countryCode);
                        if (found != null && found.position != null && ((Integer) found.position).intValue() > -1) {
                            Log.d("UpdatesAdapter", "notifyItemInterrupted for pos: " + found.position);

                            ((CountryUpdate) found.item).mStatus = CountryUpdate.Status.INTERRUPTED;
                            adapter.notifyItemChanged(((Integer) found.position).intValue());
                        }

                        OuterListener outerListener = adapter.outerListener;
                        if (outerListener != null) {
                            Log.d("UpdatesAdapter", "calling mOuterListener.onDataNotified()");
                            outerListener.onDataNotified();
                        }

                        break;
                    }
                    case DOWNLOADIND:
                    case INSTALLING: {
                        Log.d("UpdatesScreen", "notifyItemChanged case default");
                        UpdatesAdapter adapter = updatesActivity.adapter;
                        adapter.getClass();
                        String countryCode = (String) secondArg;
                        Integer progress = (Integer) thirdArg;
                        Log.d("UpdatesAdapter", "notifyItemStatusOrProgress newStatus: " + newStatus
                                + " for countryCode : " + countryCode + ", progress: " + progress);
                        // An empty code returns at once. Nothing is updated or redrawn.
                        if (TextUtils.isEmpty(countryCode)) {
                            return;
                        }

                        PositionedItem found = adapter.findItem(countryCode);
                        if (found == null) {
                            break;
                        }

                        if (found.position != null && ((Integer) found.position).intValue() > -1) {
                            Log.d("UpdatesAdapter", "notifyItemStatusOrProgress for pos: " + found.position);

                            CountryUpdate item = (CountryUpdate) found.item;
                            // Only a status change away from an in-progress state needs a redraw
                            boolean shouldNotify = item.mStatus != CountryUpdate.Status.INSTALLING
                                    && item.mStatus != CountryUpdate.Status.DOWNLOADIND;

                            // Status and progress are always stored. Only the redraw depends on
                            // shouldNotify.
                            item.mStatus = newStatus;
                            item.setProgress(progress);

                            if (shouldNotify) {
                                adapter.notifyItemChanged(((Integer) found.position).intValue());
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            case 0: {
                // Mode 0 schedules a transport event. The callback receives null on success or the
                // exception on failure.
                BackendContext context = (BackendContext) firstArg;
                String backendName = context.backendName;
                ScheduleCallback callback = (ScheduleCallback) secondArg;
                TransportEvent event = (TransportEvent) thirdArg;

                final EventScheduler scheduler = (EventScheduler) receiverArg;
                scheduler.getClass();
                try {
                    final TransportBackend backend = scheduler.backendRegistry.get(backendName);

                    // An unknown backend name is reported to the callback as
                    // IllegalArgumentException and nothing is enqueued.
                    if (backend == null) {
                        String msg = "Transport backend '" + backendName + "' is not registered";
                        EventScheduler.LOGGER.warning(msg);
                        callback.onSchedule(new IllegalArgumentException(msg));
                    } else {
                        // The decorated event is the one enqueued. Cast failures here are caught
                        // below and passed to the callback.
                        final TransportEvent transformedEvent = ((EventDecoratingBackend) backend).decorate(event);

                        WorkExecutor transportExecutor = scheduler.executor;
                        Runnable task = new DeferredTask(scheduler, context, transformedEvent, 3);

                        ((SerialExecutor) transportExecutor).enqueue(task);
                        callback.onSchedule(null);
                    }
                } catch (Exception e) {
                    EventScheduler.LOGGER.warning("Error scheduling event " + e.getMessage());
                    callback.onSchedule(e);
                }
                return;
            }
            // Mode 1 reschedules work. Each scheduler cancels the work id first, so the work is
            // not left scheduled twice.
            case 1: {
                List<WorkScheduler> schedulers = (List<WorkScheduler>) receiverArg;
                WorkIdentifier workIdentifier = (WorkIdentifier) firstArg;
                WorkConfiguration configuration = (WorkConfiguration) secondArg;
                WorkDatabase workDatabase = (WorkDatabase) thirdArg;

                if (!schedulers.isEmpty()) {
                    for (WorkScheduler scheduler : schedulers) {
                        scheduler.cancel(workIdentifier.workSpecId);
                    }
                }

                SchedulerDispatcher.schedule(configuration, workDatabase, schedulers);
                return;
            }
        }
    }
}
