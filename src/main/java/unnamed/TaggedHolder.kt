package unnamed

import com.talvofen.speedcam.db.RadarRoomDatabase_Impl

// Multi-purpose holder; which members apply depends on [kind]. Kind 0 is the radar database's
// DAO of the waiting POIs. The library kinds that need classes the build lacks, and the POI
// message rating that waits on PoiMessagesService, are in TaggedHolder.kt.moved.
@Suppress("UNCHECKED_CAST")
class TaggedHolder private constructor(@JvmField val kind: Int, @JvmField var primary: Any?, @JvmField var secondary: Any?) {
    /**
     * Keeps o as secondary and leaves primary null.
     */
    constructor(o: Any?, i: Int) : this(i, null, o)
    /**
     * z is ignored; o is primary and o1 is secondary.
     */
    constructor(o: Any?, i: Int, o1: Any?, z: Boolean) : this(i, o, o1)
    /**
     * The argument order is swapped: o1 becomes primary and o becomes secondary.
     */
    constructor(o: Any?, o1: Any?, i: Int) : this(i, o1, o)
    constructor(impl: RadarRoomDatabase_Impl) : this(0, impl, DaoAdapter(6))
}
