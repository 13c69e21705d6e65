package unnamed

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * A holder of two values; the radar database's rating DAO is one (primary the database,
 * secondary its insert adapter). The library roles that need classes the build lacks are in
 * TrustAnchorHolder.kt.moved.
 */
class TrustAnchorHolder {
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    constructor(o: Any?) {
        primary = o
    }

    constructor(o: Any?, o2: Any?) {
        secondary = o2
        primary = o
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
}
