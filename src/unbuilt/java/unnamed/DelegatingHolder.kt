package unnamed

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import com.google.android.apps.gmm.features.navigationorchestrator.navigationorchestrator.xplat.jni.NavigationOrchestratorJniBridgeImpl
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.talvofen.speedcam.db.RadarRoomDatabase_Impl
import java.io.File
import java.util.Arrays
import java.util.EnumMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.Continuation

/**
 * One holder that plays several roles; [kind] selects the role and decides what
 * [delegate] and [extra] hold.
 */
class DelegatingHolder : ScrollAnimator, AnalyticsMessageReceiver, ResourceFileEncoder, StreamHandle,
    StackTraceTrimmer, ConnectivityStateListener, CacheDirSupplier, EventPayloadSource, OnSuccessListener<Any> {

    val kind: Int
    var delegate: Any? = null
    var extra: Any? = null

    constructor(kind: Int, z: Boolean) { this.kind = kind }
    /**
     * Argument order differs from the three-argument constructor: the first value goes to extra
     * and the last to delegate.
     */
    constructor(param0: Any?, kind: Int, param1: Any?, z: Boolean) {
        this.kind = kind
        this.extra = param0
        this.delegate = param1
    }
    constructor(param0: Any?, param1: Any?, kind: Int) {
        this.kind = kind
        this.delegate = param0
        this.extra = param1
    }

    /**
     * Kind 8 uses these trimmers first, then SizeLimitTrimmer(6) as the last resort.
     */
    constructor(ps: Array<StackTraceTrimmer>) {
        this.kind = 8
        this.delegate = ps
        extra = SizeLimitTrimmer(6)
    }

    constructor(impl: RadarRoomDatabase_Impl) {
        this.kind = 0
        this.delegate = impl
        extra = TableTracker(4)
    }

    /**
     * Kinds 6 and 11 get empty list and map pairs, kind 9 a FINE-level logger for FrameTransport,
     * and every other kind the system time source.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                delegate = ArrayList<Any>()
                extra = ArrayList<Any>()
            }
            9 -> {
                val level = Level.FINE
                val logger = Logger.getLogger(FrameTransport::class.java.name)
                Checks.notNull(level, "level")
                extra = level
                Checks.notNull(logger, "logger")
                delegate = logger
            }
            11 -> {
                delegate = LinkedHashMap<Any, Any>()
                extra = LinkedHashMap<Any, Any>()
            }
            else -> {
                val r = TimeSource.SYSTEM
                extra = GeneralUtils.newInstance()
                delegate = r
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT = SharedKey(18)

        /** Hex of the buffer, cut to its first 64 bytes. */
        @JvmStatic
        fun summarizeBytes(bytes: FrameBuffer): String {
            // Up to 64 bytes the whole buffer is shown; a 100-byte buffer shows only its first 64
            // bytes followed by "...".
            val size = bytes.size
            return if (size <= 64L) bytes.readByteSequence().hex()
            else {
                val n = Math.min(size, 64L).toInt()
                val prefix: ByteSequence = if (n == 0) ByteSequence.EMPTY else SegmentedBytes(bytes, n)
                prefix.hex() + "..."
            }
        }
    }

    constructor(lc: SourceConfig) {
        // Kind 5 pairs the source config with the shared SourceDefaults.
        kind = 5; delegate = lc; extra = SourceDefaults.DEFAULT
    }

    fun logData(streamId: Int, i2: Int, nk: FrameBuffer, i3: Int, z: Boolean): Unit {
        // The message is built only when the level is enabled, so disabled logging costs one
        // check.
        if (isLoggable2()) {
            val s = StringHelper.directionName(streamId) + " DATA: streamId=" + i2 + " endStream=" + z + " length=" + i3 + " bytes=" + summarizeBytes(nk)
            (delegate as Logger).log(extra as Level, s)
        }
    }

    fun logRstStream(streamId: Int, i2: Int, code: FrameErrorCode?): Unit {
        if (isLoggable2()) {
            val v = StringHelper.directionName(streamId) + " RST_STREAM: streamId=" + i2 + " errorCode=" + code
            (delegate as Logger).log(extra as Level, v)
        }
    }

    /**
     * Requires the kind-9 layout (delegate a Logger, extra a Level); any other kind fails with a
     * ClassCastException here and in every log method.
     */
    fun isLoggable2(): Boolean =
        (delegate as Logger).isLoggable(extra as Level)

    fun insertSlots(index: Int, count: Int) {
        // Slot operations only act when the array exists and index is inside it; otherwise nothing
        // changes.
        val slots = delegate as IntArray?
        if (slots != null && index < slots.size) {
            // Afterwards index + count is below the array size, so the copy length below is at
            // least 1.
            ensureCapacity(index + count)
            val slots1 = delegate as IntArray
            // The array does not grow by count: with size 10, index 2 and count 3, entries 2..6
            // move to 5..9, entries 7..9 are overwritten, and 2..4 become -1.
            System.arraycopy(slots1, index, slots1, index + count, slots1.size - index - count)
            Arrays.fill(delegate as IntArray, index, index + count, -1)
            var i3 = 0
            val marks = extra as ArrayList<*>?
            if (marks != null) {
                i3 = marks.size - 1
                // Marks at or after index move up by count so they stay on the same entries.
                while (i3 >= 0) {
                    val t = (extra as ArrayList<*>)[i3] as SlotMark
                    val i4 = t.position
                    if (i4 >= index) {
                        t.position = i4 + count
                    }
                    --i3
                }
            }
        }
    }

    fun logSettings(streamId: Int, g: FrameSettings): Unit {
        if (isLoggable2()) {
            val sb = StringBuilder()
                .append(StringHelper.directionName(streamId))
                .append(" SETTINGS: ack=")
                .append(false)
                .append(" settings=")
            // EnumMap keeps SettingKind declaration order, so the logged map is stable; settings
            // whose bit is not set are left out.
            val value = EnumMap<SettingKind, Int>(SettingKind::class.java)
            for (setting in SettingKind.values()) {
                if (g.isSet(setting.bit)) {
                    value[setting] = g.values[setting.bit]
                }
            }
            val s = sb.append(value.toString()).toString()
            (delegate as Logger).log(extra as Level, s)
        }
    }

    /**
     * Marks are removed before removeBelow runs, so it finds no mark at or past i1 and clears
     * every slot from i1 to the end.
     */
    fun removeFrom(i1: Int) {
        val list = extra as ArrayList<*>?
        if (list != null) {
            for (i in list.size - 1 downTo 0) {
                if ((list[i] as SlotMark).position >= i1) {
                    list.removeAt(i)
                }
            }
        }
        removeBelow(i1)
    }

    fun logWindowUpdate(streamId: Int, i2: Int, windowSizeIncrement: Long): Unit {
        if (isLoggable2()) {
            val s = StringHelper.directionName(streamId) + " WINDOW_UPDATE: streamId=" + i2 + " windowSizeIncrement=" + windowSizeIncrement
            (delegate as Logger).log(extra as Level, s)
        }
    }

    constructor(context: Context) {
        kind = 13
        // Kind 13 starts with no delegate; get() fills it on first use.
        this.extra = context
    }

    override fun onSuccess(o: Any) {
        // The task result is set before the hook runs with the stored Context.
        val e = o as TaskOutcome
        (delegate as TaskCompletionSource<TaskOutcome>).setResult(e)
        TaskHooks.afterSuccess(extra as Context)
    }

    override fun onAnalyticsEvent(i: Int, bundle: Bundle) {
        val locale = Locale.US
        val message = "Analytics listener received message. ID: " + i + ", Extras: " + bundle
        // Priority 2 is Log.VERBOSE, so the message is written only when verbose logging is
        // enabled for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val name = bundle.getString("name")
        // Events without a name are ignored; missing params become an empty Bundle.
        if (name != null) {
            var params = bundle.getBundle("params")
            if (params == null) params = Bundle()
            var w: EventConsumer? = null
            // Params whose "_o" is "clx" go to the internal consumer in delegate; all others go to
            // the external one in extra. Either may be null and then gets nothing.
            w = if ("clx" == params.getString("_o")) delegate as InternalEventConsumer?
            else extra as ExternalEventConsumer?
            w?.onEvent(params, name)
        }
    }

    override fun startDelegate() { (delegate as StreamHandle).startDelegate() }

    /** First mark in [i1, i2) whose kind matches [i3]; 0 matches any kind. */
    fun findEntry(i1: Int, i2: Int, i3: Int): SlotMark? {
        val list = extra as ArrayList<SlotMark>?
        if (list != null) {
            for (value in list) {
                val i4 = value.position
                // Relies on the list being sorted by position, as insertSorted keeps it; the first
                // position at or past i2 ends the search.
                if (i4 >= i2) break
                // A wildcard mark matches whatever kind is asked for.
                if (i4 >= i1 && (i3 == 0 || value.kind == i3 || value.wildcard)) return value
            }
        }
        return null
    }

    fun reset() {
        val slots = delegate as IntArray?
        if (slots != null) Arrays.fill(slots, -1)
        extra = null
    }

    /** Inserts the mark keeping the list sorted by position, replacing one at the same position. */
    fun insertSorted(t: SlotMark) {
        if ((extra as ArrayList<*>?) == null) {
            extra = ArrayList<SlotMark>()
        }
        val list = extra as ArrayList<SlotMark>
        val size = list.size
        for (i in 0 until size) {
            val t2 = list[i]
            // An equal position is removed and the new mark goes into the same index, so the size
            // is unchanged. The immediate return keeps the loop from running on a stale size.
            if (t2.position == t.position) list.removeAt(i)
            if (t2.position >= t.position) {
                list.add(i, t)
                return
            }
        }
        // Reached only when every existing position is smaller.
        list.add(t)
    }

    override fun ackFrame(j: Int) { (delegate as StreamHandle).ackFrame(j) }

    fun findEntryAt(j: Int): SlotMark? {
        val list = extra as ArrayList<SlotMark>?
        if (list != null) {
            for (i in list.size - 1 downTo 0) {
                val t = list[i]
                if (t.position == j) return t
            }
        }
        return null
    }

    override fun requestReceive(listener: StreamListener) {
        // The counter pair holds the Tracker second and the TimeSource first. Both are updated
        // before the listener is wrapped and forwarded.
        val counters = (extra as CallStats).counters
        val tracker = counters.second as Tracker
        tracker.record()
        val timeSource = counters.first as TimeSource
        timeSource.mark()
        val wrapper = ListenerWrapper(this, listener, 7)
        (delegate as StreamHandle).requestReceive(wrapper)
    }

    /**
     * The payload is copied into a FrameBuffer so summarizeBytes can read it; length reports the
     * full payload size even when bytes is cut to 64.
     */
    fun logGoAway(streamId: Int, i2: Int, code: FrameErrorCode?, payload: ByteSequence): Unit {
        if (isLoggable2()) {
            val v = StringHelper.directionName(streamId)
            val value = code.toString()
            val p = payload.size()
            val nk = FrameBuffer()
            payload.writeTo(nk)
            val s = v + " GO_AWAY: lastStreamId=" + i2 + " errorCode=" + value + " length=" + p + " bytes=" + summarizeBytes(nk)
            (delegate as Logger).log(extra as Level, s)
        }
    }

    override fun release() { (delegate as StreamHandle).release() }

    /** Clears slots from [j] up to the next mark and returns where clearing stopped. */
    fun removeBelow(j: Int): Int {
        var num = -1
        val slots = delegate as IntArray?
        if (slots != null && j < slots.size) {
            val list = extra as ArrayList<SlotMark>?
            if (list != null) {
                // With sorted, unique positions, once the mark at j is gone the first mark at or
                // past j lies strictly after j.
                val t = findEntryAt(j)
                if (t != null) list.remove(t)
                val size = list.size
                var index = 0
                while (true) {
                    if (index >= size) {
                        index = -1
                        break
                    }
                    if (list[index].position >= j) break
                    ++index
                }
                // That next mark is also removed, and its own slot is cleared with the rest.
                if (index != -1) num = list.removeAt(index).position
            }
            // With marks at 3 and 7 and j = 3: both marks are removed, slots 3..7 become -1, and 8
            // is returned. With no later mark, slots clear to the end and the array size is
            // returned. -1 means the array is missing or j is out of range.
            return if (num == -1) {
                val current = delegate as IntArray
                Arrays.fill(current, j, current.size, -1)
                (delegate as IntArray).size
            } else {
                val len = Math.min(num + 1, (delegate as IntArray).size)
                Arrays.fill(delegate as IntArray, j, len, -1)
                len
            }
        }
        return -1
    }

    fun logPing(streamId: Int, j: Long) {
        if (isLoggable2()) {
            val v = StringHelper.directionName(streamId) + " PING: ack=" + false + " bytes=" + j
            (delegate as Logger).log(extra as Level, v)
        }
    }

    fun removeSlots(index: Int, count: Int) {
        val slots = delegate as IntArray?
        if (slots != null && index < slots.size) {
            // Same capacity rule as insertSlots, so the copy length is at least 1.
            ensureCapacity(index + count)
            val slots1 = delegate as IntArray
            // With size 10, index 2 and count 3, entries 5..9 move to 2..6 and the last 3 slots
            // become -1.
            System.arraycopy(
                slots1,
                index + count,
                slots1,
                index,
                slots1.size - index - count
            )
            val slots2 = delegate as IntArray
            Arrays.fill(slots2, slots2.size - count, slots2.size, -1)
            val marks = extra as ArrayList<*>?
            if (marks != null) {
                var i1 = marks.size - 1
                while (i1 >= 0) {
                    val t = (extra as ArrayList<*>)[i1] as SlotMark
                    val i5 = t.position
                    // Marks inside the removed range are dropped; later marks move down by count.
                    // Walking backwards keeps removeAt from skipping entries.
                    if (i5 >= index) {
                        if (i5 < index + count) {
                            (extra as ArrayList<*>).removeAt(i1)
                        } else {
                            t.position = i5 - count
                        }
                    }
                    --i1
                }
            }
        }
    }

    /** Grows the slot array (doubling) so that index [i] fits; new slots hold -1. */
    fun ensureCapacity(i: Int) {
        val current = delegate as IntArray?
        if (current == null) {
            // The first array has at least 11 slots and always fits index i.
            val created = IntArray(Math.max(i, 10) + 1)
            delegate = created
            Arrays.fill(created, -1)
            return
        }
        if (i >= current.size) {
            var length = current.size
            // Doubling until i fits: with 11 slots and i = 30, the length goes 22, then 44. Old
            // entries are copied and the new tail is -1.
            while (length <= i) { length *= 2 }
            val grown = IntArray(length)
            delegate = grown
            System.arraycopy(current, 0, grown, 0, current.size)
            val grownSlots = delegate as IntArray
            Arrays.fill(grownSlots, current.size, grownSlots.size, -1)
        }
    }

    override fun handleHeaders(ic: StreamHeaders) { (delegate as StreamHandle).handleHeaders(ic) }

    override fun animateTo(w: MotionScope, f: Float, arg2: Continuation<*>): Any? {
        val step = AnimationStep(f, this, w, null)
        return CoroutineHelpers.runWith(extra as MotionContext, step, arg2)
    }

    override fun handleConfig(sc: StreamConfig) { (delegate as StreamHandle).handleConfig(sc) }

    /** Builds the voice guidance event and hands it to the native orchestrator. */
    override fun serializeVoiceEvent(): ByteArray {
        val navigationOrchestratorJniBridgeImpl = delegate as NavigationOrchestratorJniBridgeImpl
        val objectStore = navigationOrchestratorJniBridgeImpl.g
        val event = extra as com.google.android.libraries.navigation.internal.sz.b
        val config = navigationOrchestratorJniBridgeImpl.d
        val requestBuilder = (EventRequest.DEFAULT_INSTANCE.t() as EventRequestBuilder)
        val speech = com.google.android.libraries.navigation.internal.ta.l.a(event)
        if (speech != null) {
            val routeContainer = (event as com.google.android.libraries.navigation.internal.sz.h).a.c
            val guidance = (routeContainer ?: com.google.android.libraries.navigation.internal.ahn.ae.e).c
            var voiceMessage = (guidance ?: com.google.android.libraries.navigation.internal.ahn.d.i).e
            if (voiceMessage == null) {
                voiceMessage = com.google.android.libraries.navigation.internal.ahn.c.f
            }
            val textHolder = voiceMessage.c
            val text = (textHolder ?: com.google.android.libraries.navigation.internal.ahn.bh.e).b
            val speechInfo = speech as com.google.android.libraries.navigation.internal.ta.d
            val c = speechInfo.c
            val d3 = if (c != null) {
                com.google.android.libraries.navigation.internal.xf.d.a(c, text, speechInfo.a, speechInfo.f)
            } else {
                val speechKind = speechInfo.b
                val c2 = speechKind ?: com.google.android.libraries.navigation.internal.xf.c.UNKNOWN
                val source = speechInfo.a
                com.google.android.libraries.navigation.internal.xf.d(c2, null, text, source, null, -1, null, null)
            }
            val c3 = speechInfo.d
            if (c3 != null) {
                d3.h = c3
            }
            val upcoming = speechInfo.e
            val voiceBuilder = (VoiceEvent.DEFAULT_INSTANCE.t() as VoiceEventBuilder)
            val hasSource = speechInfo.a != null
            if (!voiceBuilder.b_2.n()) {
                voiceBuilder.r()
            }
            val voiceEvent = voiceBuilder.b_2 as VoiceEvent
            // Each field set on the voice event also sets its own presence bit: 2 for hasSource, 4
            // for messageId, 8 for messageName.
            voiceEvent.presenceBits = voiceEvent.presenceBits or 2
            voiceEvent.hasSource = hasSource
            val messageId = objectStore.store(d3)
            if (!voiceBuilder.b_2.n()) {
                voiceBuilder.r()
            }
            val currentMessage = voiceBuilder.b_2
            val voiceEvent2 = currentMessage as VoiceEvent
            voiceEvent2.presenceBits = voiceEvent2.presenceBits or 4
            voiceEvent2.messageId = messageId
            val messageName = voiceMessage.b
            if (!currentMessage.n()) {
                voiceBuilder.r()
            }
            val voiceEvent3 = voiceBuilder.b_2 as VoiceEvent
            voiceEvent3.presenceBits = voiceEvent3.presenceBits or 8
            voiceEvent3.messageName = messageName
            // Upcoming messages are stored and their ids attached only when config.c is set and
            // the list is not empty.
            if (config.c && !upcoming.isEmpty()) {
                val list = ArrayList<Long>(CollectionUtils.sizeOrDefault(upcoming, 10))
                val iterator = upcoming.iterator()
                while (iterator.hasNext()) {
                    list.add(objectStore.store(iterator.next() as com.google.android.libraries.navigation.internal.xf.d))
                }
                if (!voiceBuilder.b_2.n()) {
                    voiceBuilder.r()
                }
                val voiceEvent4 = voiceBuilder.b_2 as VoiceEvent
                val res = voiceEvent4.upcomingMessageIds
                if (!res.a()) {
                    voiceEvent4.upcomingMessageIds = com.google.android.libraries.navigation.internal.aiz.bi.G(res)
                }
                com.google.android.libraries.navigation.internal.aiz.b.l(list, voiceEvent4.upcomingMessageIds)
            }
            // Speech kind ordinal 0, 1 and 2 end up as message kind number 1, 2 and 3; every other
            // ordinal gives 4. The value is stored with presence bit 1.
            val speechKind = speechInfo.b
            if (speechKind != null) {
                val num = speechKind.ordinal
                var ordinal = 1
                if (num != 0) {
                    if (num != 1) {
                        ordinal = if (num != 2) 6 else 5
                    } else {
                        ordinal = 4
                    }
                } else { ordinal = 3 }
                if (!voiceBuilder.b_2.n()) {
                    voiceBuilder.r()
                }
                val voiceEvent5 = voiceBuilder.b_2 as VoiceEvent
                num2@do {
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            ordinal -= 2
                            break
                        } else {
                            throw IllegalArgumentException("Can't get the number of an unknown enum value.")
                        }
                    }
                    throw NullPointerException()
                } while (false)
                voiceEvent5.messageKindNumber = ordinal
                voiceEvent5.presenceBits = voiceEvent5.presenceBits or 1
            }
            if (!requestBuilder.b_2.n()) {
                requestBuilder.r()
            }
            val vo = requestBuilder.b_2 as EventRequest
            vo.voiceEvent = voiceBuilder.w() as VoiceEvent
            vo.presenceBits = vo.presenceBits or 2
        }
        val routeMessage = (event as com.google.android.libraries.navigation.internal.sz.h).a
        val routeBuilder = routeMessage.bq(5, null) as com.google.android.libraries.navigation.internal.aiz.bb
        routeBuilder.y(routeMessage)
        val stateBuilder = routeBuilder as com.google.android.libraries.navigation.internal.ahn.af
        val c5 = routeMessage.c
        var routeSet = (c5 ?: com.google.android.libraries.navigation.internal.ahn.ae.e).b
        if (routeSet == null) { routeSet = com.google.android.libraries.navigation.internal.ahn.z.e }
        val c6 = routeMessage.c
        // When presence bit 1 is set on the route container, the state gets a copy with field b
        // and that bit cleared. The removed route set travels as the second buffer instead of
        // inside the state.
        val hasRouteSet = (c6 ?: com.google.android.libraries.navigation.internal.ahn.ae.e).a and 1
        if (hasRouteSet != 0) {
            val container = c6 ?: com.google.android.libraries.navigation.internal.ahn.ae.e
            val containerBuilder = container.bq(5, null) as com.google.android.libraries.navigation.internal.aiz.bb
            containerBuilder.y(container)
            val stripped = containerBuilder as com.google.android.libraries.navigation.internal.ahn.ad
            if (!stripped.b_2.n()) {
                stripped.r()
            }
            val ae2 = stripped.b_2 as com.google.android.libraries.navigation.internal.ahn.ae
            ae2.b = null
            ae2.a = ae2.a and 1.inv()
            if (!stateBuilder.b_2.n()) {
                stateBuilder.r()
            }
            val state = stateBuilder.b_2 as com.google.android.libraries.navigation.internal.ahn.ag
            state.c = stripped.w() as com.google.android.libraries.navigation.internal.ahn.ae
            state.a = state.a or 2
            stateBuilder.w()
        }
        if (!requestBuilder.b_2.n()) {
            requestBuilder.r()
        }
        val vo2 = requestBuilder.b_2 as EventRequest
        vo2.navigationState = stateBuilder.w() as com.google.android.libraries.navigation.internal.ahn.ag
        vo2.presenceBits = vo2.presenceBits or 1
        val w = requestBuilder.w()
        val vo = w as EventRequest
        val bs = vo.k()
        val i = if (vo.n()) {
            val x = vo.x(null)
            if (x < 0) {
                throw IllegalStateException(com.google.android.libraries.navigation.internal.b.c.f(42.toByte(), x,
                    "serialized size must be non-negative, was "))
            }
            x
        } else {
            // The size is cached in the low 31 bits of al_2. Int.MAX_VALUE means it is not
            // computed yet, and the top bit is kept when the size is stored.
            var i = vo.al_2 and Int.MAX_VALUE
            if (i == Int.MAX_VALUE) {
                i = vo.x(null)
                if (i < 0) {
                    throw IllegalStateException(com.google.android.libraries.navigation.internal.b.c.f(42.toByte(), i,
                        "serialized size must be non-negative, was "))
                }
                vo.al_2 = vo.al_2 and Int.MIN_VALUE or i
            }
            i
        }
        // Without a route set the second buffer is null and its size 0.
        val bs2 = if (hasRouteSet != 0) routeSet.k() else null
        val i2 = if (hasRouteSet != 0) {
            if (routeSet.n()) {
                val nS = routeSet.x(null)
                if (nS < 0) {
                    throw IllegalStateException(com.google.android.libraries.navigation.internal.b.c.f(42.toByte(), nS,
                        "serialized size must be non-negative, was "))
                }
                nS
            } else {
                var i2 = routeSet.al_2 and Int.MAX_VALUE
                if (i2 == Int.MAX_VALUE) {
                    i2 = routeSet.x(null)
                    if (i2 < 0) {
                        throw IllegalStateException(com.google.android.libraries.navigation.internal.b.c.f(42.toByte(), i2,
                            "serialized size must be non-negative, was "))
                    }
                    routeSet.al_2 = routeSet.al_2 and Int.MIN_VALUE or i2
                }
                i2
            }
        } else {
            0
        }
        val byteArray = navigationOrchestratorJniBridgeImpl.nativeOnEvent(
            navigationOrchestratorJniBridgeImpl.f.b,
            bs,
            i,
            bs2,
            i2
        )
        return byteArray
    }

    override fun getEncodeStrategy(qa: EncodeOptions): Int = 2

    override fun toString(): String = when (kind) {
        // Only kind 7 prints its delegate; other kinds use the default Object text.
        7 -> {
            val ym = ObjectDescriber.describe(this)
            ym.add(delegate as StreamHandle, "delegate")
            ym.toString()
        }
        else -> super.toString()
    }

    override fun onConnectivityChange(info: ConnectivityInfo) {
        val f = extra as PickBalancer
        val a = info.state
        // SHUTDOWN is ignored entirely; the picker is not updated.
        if (a == ConnectionState.SHUTDOWN) return
        val transientFailure = ConnectionState.TRANSIENT_FAILURE
        val c = f.helper
        // Resolution is refreshed for TRANSIENT_FAILURE and IDLE before the new picker is
        // installed.
        if (a == transientFailure || a == ConnectionState.IDLE) {
            c.refreshResolution()
        }
        val ordinal = a.ordinal
        // Ordinal 0 gives no result, 1 the channel, 2 a failure carrying info.status, and 3 a
        // picker that requests a connection. Any other ordinal throws.
        val kx: ChannelPicker = if (ordinal != 0) {
            val g = delegate as ChannelHandle
            when (ordinal) {
                1 -> FixedPicker(
                    PickOutcome.ofChannel(g, null)
                )
                2 -> FixedPicker(
                    PickOutcome.failed(info.status)
                )
                3 -> ConnectRequestPicker(f, g)
                else -> {
                    throw IllegalArgumentException("Unsupported state:$a")
                }
            }
        } else {
            FixedPicker(
                PickOutcome.NO_RESULT
            )
        }
        c.updateState(a, kx)
    }

    override fun handleData(g: StreamData) { (delegate as StreamHandle).handleData(g) }

    override fun saveBitmap(resource: Any?, file: File, options: EncodeOptions): Boolean {
        // The resource must wrap a BitmapDrawable; its bitmap is paired with the store before the
        // encoder in extra writes the file.
        val bitmap = ((resource as EncodedResource).get() as BitmapDrawable).bitmap
        val store = delegate as BitmapStore
        val pooled = PooledBitmap(store, bitmap)
        return (extra as BitmapFileEncoder).saveBitmap(pooled, file, options)
    }

    override fun handleEvent(vi: StreamEvent) { (delegate as StreamHandle).handleEvent(vi) }

    override fun onReset() { (delegate as StreamHandle).onReset() }

    override fun flush() { (delegate as StreamHandle).flush() }

    override fun isReady(): Boolean = (delegate as StreamHandle).isReady()

    override fun get(): File {
        if (delegate == null) {
            // Only a File object is created under the cache dir; the directory itself is not
            // created here.
            delegate = File((extra as Context).cacheDir, "volley")
        }
        return (delegate as File)
    }

    override fun requestMore(j: Int) { (delegate as StreamHandle).requestMore(j) }

    override fun appendInfo(info: StreamInfo) { (delegate as StreamHandle).appendInfo(info) }

    override fun applyOption(option: StreamOption) { (delegate as StreamHandle).applyOption(option) }

    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        var stackTraceElementArr = elements
        // Traces of up to 1024 frames are returned unchanged.
        if (stackTraceElementArr.size <= 1024) { return stackTraceElementArr }
        val ps = delegate as Array<StackTraceTrimmer>
        // Only the first trimmer is consulted, so delegate must hold at least one.
        for (i in 0 until 1) {
            val trimmer = ps[i]
            if (stackTraceElementArr.size <= 1024) { break }
            stackTraceElementArr = trimmer.trimStackTrace(elements)
        }
        // If a trace is still over 1024 frames, the size-limit trimmer in extra has the final say.
        if (stackTraceElementArr.size > 1024) {
            return (extra as SizeLimitTrimmer).trimStackTrace(stackTraceElementArr)
        }
        return stackTraceElementArr
    }
}
