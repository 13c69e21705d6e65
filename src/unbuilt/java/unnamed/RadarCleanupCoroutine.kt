package unnamed

import com.talvofen.speedcam.db.RadarRoomDatabase_Impl
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun cleanupRadar(repo: RadarRepository, timePassed: Long,  shouldCleanUp: Int): Any? {
    val db = repo.database
    val dao = db.getTrustAnchorHolder()
    // Carries timePassed and shouldCleanUp into the transaction.
    val rating = PendingRating(timePassed, shouldCleanUp)

    val transaction = LambdaAdapter2(
        dao,
        rating,
        9
    )

    // Yields the transaction result at once if it completes without suspending; otherwise it
    // suspends until the continuation is resumed.
    val result = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        ConverterBase.performTransaction(
            dao.primary as RadarRoomDatabase_Impl,
            continuation,
            transaction,
            false,
            true
        )
    }

    return result
}
