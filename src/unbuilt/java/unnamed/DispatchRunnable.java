/*
 * Runs a job-rescheduling pass that puts stored job records back into the system JobScheduler; in
 * the shown switch only kind 20 does anything, and any other kind returns at once. The pass opens
 * the database for the weakly held context and reads the pending records. For each record that is
 * at least a day away from now or has no matching pending system job, it tries to enqueue it
 * inside its own transaction and saves the updated record on success. Most failures are caught and
 * ignored.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * One Runnable that performs one of many unrelated tasks, chosen by kind. The payload must be the
 * class that the chosen case casts to, or run throws ClassCastException. Kind 20 re-enqueues the
 * stored jobs; the library kinds that need classes the build lacks are in DispatchRunnable.java.moved.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    /**
     * The context is held weakly so a queued runnable does not keep it alive; if resolving it or
     * opening the database throws, run ends the pass.
     */
    public DispatchRunnable(Context context) {
        this.kind = 20;
        this.payload = new WeakReference(context);
    }

    public DispatchRunnable(Object holder, int kind) {
        this.kind = kind;
        this.payload = holder;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                Context context;
                ConnectionHelper connectionHelper;
                try {
                    context = (Context) ((WeakReference) payload).get();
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
                            // Because of abs, a record counts as overdue whether its time lies a
                            // day in the past or a day in the future; for example, one scheduled
                            // 90,000,000 ms ago gives 90,000,000 > 86,399,999, so it is
                            // re-enqueued even when a system job exists.
                            boolean overdue = Math.abs(entry.scheduledAt - System.currentTimeMillis()) > 86399999L;
                            jobInfoMapper.getClass();
                            int key = entry.jobId;
                            FragmentState fragment = (FragmentState) jobInfoMapper.target;
                            boolean hasMatch = false;
                            if (fragment != null) {
                                JobInfo info = null;
                                try {
                                    // A failed lookup leaves info null, which counts as no
                                    // matching system job.
                                    info = ((JobScheduler) fragment.scheduler).getPendingJob(key);
                                } catch (Throwable ignored) {
                                }
                                hasMatch = info != null;
                            }

                            if (overdue || !hasMatch) {
                                // Each record gets its own transaction, so endTransaction below
                                // commits only when setTransactionSuccessful was reached and
                                // otherwise rolls back that record alone.
                                dbWrapper.getWritableDatabase().beginTransaction();
                                boolean scheduled = false;
                                if (fragment != null) {
                                    try {
                                        scheduled = fragment.tryEnqueue(entry);
                                    } catch (Throwable ignored) {
                                    }
                                }

                                // When enqueuing fails or throws, nothing is saved and the
                                // transaction is ended without being marked successful.
                                if (scheduled) {
                                    try {
                                        entry.state = JobState.ENQUEUED;

                                        // Periodic records have their delay cleared, and every
                                        // rescheduled record gets its time reset to now before
                                        // saving, which keeps it from counting as overdue on the
                                        // next pass.
                                        if (entry.isPeriodic()) {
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
        }
    }
}
