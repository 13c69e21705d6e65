/*
 * Runs a write transaction on the radar database. The transaction executes a CleanupRunnable built
 * from cutoffTime, and the result of performTransaction is returned unchanged.
 */
package unnamed

import com.talvofen.speedcam.db.RadarRoomDatabase_Impl

internal class RadarCleanupAction(
      private val owner: RadarRepository,
      private val cutoffTime: Long,
) {
   suspend operator fun invoke(): Any? {
      val dao = owner.database.radarDao()
      return performTransaction(
            roomDB = dao.database as RadarRoomDatabase_Impl,
            transactionBody = CleanupRunnable(cutoffTime, 0),
            isReadOnly = false,
            inTransaction = true,
      )
   }
}
