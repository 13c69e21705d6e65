package unnamed

import android.content.Context
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import com.google.android.gms.common.api.GoogleApi
import androidx.lifecycle.Transformations
import kotlin.jvm.internal.Ref

/**
 * Body shared by several one-argument callbacks; [num] selects which one runs.
 */
class LambdaAdapter2(val owner: Any?, val arg: Any?, val num: Int) : Function1<Any?, Any?> {
    /**
     * Each num expects fixed types for owner, arg and p; any other type throws ClassCastException.
     * Every branch without its own return gives Unit.
     */
    override operator fun invoke(p: Any?): Any? {
        when(num)
        {
            // p is passed to sendMessage as its first argument.
            14 -> {
                p as String
                owner as Context
                AnalyticsLogger.logEvent(owner, "wear_category", "WEAR_POI_DETECTED")
                arg as HazardPair
                val poi = arg.poi;
                val bb = WearHazard(
                    poi.mId,
                    poi.mLat,
                    poi.mLon,
                    poi.mType,
                    poi.mSpeedLimit,
                    poi.mDirType,
                    poi.mDirection,
                    poi.updateDateTime,
                    poi.getRating(),
                    arg.isOnlinePoi,
                    arg.distanceToMeters
                )

                // One message client is created lazily and shared through WearCommunicator by this
                // branch and the else branch.
                if (WearCommunicator.messageClient == null) {
                    Log.d("WearCommunicator", "getMessageClient creating new one...")
                    WearCommunicator.messageClient = WearMessageClient(owner, GoogleApi.Settings.DEFAULT_SETTINGS)
                }
                WearCommunicator.messageClient!!.sendMessage(p, "message_on_hazard_detected", ObjectHelper.serialize(bb))
            }
            13 -> {
                return ((owner as JobCallback).adapter as EntityAdapter).handle(p as DatabaseConnection, arg as WaitingPoi)
            }
            12 -> {
                owner as MediatorLiveData<*>
                return Transformations.b(owner, arg as jW, p)
            }
            11 -> {
                owner as MediatorLiveData<*>
                return Transformations.d(owner, arg as Ref.BooleanRef, p)
            }
            10 -> {
                owner as MediatorLiveData<*>
                return Transformations.a(owner, arg as Function1<Any?, Any?>, p)
            }
            9 -> {
                return ((owner as TrustAnchorHolder).adapter as EntityAdapter).handle(p as DatabaseConnection, arg as PendingRating)
            }
            8 -> {
                return ((owner as TaggedHolder).adapter as EntityAdapter).handle(p as DatabaseConnection, arg as QueuedEntry)
            }
            7 -> {
                return ((owner as DaoRepository).adapter as EntityAdapter).handle(p as DatabaseConnection, arg as PoiPendingEntity)
            }
            6 -> {
                p as DatabaseConnection
                val adapter = (owner as DelegatingHolder).extra as EntityAdapter
                arg as ArrayList<PoiEntity?>

                // nullif(?, 0) turns a row_id of 0 into NULL, so SQLite assigns a new row_id. A
                // row with an equal key is replaced.
                val statement = p.prepare("INSERT OR REPLACE INTO `pois` (`row_id`,`local_id`,`_id`,`country_code`,`latitude`,`longitude`,`type`,`speedlimit`,`dirtype`,`direction`,`coslat`,`coslng`,`sinlat`,`sinlng`,`update_datetime`,`poi_karma`,`is_my_poi`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
                // use closes the statement even when a step throws.
                statement.use { stmt ->
                    for (item: PoiEntity? in arg) {
                        // Null entries are skipped and not inserted.
                        if (item != null) {
                            adapter.bind(stmt, item)
                            stmt.step()
                            // reset lets the same prepared statement be bound again for the next
                            // item.
                            stmt.reset()
                        }
                    }
                }
                return Unit
            }
            5 -> {
                return ((owner as DelegatingHolder).extra as EntityAdapter).handle(p as DatabaseConnection, arg as PoiEntity)
            }
            4 -> {
                // arg is only checked for null and throws if it is missing; it is not used.
                arg!!
                (owner as CoroutineScopeHolder).cancel(null)
                return Unit
            }
            3 -> {
                return ((owner as ContinuationOwner).adapter as EntityAdapter).handle(p as DatabaseConnection, arg as StoredRecord)
            }
            2 -> {
                (owner as CoroutineContextHolder).handler.removeCallbacks(arg as TaskDispatcher)
                return Unit
            }
            1 -> {
                return ((owner as TaggedDelegate).adapter as EntityAdapter).handle(p as DatabaseConnection, arg as PendingEdit)
            }
            0 -> {
                return ((owner as LocationCache).adapter as EntityAdapter).handle(p as DatabaseConnection, arg as PendingDelete)
            }
            else -> {
                // Any num not listed above sends the hazard distance change.
                p as String
                if (WearCommunicator.messageClient == null) {
                    Log.d("WearCommunicator", "getMessageClient creating new one...")
                    WearCommunicator.messageClient = WearMessageClient(owner as Context, GoogleApi.Settings.DEFAULT_SETTINGS)
                }
                WearCommunicator.messageClient!!.sendMessage(p, "message_on_hazard_distance_changed", ObjectHelper.serialize(arg as HazardDistance))
            }
        }
        return Unit
    }
}
