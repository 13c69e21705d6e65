package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.util.Log
import com.google.android.gms.internal.ads.zzatw
import com.google.android.gms.internal.ads.zzaub
import com.talvofen.speedcam.R
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import java.util.IdentityHashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.X509TrustManager

class TrustAnchorHolder : CertificateFinder, ByteSourceReader, zzatw {
    var primary: Any? = null
    var secondary: Any? = null

    constructor(o: Any?) {
        primary = o
    }

    constructor(o: Any?, o2: Any?) {
        secondary = o2
        primary = o
    }

    constructor(processor: Processor, workTaskExecutor: ExecutorDelegate) {
        primary = processor
        secondary = workTaskExecutor
    }

    constructor(context: Context) {
        val resolveAttribute = CoroutineScopeFactory.resolveAttribute(
            context,
            R.attr.materialCalendarStyle,
            CalendarPicker::class.java.canonicalName
        )
        val obtainStyledAttributes = context.obtainStyledAttributes(resolveAttribute.data, StyleIds.styleables)
        ItemStyleFactory.create(obtainStyledAttributes.getResourceId(4, 0), context)
        ItemStyleFactory.create(obtainStyledAttributes.getResourceId(2, 0), context)
        ItemStyleFactory.create(obtainStyledAttributes.getResourceId(3, 0), context)
        ItemStyleFactory.create(obtainStyledAttributes.getResourceId(5, 0), context)
        val resolveColorStyle = CoroutineLauncher.getColorStateList(context, obtainStyledAttributes, 7) as ColorStateList
        primary = ItemStyleFactory.create(obtainStyledAttributes.getResourceId(9, 0), context)
        ItemStyleFactory.create(obtainStyledAttributes.getResourceId(8, 0), context)
        secondary = ItemStyleFactory.create(obtainStyledAttributes.getResourceId(10, 0), context)
        val paint = Paint()
        paint.setColor(resolveColorStyle.defaultColor)
        // The typed array is recycled only after the last read from it.
        obtainStyledAttributes.recycle()
    }

    constructor(ku: ErrorConsumer) {
        primary = ku
        secondary = Any()
    }

    constructor()

    // 12 sets up an id-keyed store with its id counter; any other value sets up two counters.
    constructor(i: Int) {
        when (i) {
            12 -> {
                primary = LinkedHashMap<Long, Any?>()
                secondary = AtomicLong(0L)
            }
            else -> {
                primary = AtomicLong()
                secondary = AtomicLong()
            }
        }
    }

    // Reflectively looks up the trust anchor of the certificate; null when there is none.
    override fun findTrustAnchorCert(certificate: X509Certificate): X509Certificate? {
        var invoke: Any?
        try {
            // secondary must be a Method that takes the certificate and returns a TrustAnchor.
            // primary is the trust manager it is invoked on.
            invoke = secondary as Method?
            invoke = invoke!!.invoke(primary as X509TrustManager?, certificate)
        } catch (e: IllegalAccessException) {
            // An inaccessible method is treated as impossible, not as a missing anchor.
            throw AssertionError()
        } catch (ignored: InvocationTargetException) {
            // A failure inside the lookup is treated the same as no anchor found.
            invoke = null
        }

        if (invoke != null) {
            return (invoke as TrustAnchor).trustedCert
        }
        return null
    }

    override
    fun readInto(source: ReadableSource, i: Int) {
        // Element 0 is the write offset into primary. Each call writes i bytes there and advances
        // it, e.g. offset 0 with i = 4 leaves 4.
        val intProp: IntArray = secondary as IntArray
        try {
            source.read(primary as ByteArray, intProp[0], i)
            intProp[0] += i
        } finally {
            source.close()
        }
    }

    fun storeWithNewId(value: Any?): Long {
        if (value != null) {
            val al = secondary as AtomicLong
            val map = primary as LinkedHashMap<Long, Any?>
            // Ids start at 1, so 0 can mean that a null value was not stored.
            val incrementAndGet = al.incrementAndGet()
            map[incrementAndGet] = value
            return incrementAndGet
        }
        return 0L
    }

    fun getById(id: Long): Any? {
        return (primary as LinkedHashMap<Long, Any>).get(id)
    }

    fun mergeAndGet(): Registry {
        if (secondary != null) {
            val identityMap = secondary as IdentityHashMap<Key, Any?>;
            // Entries already added through putIdentity win over registry entries with the same
            // key.
            for ((key, value) in (primary as Registry).map) {
                if (!identityMap.containsKey(key)) {
                    identityMap.put(key, value)
                }
            }
            primary = Registry(identityMap)
            // Cleared so later calls return the same Registry until putIdentity is called again.
            secondary = null
        }
        return primary as Registry
    }

    fun isTracked(el: WorkId): Boolean {
        // secondary serves only as the lock shared by the work-spec accessors below.
        synchronized(secondary!!) {
            return (primary as ErrorConsumer).map.containsKey(el)
        }
    }

    fun createMarkerFile() {
        val markerName = primary as String;
        try {
            val store = secondary as CrashFileStore
            // An existing file is left as it is. An I/O failure is logged, not thrown.
            File(store.filesDir as File, markerName).createNewFile()
        } catch (ex: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $markerName", ex)
        }
    }

    fun getWorkSpecById(id: WorkId): WorkSpec {
        synchronized(secondary!!) {
            return (primary as ErrorConsumer).getWorkSpec(id)
        }
    }

    /**
     * Returns all the [WorkSpec]s associated with [workSpecId].
     *
     * @param workSpecId The id identifying a [WorkSpec].
     * @return List of [WorkSpec]s.
     */
    fun getWorkSpecsById(workSpecId: String): List<WorkSpec> {
        synchronized(secondary!!) {
            return (primary as ErrorConsumer).getWorkSpecs(workSpecId)
        }
    }

    fun putIdentity(key: Key, value: Any?) {
        if (secondary == null) {
            // Keys are compared by reference, not by equals.
            secondary = IdentityHashMap<Key, Any?>(1)
        }
        (secondary as IdentityHashMap<Key, Any?>)[key] = value
    }

    fun stopWorkWithReason(workSpecId: WorkSpec, i: Int) {
        val stopWorkRunnable = StopWorkRunnable(primary as Processor, workSpecId, false, i)

        (secondary as ExecutorDelegate).execute2(stopWorkRunnable)
    }

    fun removeById(el: WorkId): WorkSpec {
        synchronized(secondary!!) {
            return (primary as ErrorConsumer).remove(el)
        }
    }

    override
    fun zza(error: zzaub) {
        val errorMessage = error.toString()
        // The capacity is both lengths plus 21 for the fixed text. A null url counts as "null", so
        // lengths 10 and 5 give 36.
        val url = primary as String?
        val loadAdError = StringAppender.appendAllStrings(
            "Failed to load URL: ",
            url,
            "\n",
            StringBuilder((url.toString().length + 21) + errorMessage.toString().length),
            errorMessage
        )
        val level = AdLogger.logLevel
        AdLogger.i(loadAdError)
        (secondary as Callback).zzc(null)
    }
}
