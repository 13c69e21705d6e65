/*
 * Holds two untyped slots, first and second, plus a flag; their meaning depends on which
 * constructor built the object, and kind records which one. One class serves as a type-constructor
 * equality check, a connectivity monitor, a request tracker, an instance-creator lookup, a
 * transport listener and a message holder. Each method casts first and second to the types it
 * expects, so it only works on an object built by the matching constructor. flag also changes
 * meaning: an equivalence option, whether a callback is registered, whether requests are paused,
 * whether a fallback factory is allowed, or whether shutdown has begun.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.HashSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.ScheduledFuture
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker

public class MultiPurposeHolder(
    @JvmField var first: Any?,
    @JvmField val kind: Int,
    @JvmField var second: Any?,
    @JvmField var flag: Boolean
) : KotlinTypeChecker.TypeConstructorEquality, TypeEqualityChecker {

    /**
     * Identical constructors match at once. Two type parameters are compared through
     * areTypeParametersEquivalent, with flag and a matcher built from the callables in first and
     * second. Any other pair is unequal.
     */
    public override fun equals(first: TypeConstructor, second: TypeConstructor): Boolean {
        if (first == second) {
            return true
        }
        val a = first.declarationDescriptor
        val b = second.declarationDescriptor
        return if ((a is TypeParameterDescriptor) && b is TypeParameterDescriptor) DescriptorEquivalenceForOverrides.areTypeParametersEquivalent(
            a as TypeParameterDescriptor,
            b as TypeParameterDescriptor,
            flag,
            CallablePairMatcher(
                this.first as CallableDescriptor?,
                this.second as CallableDescriptor?
            )
        )
        else false
    }

    fun setFuture(future: ScheduledFuture<*>?) {
        // first serves as the lock, so it must be non-null; once flag is set, a new future is no
        // longer stored.
        synchronized(first!!) {
            if (!flag) {
                second = future
            }
        }
    }

    fun registerNetworkCallback() {
        if (!flag && !(second as HashSet<*>).isEmpty()) {
            val state = this.first as ManagedState
            val supplier = state.supplier as ProviderFactory2
            // The connected state is taken from whether an active network exists at the moment of
            // registering.
            state.isConnected = (supplier.get() as ConnectivityManager).getActiveNetwork() != null
            var b = false
            try {
                (supplier.get() as ConnectivityManager).registerDefaultNetworkCallback(state.networkCallback as ConnectivityCallback)
                b = true
            } catch (e: RuntimeException) {
                if (Log.isLoggable("ConnectivityMonitor", 5)) {
                    Log.w("ConnectivityMonitor", "Failed to register callback", e)
                }
            }
            // flag records whether registration succeeded; after a RuntimeException it stays
            // false, so a later call tries again.
            this.flag = b
        }
    }

    fun hasActiveEntry(j: Long): Boolean {
        // Returns the active value of the first entry whose id matches j through EntryIds.same, or
        // false when no entry matches.
        val g = ((second as DaoRepository).entries as ArrayList<*>)
            .firstOrNull { EntryIds.same((it as TrackedEntry).id, j) } as TrackedEntry?
        if (g != null) {
            return g.active
        }
        return false
    }

    val message: String?
        get() = first as String?

    fun createInstanceCreator(token: TypeWrapper<*>): ValueSupplier<*> {
        val b = token.type
        val instanceCreators = first as Map<*, *>
        if (instanceCreators[b] != null) {
            throw ClassCastException()
        }
        val a = token.rawType
        if (instanceCreators[a] != null) {
            throw ClassCastException()
        }
        var cornerRadius: ValueSupplier<*>? = null
        // EnumSet and EnumMap types get factories built from the full type, before any constructor
        // is tried.
        if (EnumSet::class.java.isAssignableFrom(a)) {
            cornerRadius = EnumSetFactory(b)
        } else if (a == EnumMap::class.java) {
            cornerRadius = EnumMapFactory(b)
        }
        if (cornerRadius != null) return cornerRadius
        ReflectionFilters.check(second as List<*>)
        var k: ValueSupplier<*>? =
            if (!Modifier.isAbstract(a.modifiers)) try {
                val constructor = a.getDeclaredConstructor(*emptyArray<Class<*>>())
                val aIllegalAccessException = try {
                    constructor.setAccessible(true)
                    null
                } catch (e: Exception) {
                    "Failed making constructor '" + ReflectionHelper.describe(constructor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.message
                }
                if (aIllegalAccessException != null) FailureFactory(
                    aIllegalAccessException,
                    9
                ) else ConstructorFactory(constructor, 7)
            } catch (e2: NoSuchMethodException) {
                null
            } else null
        if (k != null) {
            return k
        }
        // Collection and map types are matched from most to least specific: for example, a
        // SortedSet, which is also a Set, takes the first branch. A Map whose first type argument
        // is not a String type gets a different factory from a map keyed by String.
        if (Collection::class.java.isAssignableFrom(a)) {
            k = if (SortedSet::class.java.isAssignableFrom(a)) SortedOrConcurrentFactory(
                15
            ) else if (Set::class.java.isAssignableFrom(a)) SetOrSortedMapFactory(
                15
            ) else if (Queue::class.java.isAssignableFrom(a)) QueueOrMapFactory(
                15
            ) else DefaultContainerFactory(16)
        } else if (Map::class.java.isAssignableFrom(a)) {
            k = if (ConcurrentNavigableMap::class.java.isAssignableFrom(a)) ConcurrentNavigableMapFactory(
                16
            ) else if (ConcurrentMap::class.java.isAssignableFrom(a)) SortedOrConcurrentFactory(
                16
            ) else if (SortedMap::class.java.isAssignableFrom(a)) SetOrSortedMapFactory(
                16
            ) else if (b is ParameterizedType && !String::class.java.isAssignableFrom(
                    TypeWrapper<Any?>(b.actualTypeArguments[0]).rawType
                )
            ) QueueOrMapFactory(16) else DefaultContainerFactory(17)
        }
        if (k != null) {
            return k
        }
        // Interfaces and abstract classes end with a factory holding the explanation. Other
        // classes get MultiFactory only when flag is set, and otherwise a factory holding the
        // Unsafe message.
        val c = describeUninstantiable(a)
        return if (c != null) {
            val creator = MessageFactory()
            creator.message = c
            creator
        } else if (flag) MultiFactory(a, 6) else {
            UnsafeDisabledFactory(
                "Unable to create instance of " + a + "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.",
                0
            )
        }
    }

    /**
     * A null request counts as removed. Both removals always run, because the first result is
     * stored before the || is evaluated; the request is cleared if either set held it.
     */
    fun removeRequest(q: TrackedRequest<*>?): Boolean {
        if (q == null) {
            return true
        }
        val remove = (first as MutableSet<Any?>).remove(q)
        if ((second as HashSet<Any?>).remove(q) || remove) {
            q.clear()
            return true
        }
        return false
    }

    fun scheduleTransportShutdown(z: Boolean) {
        val k = first as ClientTransport?
        val n = second as TransportHolder
        n.executor.execute(InUseTask(n, 1, k, z))
    }

    fun shutdown(g: CallStatus?) {
        val n = second as TransportHolder
        n.logger.log(
            2,
            "{0} SHUTDOWN with {1}",
            (first as ClientTransport).logId(),
            TransportHolder.describe(g)
        )
        // flag is set here because transportTerminated2 passes it to checkState with a message
        // requiring shutdown first.
        this.flag = true
        n.executor.execute(ShutdownTask(this, g, 2))
    }

    fun transportTerminated2() {
        CoroutineIntrinsics.checkState("transportShutdown() must be called before transportTerminated().", this.flag)
        val n = second as TransportHolder
        val i = n.logger
        val os = arrayOfNulls<Any?>(1)
        val u = first as ClientTransport
        os[0] = u.logId()
        i.log(2, "{0} Terminated", *os)
        // The transport leaves the registry by its log id before the in-use task and then the
        // terminated task are queued on the executor.
        n.registry.sockets.remove(u.logId().id)
        val e = n.executor
        e.execute(InUseTask(n, 1, u, false))
        e.execute(TerminatedTask(this, 1))
    }

    override fun toString(): String {
        // Kind 3 prints the map in first, kind 7 prints the request count and the paused flag, and
        // every other kind uses the default form.
        return when (kind) {
            3 -> {
                (first as Map<*, *>).toString()
            }
            7 -> {
                super.toString() + "{numRequests=" + (first as MutableSet<*>).size + ", isPaused=" + this.flag + "}"
            }
            else -> {
                super.toString()
            }
        }
    }

    public constructor(o: Any?) : this(o, 8, null, false)

    /**
     * first is backed by a WeakHashMap, so an entry can drop out once it is no longer strongly
     * reachable elsewhere; second is an ordinary HashSet.
     */
    public constructor() : this(
        Collections.newSetFromMap(WeakHashMap<Any?, Boolean>()),
        7,
        HashSet<Any?>(),
        false
    )

    /**
     * first is filled only after delegation, because the listener needs this; until then first is
     * null.
     */
    public constructor(context: Context) : this(null, 0, HashSet<Any?>(), false) {
        val factory = MultiFactory(context, 25)
        val supplier = ProviderFactory2(factory)
        val b = ConnectivityListener(this)
        this.first = ManagedState(supplier, b)
    }

    constructor(fk: LongSparseArray2, g: DaoRepository) : this(
        fk,
        5,
        g,
        false
    )

    constructor(any: String, str: String, z: Boolean) : this(any, 2, str, z)

    constructor(o: Map<*, *>, y: Boolean, arrayList: List<*>) : this(
        o,
        3,
        arrayList,
        y
    )

    constructor(n: TransportHolder, k: ClientTransport) : this(k, 6, n, false)

    companion object {
        @Volatile
        @JvmField
        var instance: MultiPurposeHolder? = null

        @JvmStatic
        fun describeUninstantiable(c: Class<*>): String? {
            val modifiers = c.modifiers
            return if (Modifier.isInterface(modifiers)) {
                "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + c.getName()
            } else if (Modifier.isAbstract(modifiers)) {
                "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + c.getName()
            } else null
        }

        @JvmStatic
        fun getInstance(context: Context): MultiPurposeHolder? {
            // Double-checked locking on the volatile field builds at most one holder, from the
            // application context rather than the given one.
            if (MultiPurposeHolder.instance == null) {
                synchronized(MultiPurposeHolder::class.java) {
                    if (MultiPurposeHolder.instance == null) {
                        MultiPurposeHolder.instance = MultiPurposeHolder(context.applicationContext)
                    }
                }
            }
            return MultiPurposeHolder.instance
        }

        @JvmField
        val defaultInstance: MultiPurposeHolder = MultiPurposeHolder(null, 1, null, true)

        @JvmStatic
        fun ofMessage(
            message: String
        ): MultiPurposeHolder = MultiPurposeHolder(message, 1, null, false)

        @JvmStatic
        fun ofMessageAndCause(
            message: String,
            cause: Exception?
        ): MultiPurposeHolder {
            // cause goes into second, while message reads back through the message property, which
            // returns first.
            return MultiPurposeHolder(message, 1, cause, false)
        }
    }
}
