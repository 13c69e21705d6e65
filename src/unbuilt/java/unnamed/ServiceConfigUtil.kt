/*
 * Gathers static helpers in a companion object alongside a few instance overrides. The helpers
 * parse service-config maps into load-balancing selections and status-code sets, pick a policy
 * from a registry, read and write typed Bundle values, pack bits into longs, clear file trees,
 * test whether values can be saved, and render two Compose screens. The load-balancing helpers fit
 * together by type: raw single-entry maps become HX0 selections, and the first selection with a
 * registered provider is chosen. The instance overrides cast this to Xy0 or P and work on the
 * state those types hold.
 */
package unnamed

import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import android.os.UserManager
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import com.talvofen.speedcam.R
import java.io.File
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Collections
import java.util.EnumSet
import java.util.Locale
import java.util.concurrent.Executor
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Subclasses supply r, s, v and w. The overrides below cast this to Xy0 or P, so any other
 * subclass fails with ClassCastException when they are called.
 */
abstract class ServiceConfigUtil : V41 {
    companion object {
        /**
         * isSerializableValue loops over exactly seven indices of this array, so it must keep at
         * least seven entries.
         */
        @JvmField
        val SUPPORTED_TYPES: Array<Class<*>> = arrayOf(
            Serializable::class.java,
            Parcelable::class.java,
            String::class.java,
            SparseArray::class.java,
            Binder::class.java,
            Size::class.java,
            SizeF::class.java
        )

        @JvmField
        val SHARED_INSTANCE = jk0()

        @JvmField
        val VARIANT_TWO = N11(2)

        @JvmField
        val VARIANT_ONE = I11(1)

        /** Completes the task with the result on success, or with the exception made from the status. */
        @JvmStatic
        fun completeTask(status: Status, result: Any?, source: TaskCompletionSource<Any?>) {
            // A TaskCompletionSource can be completed only once. Calling this twice with the same
            // source makes setResult or setException throw.
            if (status.r()) {
                source.setResult(result)
                return
            }
            source.setException(a6.j(status))
        }

        /** Suspends and hands the exception to the dispatcher, which resumes the caller. */
        @JvmStatic
        suspend fun dispatchException(exception: Exception) {
            // Returning COROUTINE_SUSPENDED keeps the caller suspended until the continuation
            // captured in j80 is resumed. The continuation is not intercepted here.
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                jH.a.dispatch(continuation.context, j80(continuation, 7, exception, false))
                COROUTINE_SUSPENDED
            }
        }

        /**
         * Converts a list of single-entry maps into policy selections, keyed by the entry's name.
         */
        @JvmStatic
        fun parsePolicyList(lbConfigs: List<Map<String?, *>?>?): List<HX0>? {
            // Null input yields null, not an empty list. A null element fails the !! with
            // NullPointerException. A map with zero or several keys throws, naming the count. For
            // example, a map with the single key "round_robin" becomes HX0("round_robin", ...),
            // and the returned list cannot be modified.
            if (lbConfigs == null) {return null} else {
                val list = ArrayList<HX0>()
                for (rawLbConfig in lbConfigs) {
                    if (rawLbConfig!!.size != 1) {
                        throw RuntimeException(
                            "There are "
                                    + rawLbConfig.size
                                    + " fields in a LoadBalancingConfig object. Exactly one"
                                    + " is expected. Config="
                                    + rawLbConfig
                        )
                    }
                    // A null key fails the String cast. The whole map is passed on to ha0.f
                    // together with its key.
                    val key = rawLbConfig.entries.iterator().next().key as String
                    list.add(HX0(key, ha0.f(key, rawLbConfig)))
                }
                return Collections.unmodifiableList(list)
            }
        }

        /**
         * Retrieves the bundle value for the key, checking it against the expected class.
         *
         * @return the stored value, or [defaultValue] if there is none
         * @throws IllegalStateException if the stored value has an unexpected type
         */
        @JvmStatic
        fun getBundleValue(bundle: Bundle, key: String, clazz: Class<*>, defaultValue: Any?): Any? {
            // A missing key and a key stored as null both return defaultValue. isAssignableFrom
            // lets subclasses through: with clazz Number, a stored Long is returned unchanged.
            val o = bundle[key] ?: return defaultValue
            if (!clazz.isAssignableFrom(o.javaClass)) {
                        throw IllegalStateException(
                                "Invalid conditional user property field type. " +
                                        "'$key' expected [${clazz.canonicalName}] but was [${o.javaClass.canonicalName}]"
                                )
            }
            return o
        }

