package unnamed

import com.talvofen.speedcam.db.RadarRoomDatabase_Impl

/** Room DAO of RadarRoomDatabase over the pending deletes and edits; its queries run on [database]. */
class TaggedDelegate(@JvmField val database: RadarRoomDatabase_Impl)
