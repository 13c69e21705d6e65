package unnamed

import com.talvofen.speedcam.db.RadarRoomDatabase_Impl

/**
 * One holder that plays several roles; [kind] selects the role and decides what
 * [delegate] and [extra] hold. Kind 0 is the radar database's DAO. The library roles that need
 * classes the build lacks are in DelegatingHolder.kt.moved.
 */
class DelegatingHolder {

    val kind: Int
    var delegate: Any? = null
    var extra: Any? = null

    constructor(impl: RadarRoomDatabase_Impl) {
        this.kind = 0
        this.delegate = impl
        extra = DaoAdapter(4)
    }
}
