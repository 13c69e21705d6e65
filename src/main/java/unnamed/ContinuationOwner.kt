package unnamed

import com.talvofen.speedcam.db.RadarRoomDatabase_Impl

/** Room DAO of RadarRoomDatabase over the POIs; its queries run on [database]. */
class ContinuationOwner(@JvmField val database: RadarRoomDatabase_Impl)
