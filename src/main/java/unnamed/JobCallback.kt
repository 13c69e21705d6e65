package unnamed

import com.talvofen.speedcam.db.RadarRoomDatabase_Impl

/** Room DAO of RadarRoomDatabase over the POIs waiting for upload (poi_pending); its queries run on [database]. */
class JobCallback(@JvmField val database: RadarRoomDatabase_Impl)
