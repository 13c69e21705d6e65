/*
 * One class implements many callback interfaces, and the tag given at construction picks which
 * branch a method takes and how first and second are cast. Each method reads its context only from
 * first and second, so a caller must build the instance with the objects and tag matching the
 * method it will invoke; a mismatch fails with ClassCastException. Results leave through return
 * values for the continuations, mappers and executors, and through view-model calls for the
 * listeners.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import io.reactivex.Maybe

import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.functions.Function0

// Shared callback object; [tag] selects which behaviour an instance performs.
class MultiTaskCallback(val first: Any?, val second: Any?, val tag: Int) :
    ValueHandler, Task2, OnCompleteListener<Any?>, Continuation<Any?, Any?>, GuardedBlock, OnSuccessListener<Any?>,
    OnFailureListener, RunAction, CallbackToFutureAdapter.Resolver<Any?> {

    /**
     * Swaps the arguments, so first holds the RateLimits and second the RateLimiterCache, the
     * order run reads them in.
     */
    constructor(rl0: RateLimiterCache, nl0: RateLimits) : this(nl0, rl0, 1)

    /**
     * Tag 11 pairs an executor with the work it will run; attachCompleter reads them back as first
     * and second.
     */
    constructor(executor: Executor, function: Function0<Unit>) : this(executor, function, 11)

    override fun then(task: Task<Any?>): Any? {
        when (tag) {
            3 -> {
                val cache = first as TokenRequestCache
                val str = second as String
                // The key is removed while holding the cache's monitor, and the original task is
                // returned so the chain continues with the same result.
                synchronized(cache) {
                    (cache.locks as RequestMap).remove(str)
                    return task
                }
            }

            else -> {
                // getResult with Exception::class throws the task's own failure here, so a failed
                // task never reaches the linking below.
                val result = task.getResult(Exception::class.java) as AuthOutcome
                // With no credential the outcome is passed on as an already completed task;
                // otherwise linking runs, then MergeContinuation with the provider response, and
                // any failure is logged.
                val credential = first as LinkCredential?
                return if (credential == null) Tasks.forResult(result)
                else result.user.linkWithCredential(credential)
                    .continueWithTask(MergeContinuation(second as ProviderResponse, 22))
                    .addOnFailureListener(TaskFailureLogger("WBPasswordHandler", "linkWithCredential+merge failed."))
            }
        }
    }

    /**
     * No tag check: first is always the view model and second the value reported on success.
     */
    override fun onComplete(task: Task<Any?>) {
        val zz: ResultViewModel = first as CompletionViewModel
        val c: LoadResult
        if (task.isSuccessful) {
            c = LoadResult.success(second as String)
        } else {
            c = LoadResult.failure(task.exception)
        }
        zz.setResult(c)
    }

    /**
     * Also ignores the tag; the cached limits become a Maybe emitting the RateLimits held in
     * first.
     */
    override fun run() {
        val rl0 = second as RateLimiterCache
        rl0.cachedLimits = Maybe.just(first as RateLimits)
    }

    override fun apply(o: Any?): Any? {
        when (tag) {
            0 -> {
                // Tag 0 returns a new RateLimits equal to first except that the counter under the
                // foreground key is incremented.
                val counter = o as RateCounter
                val builder = RateCounter.newBuilder(counter)
                builder.copyOnWrite()
                RateCounter.clearCount(builder.instance as RateCounter)
                // Counted from the input counter, not the builder: a count of 4 becomes 5.
                val count = counter.getCount() + 1L
                builder.copyOnWrite()
                RateCounter.setCount(builder.instance as RateCounter, count)
                val updated = builder.build() as RateCounter
                val limitsBuilder = RateLimits.newBuilder(first as RateLimits)
                second as Limiter
                limitsBuilder.copyOnWrite()
                // put replaces any counter already stored under this key.
                RateLimits.mutableLimitsMap(limitsBuilder.instance as RateLimits)
                    .put("APP_FOREGROUND_ONE_PER_DAY_LIMITER_KEY", updated)
                return limitsBuilder.build() as RateLimits
            }

            else -> {
                // Other tags load one batch of events for the context in second, attach their
                // stored metadata and return that list.
                val database = o as SQLiteDatabase
                val store = first as EventDatabase
                val config = store.config
                val limit = config.loadBatchSize
                val vg = second as EventContext
                val list = store.loadEvents(database, vg, limit)
                // Top up the batch with events of the other priorities
                for (priority in EventPriority.values()) {
                    if (priority != vg.priority) {
                        val size = list.size
                        // Example: loadBatchSize 10 with 7 events loaded gives remaining 3 for the
                        // next priority; at 10 the loop stops before another query.
                        val remaining = config.loadBatchSize - size
                        if (remaining <= 0) {
                            break
                        }
                        list.addAll(store.loadEvents(database, vg.withPriority(priority), remaining))
                    }
                }
                val m = HashMap<Long, MutableSet<MetadataEntry>>()
                // Produces, for example, event_id IN (4,9,12); no comma follows the last id.
                val builder = StringBuilder("event_id IN (")
                for (i in 0 until list.size) {
                    builder.append((list[i] as StoredEvent).id)
                    if (i < list.size - 1) {
                        builder.append(',')
                    }
                }
                builder.append(')')
                val rawQuery: Cursor = database.query(
                    "event_metadata", arrayOf("event_id", "name", "value"),
                    builder.toString(), null, null, null, null
                )
                try {
                    while (rawQuery.moveToNext()) {
                        val j = rawQuery.getLong(0)
                        var set = m[j]
                        if (set == null) {
                            set = HashSet()
                            m[j] = set
                        }
                        set.add(MetadataEntry(rawQuery.getString(1), rawQuery.getString(2)))
                    }
                } finally {
                    rawQuery.close()
                }
                // Each event is replaced in place, keeping batch order; events with no metadata
                // rows stay as loaded.
                val listIterator = list.listIterator()
                while (listIterator.hasNext()) {
                    val event = listIterator.next() as StoredEvent
                    if (!m.containsKey(event.id)) continue
                    val recordBuilder = event.record.toBuilder()
                    val j = event.id
                    for (entry in m[j]!!) {
                        recordBuilder.addMetadata(entry.name, entry.value)
                    }
                    val record = recordBuilder.build()
                    listIterator.set(StoredEvent(j, event.context, record))
                }
                return list
            }
        }
    }

    /**
     * Tag 5 hands the outcome to a SmartLockViewModel, any other tag to a LinkingViewModel.
     */
    override fun onSuccess(o: Any?) {
        val outcome = o as AuthOutcome
        when (tag) {
            5 -> {
                (first as SmartLockViewModel).onSignInSuccess(second as ProviderResponse, outcome)
                return
            }

            else -> {
                (first as LinkingViewModel).onSignInSuccess(second as ProviderResponse, outcome)
                return
            }
        }
    }

    override fun execute(): Any? {
        when (tag) {
            7 -> {
                val f = (first as UploadCoordinator).eventStore as EventDatabase
                val ids = second as Iterable<*>
                // Tag 7 deletes the given row ids from events and runs no statement when the id
                // collection is empty.
                if (ids.iterator().hasNext()) {
                    val str =
                        "DELETE FROM " + "events" + " WHERE " + "_id" + " in " + EventDatabase.inClause(ids)
                    f.openDatabase().compileStatement(str).execute()
                }
                return null
            }

            else -> {
                // Other tags record one dropped count per map key, widening each Int to Long, all
                // with the same drop reason.
                val coordinator = first as UploadCoordinator
                for (next in (second as HashMap<*, *>).entries) {
                    val count = (next.value as Int).toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    val key = next.key as String
                    (coordinator.droppedEventRecorder as EventDatabase).recordDropped(count, reason, key)
                }
                return null
            }
        }
    }

    override fun onFailure(e: Exception) {
        val model = first as SmartLockViewModel
        // Only these two exception types delete the credential in second; the task from toTask is
        // neither kept nor awaited.
        if (e is InvalidUserException || e is InvalidCredentialsException) {
            // The stored credential is no longer valid, so remove it
            val client = CredentialsClients.forContext(model.getApplication())
            PendingResults.toTask(
                AuthApis.credentialsApi.delete(client.asGoogleApiClient(), second as Credential),
                TaggedResultConverter(22)
            )
        }
        // Runs for every failure, whether or not a delete was started.
        model.finishSave()
    }

    override fun attachCompleter(completer: FutureCompleter): Any? {
        // The same flag instance goes to both the cancellation listener and the submitted task, so
        // they share it.
        val cancelled = AtomicBoolean(false)
        val listener = AtomicFlagTask(cancelled, 1)
        val c = completer.cancellationFuture
        if (c != null) {
            c.addListener(listener, InlineExecutor.INSTANCE)
        }
        // The function in second is wrapped with the completer and flag and submitted to the
        // executor in first.
        val task = CompleterTask(cancelled, completer, second as Function0<*>)
        (first as Executor).execute(task)
        return Unit
    }
}
