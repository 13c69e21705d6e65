/*
 * Abstract base that pairs a kind code with a large set of date-time and duration field accessors
 * for subclasses to supply, plus a companion of shared static helpers. Instance code builds on the
 * abstract members: insertAndGetId prepares the SQL held in name, fills it through bindStatement
 * and then reads the new row id. The companion routes Room transactions, with performTransaction
 * asking resolveContext for the coroutine context. It also builds synchronized collection views,
 * starts coroutines undispatched, creates Handlers, drops FTS sync triggers, adds longs with an
 * overflow check and converts rectangles.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import java.lang.reflect.InvocationTargetException
import java.net.URI
import java.util.RandomAccess
import java.util.SortedSet
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

abstract class ConverterBase : Convertible {

    /**
     * Set once by a constructor; toString gives the "Converter[...]" form only when it is 4.
     */
    @JvmField
    val kind: Int

    /**
     * The argument is not read, so every instance made through this constructor gets kind 6.
     */
    constructor(_protected: Boolean) {
        kind = 6
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    abstract val schema: DateTimeZone
    /**
     * insertAndGetId passes this straight to connection.prepare, so a subclass must return SQL
     * statement text here.
     */
    abstract val name: String
    abstract val root: DateTimeField
    abstract val namespace: DateTimeField
    abstract val metadata: DurationField
    abstract val size: DurationField
    abstract val flags: DateTimeField
    abstract val path: DateTimeField
    abstract val mode: DateTimeField
    abstract val label: DateTimeField
    abstract val identity: DurationField
    abstract val key: DateTimeField

    abstract val group: DurationField
    abstract val xAxis: DurationField
    abstract val height: DurationField
    abstract val range: DurationField
    abstract fun offset(value: Int): Long
    abstract val keyIterator: DurationField
    abstract val join: DateTimeField
    abstract val jitter: DateTimeField
    abstract val codec: DateTimeField
    abstract val priority: DurationField
    abstract val offsetStream: DurationField
    abstract val owner: DateTimeField
    abstract val limit: DateTimeField
    abstract val length: DateTimeField
    abstract val width: DateTimeField
    abstract val depth: DurationField
    abstract val typeAdapter: DurationField
    abstract val value2: DateTimeField
    abstract fun bounds(first: Int, second: Int, third: Int, fourth: Int): Long
    abstract val qualifier: DateTimeField
    abstract val holder: ConverterBase
    abstract val formatter: DateTimeField
    abstract val unit: DateTimeField
    abstract val encoding: DateTimeField
    abstract val locale: DateTimeField
    abstract val valueType: DateTimeField
    abstract val segment: DateTimeField
    abstract val section: DateTimeField

    abstract fun openStream(uri: URI, group: FileGroup): UriResource
    abstract fun bindValue(binder: BindableStatement, value: Any?)
    /**
     * Called by insertAndGetId on the freshly prepared statement, before its single step.
     */
    abstract fun bindStatement(statement: DatabaseStatement, value: Any?)
    abstract fun withConfig(zone: DateTimeZone): ConverterBase

    /**
     * Both arguments are ignored; the result is always the wall-clock time in milliseconds.
     */
    open fun getCurrentTime(value: LongNumber?, base: ConverterBase?): Long {
        // Reading the field makes sure TimeUtils is initialized.
        val reference: AtomicReference<*> = TimeUtils.timeSourceRef
        return System.currentTimeMillis()
    }

    /**
     * The value argument is ignored; only the zone decides which ConverterBase comes back.
     */
    open fun convert(value: LongNumber?, zone: DateTimeZone?): ConverterBase = ChronologyFactory.forZone(zone)

    /**
     * A null value returns -1 without touching the connection. Otherwise the statement is
     * prepared, bound and stepped once, and use closes it even if binding or stepping throws.
     */
    open fun insertAndGetId(connection: DatabaseConnection, value: Any?): Long {
        if (value == null) return -1L
        connection.prepare(this.name).use { statement ->
            this.bindStatement(statement, value)
            statement.step()
        }

        // A zero change count is taken as no insert and yields -1; any other count reads the last
        // inserted row id through a second statement.
        return if (ConnectionChanges.totalChangedRows(connection) != 0) {
            connection.prepare("SELECT last_insert_rowid()").use { statement ->
                statement.step()
                statement.getLong(0)
            }
        } else -1L
    }


    /**
     * supportedType is called twice, once for the null check and once for the name, so it must
     * return the same result both times.
     */
    override fun toString(): String {
        return if (this.kind != 4) {
            super.toString()
        } else {
            val e = if (supportedType() == null) "null" else supportedType()!!.name
            "Converter[$e]"
        }
    }

    companion object {
        @JvmField
        val sharedSlot = SlotHolder()

        @JvmField
        val noValue = DeferredFailure("NO_VALUE", 1)

        @JvmField
        val sharedPool = BoundedPool(15)

        @JvmField
        var sharedCache: StateKey? = null

        /**
         * The lazy value is cast unchecked, so anything stored there that is not a UserProfile
         * throws ClassCastException.
         */
        @JvmStatic
        fun getSharedState(context: Context): UserProfile = SharedStateStore.lazyFor(context).value as UserProfile

        /**
         * Maps a single-bit flag to its bit position, so 16 gives 4 and 256 gives 8. Zero,
         * combined flags such as 3 and bits above 256 throw.
         */
        @JvmStatic
        fun indexOfType(type: Int): Int {
            when (type) {
                1 -> return 0
                2 -> return 1
                4 -> return 2
                8 -> return 3
                16 -> return 4
                32 -> return 5
                64 -> return 6
                128 -> return 7
                256 -> return 8
                else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
            }
        }

        /**
         * When compatibility mode is on, the database is open and a transaction is already
         * running, the block runs on the current connection instead of switching context. Note
         * that CompatTransactionBlock takes inTransaction before isReadOnly, while
         * TransactionBlock takes them the other way round.
         */
        @JvmStatic
        suspend fun performTransaction(
            db: RoomDatabase,
            function: Function1<*, *>,
            isReadOnly: Boolean,
            inTransaction: Boolean
        ): Any? {
            if (db.inCompatibilityMode() && db.isOpenInternal && db.inTransaction()) {
                return db.useConnection(isReadOnly, CompatTransactionBlock(db, null, function, inTransaction, isReadOnly))
            }
            val context = resolveContext(db, inTransaction)
            return withContext(context, TransactionBlock(db, null, function, isReadOnly, inTransaction))
        }

        /**
         * Both views lock on the same mutex; only lists that implement RandomAccess get
         * SynchronizedListView.
         */
        @JvmStatic
        fun synchronizedList(list: List<*>, mutex: Any?): SynchronizedListView2 =
            if (list is RandomAccess) SynchronizedListView(list, mutex) else SynchronizedListView2(list, mutex)

        @JvmStatic
        fun query(db: RoomDatabase, query: Labeled): Cursor {
            // Both checks run before the writable database is opened, so a failing check never
            // opens it.
            db.assertNotMainThread()
            db.assertNotSuspendingTransaction()
            return db.openHelper.writableDatabase.query(query)
        }

        @JvmStatic
        fun defaultToString(obj: Any): String {
            // Anonymous classes have an empty simple name, so their full binary name is used
            // instead.
            val simpleName: String =
                if (obj.javaClass.isAnonymousClass) obj.javaClass.name else obj.javaClass.simpleName
            // The identity hash is printed as lowercase hex, zero-padded to at least seven digits;
            // a hash of 0x1a2b gives "0001a2b".
            val format = String.format("%07x", System.identityHashCode(obj))
            return "$simpleName@$format"
        }

        /**
         * Runs block on the current thread without dispatching and reports one of three outcomes:
         * COROUTINE_SUSPENDED, a thrown cause, or the unboxed completion value.
         */
        @JvmStatic
        fun runCoroutine(
            coroutine: ScopedCoroutine,
            alwaysThrow: Boolean,
            receiver: ScopedCoroutine,
            block: suspend ScopedCoroutine.() -> Any?
        ): Any? {
            // Any throwable from the block becomes a Failure result, except
            // CoroutineDispatchException, whose cause completes the coroutine and is rethrown at
            // once.
            val result: Any? = try {
                block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
            } catch (exception: CoroutineDispatchException) {
                val cause = exception.cause
                coroutine.makeCompleting(Failure(cause, false))
                throw cause
            } catch (e: Throwable) {
                Failure(e, false)
            }

            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            // The coroutine may still be waiting on child jobs; in that case the caller is also
            // told the call is suspended.
            val inactiveDeferred = coroutine.makeCompletingOnce(result)
            if (inactiveDeferred === ObjectHelper.completingWaitingChildren) {
                return COROUTINE_SUSPENDED
            }
            coroutine.afterUndispatchedCompletion()
            // With alwaysThrow false, a failure caused by this coroutine's own DeferredCancel
            // yields the block's raw result; every other failure throws its cause.
            if (inactiveDeferred is Failure) {
                if (!alwaysThrow) {
                    val cause2 = inactiveDeferred.cause
                    // The coroutine's own cancellation does not fail the call.
                    if ((cause2 as? DeferredCancel)?.owner === coroutine) {
                        if (result is Failure) throw result.cause
                        return result
                    }
                }
                throw inactiveDeferred.cause
            } else {
                return ObjectHelper.unbox(inactiveDeferred)
            }
        }


        @JvmStatic
        fun toRect(bounds: IntBounds): Rect = Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)

        /**
         * toInt truncates toward zero, so 1.9 becomes 1 and -1.9 becomes -1.
         */
        @JvmStatic
        fun toRectRounded(rect: RectD): Rect =
            Rect(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())

        /**
         * Replay is fixed at 0. A non-SUSPEND overflow strategy needs a positive capacity, so (0,
         * DROP_OLDEST) fails the second check while (0, SUSPEND) passes.
         */
        @JvmStatic
        fun createSharedFlow(extraBufferCapacity: Int, onBufferOverflow: BufferOverflow): SharedFlowImpl<Any?> {
            require(extraBufferCapacity >= 0) { "extraBufferCapacity cannot be negative, but was $extraBufferCapacity" }
            require(extraBufferCapacity > 0 || onBufferOverflow === BufferOverflow.SUSPEND) {
                "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy $onBufferOverflow"
            }
            val i: Int = if (extraBufferCapacity < 0) Int.MAX_VALUE else extraBufferCapacity
            return SharedFlowImpl(0, i, onBufferOverflow)
        }


        /**
         * SortedSet must be tested before Set because every SortedSet is also a Set. Lists go
         * through synchronizedList so random-access lists keep their own view type.
         */
        @JvmStatic
        fun synchronizedCollection(collection: Collection<*>, mutex: Any?): SynchronizedCollectionView =
            when (collection) {
                is SortedSet<*> -> SynchronizedSortedSetView(collection, mutex)
                is Set<*> -> SynchronizedSetView(collection, mutex)
                is List<*> -> synchronizedList(collection, mutex)
                else -> SynchronizedCollectionView(collection, mutex)
            }

        /**
         * With size 8 the mask is 7, so index 10 lands in slot 2.
         */
        @JvmStatic
        fun setElement(array: Array<Any?>, index: Long, value: Any?) {
            // The array size is a power of two, so the mask wraps the index.
            val i = index.toInt() and array.size - 1
            array[i] = value
        }

        /**
         * Overflow can only happen when both operands have the same sign and the result has the
         * other sign. Long.MAX_VALUE + 1 wraps negative, differs in sign from both operands and
         * throws; mixed-sign inputs never throw.
         */
        @JvmStatic
        fun checkedAdd2(left: Long, right: Long): Long {
            val result = left + right
            if (((result xor left) < 0) and ((result xor right) < 0)) {
                throw ArithmeticException("overflow: checkedAdd($left, $right)")
            }
            return result
        }

        /**
         * On API 28 and later the public async factory is used. Older releases reflectively call
         * the three-argument constructor with async set to true.
         */
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                return HandlerApi28.createAsync(looper)
            }
            try {
                val constructor =
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                    )

                val newInstance: Any =
                    constructor.newInstance(looper, null as Handler.Callback?, java.lang.Boolean.TRUE)

                return newInstance as Handler
            } catch (e: IllegalAccessException) {
                // Access, instantiation and missing-constructor failures only log, then fall
                // through to a plain Handler(looper) that is not async.
                Log.w(
                    "HandlerCompat",
                    "Unable to invoke Handler(Looper, Callback, boolean) constructor", e
                )
            } catch (e: InstantiationException) {
                Log.w(
                    "HandlerCompat",
                    "Unable to invoke Handler(Looper, Callback, boolean) constructor", e
                )
            } catch (e: NoSuchMethodException) {
                Log.w(
                    "HandlerCompat",
                    "Unable to invoke Handler(Looper, Callback, boolean) constructor", e
                )
            } catch (e: InvocationTargetException) {
                // Unchecked causes are rethrown as they are, and checked ones are wrapped in
                // RuntimeException.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                } else if (cause is Error) {
                    throw cause
                } else {
                    throw RuntimeException(cause)
                }
            }
            return Handler(looper)
        }


        @JvmStatic
        fun dropFtsSyncTriggers(connection: DatabaseConnection) {
            // All names are read and the query statement is closed before any DROP runs, so no
            // trigger is dropped while the listing query is still open.
            val triggerNames = buildList<String> {
                connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                    while (statement.step()) {
                        add(statement.getText(0))
                    }
                }
            }

            for (triggerName in triggerNames) {
                // Only triggers with this prefix are dropped; all other triggers stay in place.
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    SqlCommands.execute(connection, "DROP TRIGGER IF EXISTS $triggerName")
                }
            }

        }

        @JvmStatic
        fun getIterator(source: ConsumerSource): IndexedConsumer {
            val provider = source.provider()
            // A provider that offers an indexed consumer is preferred; any other provider supplies
            // a new consumer.
            return if (provider is IndexedConsumerProvider) {
                provider.indexedConsumer()
            } else {
                provider.newConsumer()
            }
        }

        @JvmStatic
        suspend fun resolveContext(db: RoomDatabase, inTransaction: Boolean): CoroutineContext {
            // In compatibility mode the flag picks transactionContext or queryContext. Otherwise
            // the scope must be a CoroutineScopeHolder, or the cast throws.
            return if (db.inCompatibilityMode()) {
                // A context that already carries this element is rejected.
                if (coroutineContext[ContextElementKey.KEY] != null) throw ClassCastException()
                if (inTransaction) db.transactionContext else db.queryContext
            } else (db.coroutineScope as CoroutineScopeHolder).context
        }
    }

}