        /** Stores the value under "value" as a double, a long or its string form. */
        @JvmStatic
        fun putValue(value: Any, bundle: Bundle) {
            // Only Double and Long keep their type. An Int or Float is stored as text, so 5
            // becomes "5". Each call overwrites the same "value" key.
            if (value is Double) {
                bundle.putDouble("value", value)
                return
            }
            if (value is Long) {
                bundle.putLong("value", value)
                return
            }
            bundle.putString("value", value.toString())
        }

        /**
         * Packs two boolean flags and a float value into a single long.
         *
         * @param first the flag stored in bit 0
         * @param value the float stored in the upper 32 bits
         * @param second the flag stored in bit 1
         * @return the packed long
         */
        @JvmStatic
        fun packFlagsAndFloat(first: Boolean, value: Float, second: Boolean): Long {
            // Bits 2 to 31 are always zero. Example: first and second true with value 1.0f, whose
            // bits are 0x3F800000, gives 0x3F80000000000003. The sign extension from toLong is
            // shifted out.
            val valInt = java.lang.Float.floatToRawIntBits(value)
            return ((if (first) 1L else 0L) or (if (second) 2L else 0L)) and 0xFFFFFFFFL or
                (valInt.toLong() shl 32)
        }

        /**
         * Renders a full-size column showing either an active-subscription title or the offer
         * texts with price. Bit 0 of defaults marks subscriptionInfo as defaulted and bit 1 marks
         * hasSubscription.
         */
        @JvmStatic
        fun SubscriptionScreen(
            subscriptionInfo: q61?,
            hasSubscription: Boolean,
            composer: xu,
            changed: Int,
            defaults: Int
        ) {
            var hasActive = hasSubscription
            val cu = composer as Cu
            cu.U(1797045166)
            val infoDefaulted = defaults and 1
            var dirty: Int
            var info: q61?
            if (infoDefaulted != 0) {
                // A defaulted argument sets both bits of its slot (6 for the first, 0x30 for the
                // second) without a change check. Otherwise i() or h() picks 4 or 32 when changed,
                // and 2 or 16 when not.
                dirty = changed or 6
                info = subscriptionInfo
            } else {
                info = subscriptionInfo
                dirty = changed or (if (cu.i(subscriptionInfo)) 4 else 2)
            }
            val activeDefaulted = defaults and 2
            if (activeDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (cu.h(hasActive)) 32 else 16)
            }
            // 18 is 16 plus 2, meaning both arguments are unchanged, so K's second argument is
            // false only in that case. When K returns false, the body is skipped through N().
            if (cu.K(dirty and 1, (dirty and 0x13) != 18)) {
                // Defaults are applied only after the skip test: a defaulted info becomes null and
                // a defaulted hasActive becomes false.
                info = if (infoDefaulted != 0) null else info
                hasActive = if (activeDefaulted != 0) false else hasActive
                val noInputs = arrayOfNulls<Any>(0)
                var cachedInit = cu.H()
                val empty = wu.a
                // Bp(5) is created once and kept in the slot. Kl1.D runs it with no inputs, and
                // its result must be a Boolean or the cast throws.
                if (cachedInit === empty) {
                    cachedInit = Bp(5)
                    cu.d0(cachedInit)
                }
                val isFreeTrialAvailable = Kl1.D(noInputs, null, cachedInit as Function0<*>, cu, 0, 6) as Boolean
                val modifier = Yq0.a
                val fillMaxSize = androidx.compose.foundation.layout.c.a
                val backgroundColor = na1.f
                val shape = fN0.a
                val rootModifier = androidx.compose.foundation.a.b(fillMaxSize, backgroundColor, shape)
                val startAlignment = dl.N0
                val rootPolicy = As.a(startAlignment, cu, 0)
                val rootHash = cu.P
                val rootLocals = cu.m()
                val rootMaterialized = Y6.v(cu, rootModifier)
                val nodeFactory = tu.b
                // W opens the node. O chooses between creating it through nodeFactory and reusing
                // the existing one through g0. Measure policy, locals, hash and materialized
                // modifier are then set, and the hash is written only when inserting or when the
                // slot value differs.
                cu.W()
                if (cu.O) {
                    cu.l(nodeFactory)
                } else {
                    cu.g0()
                }
                val setMeasurePolicy = tu.e
                LW0.v(cu, rootPolicy, setMeasurePolicy)
                val setLocals = tu.d
                LW0.v(cu, rootLocals, setLocals)
                val setHash = tu.f
                if (cu.O || cu.H() != rootHash) {
                    ww.r(rootHash, cu, rootHash, setHash)
                }
                val setModifier = tu.c
                LW0.v(cu, rootMaterialized, setModifier)
                val context = cu.k(i7.b) as Context
                B61.g(androidx.compose.foundation.a.b(modifier, na1.d, shape), cu, 6)
                val titleStyle = e81.b
                // Each arm opens its own group through S with a different key. In both arms,
                // p(true) closes the inner node and p(false) closes the group.
                if (hasActive) {
                    cu.S(1118517702)
                    val centerAlignment = dl.O0
                    val activeModifier = androidx.compose.foundation.layout.b.b(
                        Ds.a(androidx.compose.foundation.a.b(fillMaxSize, backgroundColor, shape), 0.5f),
                        16f
                    )
                    val activePolicy = As.a(centerAlignment, cu, 48)
                    val activeHash = cu.P
                    val activeLocals = cu.m()
                    val activeMaterialized = Y6.v(cu, activeModifier)
                    cu.W()
                    if (cu.O) {
                        cu.l(nodeFactory)
                    } else {
                        cu.g0()
                    }
                    LW0.v(cu, activePolicy, setMeasurePolicy)
                    LW0.v(cu, activeLocals, setLocals)
                    if (cu.O || cu.H() != activeHash) {
                        ww.r(activeHash, cu, activeHash, setHash)
                    }
                    LW0.v(cu, activeMaterialized, setModifier)
                    val title = h40.y(cu, R.string.your_have_active_subscription).uppercase(Locale.ROOT)
                    N91.b(title, null, na1.b, Y6.p(25), cU.I0, titleStyle, 0L, l91(3), 0L, 0, false, 0, 0, null, cu,
                        200064, 130450)
                    cu.p(true)
                    cu.p(false)
                } else {
                    cu.S(1119289478)
                    val scrollModifier = Ds.a(
                        androidx.compose.foundation.a.b(v50.L(modifier, v50.I(cu), 14).c(fillMaxSize), backgroundColor, shape),
                        0.5f
                    )
                    val spacing = 16f
                    val contentModifier = androidx.compose.foundation.layout.b.b(scrollModifier, spacing)
                    val contentPolicy = As.a(startAlignment, cu, 48)
                    val contentHash = cu.P
                    val contentLocals = cu.m()
                    val contentMaterialized = Y6.v(cu, contentModifier)
                    cu.W()
                    if (cu.O) {
                        cu.l(nodeFactory)
                    } else {
                        cu.g0()
                    }
                    LW0.v(cu, contentPolicy, setMeasurePolicy)
                    LW0.v(cu, contentLocals, setLocals)
                    if (cu.O || cu.H() != contentHash) {
                        ww.r(contentHash, cu, contentHash, setHash)
                    }
                    LW0.v(cu, contentMaterialized, setModifier)
                    val title = h40.y(cu, R.string.subscription_screen_title).uppercase(Locale.ROOT)
                    val textColor = na1.c
                    N91.b(title, null, textColor, Y6.p(25), cU.I0, titleStyle, 0L, l91(3), 0L, 0, false, 0, 0, null, cu,
                        200064, 130450)
                    yX.b(cu, androidx.compose.foundation.layout.c.b(modifier, spacing))
                    B61.d(h40.y(cu, R.string.subscription_screen_text_3), cu, 0)
                    // The two arms use different S keys, so the extra spacer and text exist only
                    // when the flag is true. The p(false) after the if closes whichever group was
                    // opened.
                    if (isFreeTrialAvailable) {
                        cu.S(883579634)
                        yX.b(cu, androidx.compose.foundation.layout.c.b(modifier, spacing))
                        B61.d(h40.y(cu, R.string.subscription_screen_text_4), cu, 0)
                    } else {
                        cu.S(880474116)
                    }
                    cu.p(false)
                    yX.b(cu, androidx.compose.foundation.layout.c.b(modifier, spacing))
                    B61.d(h40.y(cu, R.string.subscription_screen_text_1), cu, 0)
                    yX.b(cu, androidx.compose.foundation.layout.c.b(modifier, spacing))
                    B61.d(h40.y(cu, R.string.subscription_screen_text_2), cu, 0)
                    yX.b(cu, androidx.compose.foundation.layout.c.b(modifier, 24f))
                    val dividerModifier = androidx.compose.foundation.layout.c.b(fillMaxSize, 1f)
                    // The divider's draw lambda Ay(8) is created on the first composition and read
                    // back from the slot afterwards.
                    var cachedDraw = cu.H()
                    if (cachedDraw === empty) {
                        cachedDraw = Ay(8)
                        cu.d0(cachedDraw)
                    }
                    xX.a(dividerModifier, cachedDraw as Function1<*, *>, cu, 54)
                    yX.b(cu, androidx.compose.foundation.layout.c.b(modifier, spacing))
                    // Without info, an empty group is still opened and closed, and no price text
                    // is drawn.
                    if (info == null) {
                        cu.S(884646932)
                        cu.p(false)
                    } else {
                        cu.S(884646933)
                        // The format arguments are, in order: info.b, then pg1.w of info.c, then
                        // pg1.w of info.d.
                        val priceArgs = arrayOfNulls<Any>(3)
                        val billingPeriod = pg1.w(context, info.c)
                        val trialPeriod = pg1.w(context, info.d)
                        priceArgs[0] = info.b
                        priceArgs[1] = billingPeriod
                        priceArgs[2] = trialPeriod
                        N91.b(h40.x(R.string.subscription_price_text, priceArgs, cu), fillMaxSize, textColor, Y6.p(15),
                            cU.G0, null, 0L, l91(3), 0L, 0, false, 0, 0, null, cu, 200112, 130512)
                        cu.p(false)
                    }
                    yX.b(cu, androidx.compose.foundation.layout.c.b(modifier, 4f))
                    N91.b(h40.y(cu, R.string.subscription_price_subtitle), fillMaxSize, na1.e, Y6.p(17), cU.E0, null,
                        0L, l91(3), 0L, 0, false, 0, 0, null, cu, 200112, 130512)
                    cu.p(true)
                    cu.p(false)
                }
                cu.p(true)
            } else {
                cu.N()
            }
            // XD0 receives the resolved info and hasActive together with the original changed and
            // defaults values.
            val scope = cu.r()
            if (scope != null) {
                scope.d = XD0(info, hasActive, changed, defaults)
            }
        }

        @JvmStatic
        fun UpdateDialog(
            text: String,
            onDismiss: () -> Unit,
            onUpdateAction: () -> Unit,
            composer: xu,
            changed: Int
        ) {
            val cu = composer as Cu
            cu.U(-1824637262)
            // Each argument contributes 4/2, 32/16 or 256/128 depending on whether it changed. 146
            // is 2 plus 16 plus 128, so all three are unchanged exactly when dirty and 0x93 equals
            // 146.
            val dirty = (if (cu.g(text)) 4 else 2) or changed or (if (cu.i(onDismiss)) 32 else 16) or
                (if (cu.i(onUpdateAction)) 256 else 128)
            if (cu.K(dirty and 1, (dirty and 0x93) != 146)) {
                // (dirty shr 3) and 0xe moves onDismiss's slot bits down to the first argument's
                // position before 0x180 is added. The content lambda captures text and
                // onUpdateAction.
                u5.a(onDismiss, null, Vs.M(636326523, HC(text, onUpdateAction, 0), cu), cu,
                    ((dirty shr 3) and 0xe) or 0x180)
            } else {
                cu.N()
            }
            val scope = cu.r()
            if (scope != null) {
                scope.d = td1(text, onDismiss, onUpdateAction, changed)
            }
        }

        /**
         * Returns true if the value can be saved as-is; snapshot states are checked by their policy
         * and their value.
         */
        @JvmStatic
        fun isSerializableValue(obj: Any?): Boolean {
            // Serializable lambdas are rejected before the type loop, even though they would match
            // Serializable. A null non-state argument matches no type and returns false. A state
            // must report one of three policies; if its value is null it passes, otherwise the
            // value is checked recursively. So a state holding a String passes, and one holding a
            // plain Object fails.
            if (obj !is s21) {
                if (obj is Function<*> && obj is Serializable) {
                    return false
                }
                val types = SUPPORTED_TYPES
                for (i in 0 until 7) {
                    if (types[i].isInstance(obj)) {
                        return true
                    }
                }
                return false
            }
            if (obj.a() !== zR0.K0 && obj.a() !== nK.N0 && obj.a() !== nK.M0) {
                return false
            }
            val v = obj.value
            if (v != null) {
                return isSerializableValue(v)
            }
            return true
        }

        @JvmStatic
        fun withGraphicsLayer(modifier: br0, shape: HY0): br0 {
            return androidx.compose.ui.graphics.a.a(modifier, 0.0f, 0.0f, 0.0f, shape, true, 124927)
        }

        /**
         * Rounds the value away from zero and returns it negated as an integer.
         */
        @JvmStatic
        fun toNegatedInt(value: Float): Int {
            // Worked values: 2.3 gives 3 and returns -3; -2.3 gives -3 and returns 3; 2.0 returns
            // -2; NaN converts to 0.
            val rounded = if (value >= 0f) Math.ceil(value.toDouble()) else Math.floor(value.toDouble())
            return rounded.toFloat().toInt() * -1
        }

        /**
         * Deletes a file, or all files and directories below a directory.
         *
         * @param root the file or directory to clear
         * @return false if a directory below could not be listed
         */
        @JvmStatic
        fun deleteRecursively(root: File): Boolean {
            // Only contents are removed: the given directory, and every directory below it, is
            // emptied but not deleted. Every child is still visited after a failure, because the
            // recursive call comes before && success. Plain files report true whatever delete
            // returns.
            if (root.isDirectory()) {
                val files = root.listFiles() ?: return false
                var success = true
                for (file in files) {
                    success = deleteRecursively(file!!) && success
                }
                return success
            } else {
                root.delete()
                return true
            }
        }

        @JvmStatic
        fun asSequentialDispatcher(executor: Executor): Cy {
            // An hH whose A0 is non-null is returned through that field. Any other executor, or an
            // hH with a null A0, is wrapped in a new RM.
            val handler = if (executor is hH) executor else null
            if (handler != null) {
                val direct = handler.A0
                if (direct != null) return direct
            }
            return RM(executor)
        }

        @JvmStatic
        fun getStatusCodes(key: String, map: Map<String, *>): Set<*>? {
            // A missing key gives null. A Double passes the integral test only when its int value
            // converts back to it, so 14.0 passes and 14.5 does not. The looked-up code must also
            // have A0 equal to that int. A String must be an exact constant name of F41. A null
            // item throws NullPointerException from the !! in the message. Duplicates collapse in
            // the EnumSet.
            val list = ha0.b(key, map) ?: return null
            val set = EnumSet.noneOf(F41::class.java)
            for (item in list) {
                val code: F41
                if (item is Double) {
                    val intValue = item.toInt()
                    var valid = false
                    Y6.B("Status code %s is not integral", intValue.toDouble() == item, item)
                    code = G41.d(intValue).a
                    if (code.A0 == item.toInt()) {
                        valid = true
                    }
                    Y6.B("Status code %s is not valid", valid, item)
                } else {
                    if (item !is String) {
                        throw Lm(
                            "Can not convert status code " + item + " to Status.Code, because its type is " +
                                item!!.javaClass.toString()
                        )
                    }
                    code = try {
                        F41.valueOf(item)
                    } catch (e: IllegalArgumentException) {
                        throw Lm("Status code $item is not valid", e)
                    }
                }
                set.add(code)
            }
            return Collections.unmodifiableSet(set)
        }

        @JvmStatic
        fun getLoadBalancingConfigs(serviceConfig: Map<String, *>): List<*> {
            val configs = ArrayList<Any?>()
            // The explicit list always comes first. loadBalancingPolicy is read only when that
            // list is absent or empty, and becomes a single map from its lowercased name to an
            // empty map, so "ROUND_ROBIN" becomes "round_robin". A present key whose value ha0.b
            // returns as null fails the !! below.
            if (serviceConfig.containsKey("loadBalancingConfig")) {
                val rawConfigs = ha0.b("loadBalancingConfig", serviceConfig)
                if (rawConfigs != null) {
                    ha0.a(rawConfigs)
                }
                configs.addAll(rawConfigs!!)
            }
            if (configs.isEmpty()) {
                val policy = ha0.g("loadBalancingPolicy", serviceConfig)
                if (policy != null) {
                    configs.add(Collections.singletonMap(policy.lowercase(Locale.ROOT), Collections.EMPTY_MAP))
                }
            }
            return Collections.unmodifiableList(configs)
        }

        @JvmStatic
        fun isUserUnlocked(context: Context): Boolean {
            // getSystemService can return null, in which case this property access throws
            // NullPointerException.
            return context.getSystemService(UserManager::class.java).isUserUnlocked
        }

        @JvmStatic
        fun buildIterator(block: suspend mX0.() -> Unit): mX0 {
            val iterator = mX0()
            // The coroutine is created but not started. The iterator serves as both receiver and
            // completion, and nothing in block runs until the continuation stored in D0 is
            // resumed.
            iterator.D0 = block.createCoroutineUnintercepted(iterator, iterator)
            return iterator
        }

        /** Picks the first policy whose provider is registered and parses its config. */
        @JvmStatic
        fun selectLoadBalancingPolicy(list: List<*>, registry: gg0): kt0 {
            val unavailable = ArrayList<String>()
            // Names without a provider are collected and skipped. At the first registered name,
            // the names skipped so far are logged at FINEST. A parse result with non-null a is
            // returned as is; otherwise its b is paired with the provider. Later entries are never
            // examined. Example: for [x, y] with only y registered, [x] is logged and y is used.
            // If no name is registered, an error listing every name is returned.
            for (selection in list as List<HX0>) {
                val name = selection.a
                val provider = registry.b(name)
                if (provider == null) {
                    unavailable.add(name)
                    continue
                }
                if (!unavailable.isEmpty()) {
                    Logger.getLogger(ServiceConfigUtil::class.java.name)
                        .log(Level.FINEST, "{0} specified by Service Config are not available", unavailable)
                }
                val parsed = provider.c(selection.b)
                if (parsed.a != null) {
                    return parsed
                }
                val chosen = IX0(provider, parsed.b)
                return kt0(chosen)
            }
            val error = G41.g.h("None of $unavailable specified by Service Config are available.")
            return kt0(error)
        }
    }

    abstract fun r(clazz: Class<*>, field: Field): Method
    abstract fun s(clazz: Class<*>): Constructor<*>
    abstract fun v(clazz: Class<*>): Array<String>
    abstract fun w(clazz: Class<*>): Boolean

    /**
     * hE0.a() runs first. The Runnable is built outside the lock and run while holding the monitor
     * of state.v.
     */
    override fun B() {
        val state = (this as Xy0).P0
        hE0.a()
        val runnable: Runnable = dV(state, 1)
        synchronized(state.v) {
            runnable.run()
        }
    }

    /**
     * tZ.b runs in finally, so it runs whether d() skipped the write, c succeeded or c threw.
     */
    override fun D(message: VI0) {
        try {
            if (!(this as P).F0.d()) {
                (this as P).F0.c(message)
            }
        } finally {
            tZ.b(message)
        }
    }

    /**
     * This links the state and its listener in both directions: listener.A0 points to the state,
     * and state.a points to the listener.
     */
    override fun E() {
        val state: O = (this as Xy0).P0
        val listener = state.d
        listener.A0 = state
        state.a = listener
    }

    override fun a(value: yr) {
        (this as P).F0.a(value)
    }

    /**
     * This uses the same d() guard as D, so no flush happens once d() reports true.
     */
    override fun flush() {
        val framer = (this as P).F0
        if (!framer.d()) {
            framer.flush()
        }
    }
}
