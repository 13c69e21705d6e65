package unnamed

import com.talvofen.speedcam.db.RadarRoomDatabase_Impl

/** Room DAO of RadarRoomDatabase over the countries; its queries run on [database]. */
class LocationCache(@JvmField val database: RadarRoomDatabase_Impl)
