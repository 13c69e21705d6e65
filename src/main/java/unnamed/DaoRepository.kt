package unnamed

import com.talvofen.speedcam.db.RadarRoomDatabase_Impl

/** Room DAO of RadarRoomDatabase over the detection history; [holder] inserts its rows. */
class DaoRepository {
    @JvmField
    var database: RadarRoomDatabase_Impl? = null

    @JvmField
    var holder: DaoAdapter? = null
}
