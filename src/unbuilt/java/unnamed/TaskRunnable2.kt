/*
 * Packs twelve unrelated jobs into one Runnable, chosen by kind. Each branch casts target,
 * argument and extra to the types it needs, so a mismatch throws ClassCastException only when run.
 * Kind 0 cancels unfinished work found by name, and 1 logs a personalization assignment once per
 * key and choice. Kinds 2 and 3 deliver a call's response or failure, 4 loads the emoji font, and
 * 5 dispatches an Intent and completes a task. Kinds 6 and 10 run a function unless flagged, 7
 * finishes a scheduled job, 8 chains a task, 9 stops work, and any other kind stores scan records.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Response

/**
 * Runs one of several small jobs, selected by [kind], on the objects it was built with.
 */
class TaskRunnable2(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val kind: Int
) : Runnable {

    /**
     * Builds the kind-10 job. A true flag makes it skip the work, and otherwise the listener gets
     * either the function's result or what it threw.
     */
    constructor(ab: AtomicBoolean, on1: ResultListener, function: () -> Any?) : this(
        target = ab,
        argument = on1,
        extra = function,
        kind = 10
    )

    override fun run() {
        when (kind) {

            0 -> {
                val db = target as WorkDatabase
                val tag = argument as String
                val canceller = extra as Il1
                val specQueries = db.f()
                // The query selects workspec ids linked to the given name whose state is not in
                // the listed set; the single ? is bound to the name next.
                val queryStatement = WorkQuery.create(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN " +
                        "(2, 3, 5) AND id IN " +
                        "(SELECT work_spec_id FROM workname WHERE name=?)"
                )
                queryStatement.bindString(1, tag)
                val database = specQueries.database as WorkDatabase_Impl
                database.assertNotSuspendingTransaction()
                val workSpecIdCursor = PurchaseHelper.query(database, queryStatement)
                val workSpecIds = mutableListOf<String>()
                // Ids are gathered first, and the cursor and statement are released in finally
                // even if reading fails, so cancelling runs only after the cursor is closed.
                try {
                    while (workSpecIdCursor.moveToNext()) {
                        val id = workSpecIdCursor.getString(0)
                        workSpecIds.add(id)
                    }
                } finally {
                    workSpecIdCursor.close()
                    queryStatement.release()
                }
                for (id in workSpecIds) {
                    WorkCanceller.cancelByName(canceller, id)
                }
            }

            1 -> {
                val getterSetter = target as PersonalizationAssigner
                val key = argument as String
                val pConfig = extra as PersonalizationConfig
                val cs = getterSetter.getter
                val fa = (cs.logger as ValueSupplier).get() as AnalyticsLogger?
                val choiceMap = pConfig.choices
                // The branch needs an analytics logger plus at least one choice and one arm value;
                // otherwise nothing is logged.
                if (fa != null && choiceMap.length() >= 1) {
                    val armValues = pConfig.armValues
                    if (armValues.length() >= 1) {
                        // A key with no choice object, or with an empty choiceId, ends the job
                        // silently.
                        val choiceObj = choiceMap.optJSONObject(key) ?: return
                        val choiceId = choiceObj.optString("choiceId")
                        if (choiceId.isEmpty()) return
                        val store = cs.holder as MutableMap<String, String>
                        // If the store already holds this choice for the key, the job returns
                        // early, so each key and choice pair is logged once until the choice
                        // changes. The new id is stored before the events are sent.
                        synchronized(store) {
                            if (choiceId == store[key]) return
                            store[key] = choiceId
                        }
                        val params = BundleUtils.create("arm_key", key).apply {
                            putString("arm_value", armValues.optString(key))
                            putString(
                                "personalization_id",
                                choiceObj.optString("personalizationId")
                            )
                            // A choice without armIndex is reported as -1.
                            putInt("arm_index", choiceObj.optInt("armIndex", -1))
                            putString("group", choiceObj.optString("group"))
                        }
                        fa.logEvent("fp", "personalization_assignment", params)
                        val timedBundle = Bundle().apply { putString("_fpid", choiceId) }
                        fa.logEvent("fp", "_fpc", timedBundle)
                    }
                }
            }

            2 -> {
                val call = (target as ContinuationOwner).holder as PendingCall
                val sendingClone = argument as ResponseCallback
                // A cancelled call reports an IOException with the message Canceled in place of
                // the response, even though a response arrived.
                if (call.delegate.isCanceled) {
                    sendingClone.onFailure(call, IOException("Canceled"))
                } else {
                    sendingClone.onResponse(call, extra as Response<*>)
                }
            }

            3 -> {
                val call = (target as ContinuationOwner).holder as PendingCall
                val cb = argument as ResponseCallback
                val cause = extra as Throwable
                // The failure is forwarded whether or not the call was cancelled.
                cb.onFailure(call, cause)
            }

            4 -> {
                val loader = target as FontLoader
                val outerCallback = argument as Defaults2
                val executor = extra as ThreadPoolExecutor

                try {
                    val entry = CompatHelpers.fontRequestConfig(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")

                    val helper = entry.loader as FontHolder
                    // The executor is set under the helper's lock before load is called.
                    synchronized(helper.lock) { helper.executor = executor }

                    val innerCb = ExecutorShuttingListener(outerCallback, executor)
                    helper.load(innerCb)
                } catch (t: Throwable) {
                    // Any failure, including the missing font provider thrown above, goes to the
                    // outer callback, and the executor is shut down so it takes no new tasks.
                    outerCallback.onFailure(t)
                    executor.shutdown()
                }
            }

            5 -> {
                val dispatcher = target as IntentDispatcher
                val intent = argument as Intent
                val tcs = extra as TaskCompletionSource<Any?>
                try {
                    dispatcher.dispatch(intent)
                } finally {
                    // The task completes with null even when dispatch throws; the exception still
                    // leaves run.
                    tcs.setResult(null)
                }
            }

            6 -> {
                val on2 = argument as ResultListener
                val fn1 = extra as () -> Any?
                val ab1 = target as AtomicBoolean
                // If the flag is already true, the job returns without calling either listener
                // method.
                if (ab1.get()) return
                try {
                    val out = fn1.invoke()
                    on2.onResult(out)
                } catch (t: Throwable) {
                    on2.onError(t)
                }
            }

            7 -> {
                val scheduler = target as TaskScheduler
                val runnable = argument as RunnableResult
                val taskExec = extra as TaskWrapper
                var stillAlive = true
                try {
                    // stillAlive starts as true, so an interrupted or failed future still reports
                    // reschedule = true.
                    val r = runnable.future.get()
                    stillAlive = r as Boolean
                } catch (e: InterruptedException) {} catch (e: ExecutionException) {}
                synchronized(scheduler.lock) {
                    val task = CompatHelpers.workIdOf(taskExec.task)
                    val id = task.id
                    // The task is removed only if the id still maps to this same wrapper, so a
                    // newer task registered under that id stays.
                    if (scheduler.getTask(id) == taskExec) {
                        scheduler.removeTask(id)
                    }
                    LogUtils.logger().debug(
                        TaskScheduler.TAG,
                        TaskScheduler::class.java.simpleName + " " + id + " executed; reschedule = " + stillAlive
                    )
                    // Listeners are called while the scheduler's lock is held.
                    for (listener in scheduler.listeners) {
                        listener.onExecuted(task, stillAlive)
                    }
                }
            }

            8 -> {
                val finder = target as AddPoiTask
                val ex = argument as Executor
                val outerTcs = extra as TaskCompletionSource<Any?>
                try {
                    // If call throws before returning a task, the outer source fails with that
                    // exception; otherwise the inner task's outcome reaches it through
                    // CompletionForwarder on ex.
                    val innerTask = finder.call() as Task<Any?>
                    innerTask.continueWith(ex, CompletionForwarder(4, outerTcs))
                } catch (e: Exception) {
                    outerTcs.setException(e)
                }
            }

            9 -> {
                val outer = target as TrustAnchorHolder
                val handler = outer.primary as TaskScheduler
                val workId = argument as WorkId
                val reason = extra as MeasurementCollector
                // The target's primary must be a TaskScheduler, which stops the given work with
                // the given reason.
                handler.stopWork(workId, reason)
            }

            10 -> {
                val on2 = argument as ResultListener
                val fn1 = extra as () -> Any?
                val ab1 = target as AtomicBoolean
                if (ab1.get()) return
                try {
                    val out = fn1.invoke()
                    on2.onResult(out)
                } catch (t: Throwable) {
                    on2.onError(t)
                }
            }

            else -> {
                val points = argument as List<*>
                val dest = extra as LocationSnapshot
                val source = target as ScanHolder

                try {
                    // Any failure while building or storing the records is caught, so nothing is
                    // stored and no error leaves run.
                    val records = TaggedDelegate.buildScanRecords(source.tagged, points, dest)
                    TaggedDelegate.encryptAndStore(source.tagged, records)
                } catch (e: Throwable) {}
            }
        }
    }

}
