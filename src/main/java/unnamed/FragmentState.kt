package unnamed

import com.talvofen.speedcam.db.RadarRoomDatabase_Impl

/** Room DAO of RadarRoomDatabase over the ratings the user gave (rating_history); its queries run on [database]. */
class FragmentState(@JvmField val database: RadarRoomDatabase_Impl)
