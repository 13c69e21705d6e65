package unnamed

import com.talvofen.speedcam.LandingActivity
import kotlin.coroutines.CoroutineContext

/**
 * One function object whose behavior is chosen by operation. Each value maps to a single query or
 * action in invoke, and the argument must be of the type that branch casts to, or the cast throws
 * ClassCastException.
 */
class DatabaseQueryDispatcher(val operation: Int) : Function1<Any?, Any?> {
    /**
     * Reads every waiting_poi row, newest creatingTS first. An empty table gives an empty list.
     * The statement is closed in finally, even when a column lookup or step throws.
     */
    private fun loadWaitingPois(input: Any?): ArrayList<WaitingPoi> {
        val connection = input as DatabaseConnection
        val statement = connection.prepare("SELECT * FROM waiting_poi ORDER BY creatingTS DESC")
        return try {
            // All column indexes are resolved once before the loop, so each row is read by
            // position.
            val idColumn = CursorUtil.getColumnIndexOrThrow(statement, "_id")
            val latitudeColumn = CursorUtil.getColumnIndexOrThrow(statement, "latitude")
            val longitudeColumn = CursorUtil.getColumnIndexOrThrow(statement, "longitude")
            val directionColumn = CursorUtil.getColumnIndexOrThrow(statement, "direction")
            val countryColumn = CursorUtil.getColumnIndexOrThrow(statement, "country_code")
            val commentColumn = CursorUtil.getColumnIndexOrThrow(statement, "comment")
            val timestampColumn = CursorUtil.getColumnIndexOrThrow(statement, "creatingTS")
            val result = ArrayList<WaitingPoi>()
            while (statement.step()) {
                // Only country_code and comment are checked for NULL. The other columns are read
                // directly, and direction is narrowed from Long to Int, so out-of-range values
                // wrap.
                result.add(
                    WaitingPoi(
                        id = statement.getLong(idColumn),
                        latitude = statement.getDouble(latitudeColumn),
                        longitude = statement.getDouble(longitudeColumn),
                        direction = statement.getLong(directionColumn).toInt(),
                        countryCode = if (statement.isNull(countryColumn)) null else statement.getText(countryColumn),
                        comment = if (statement.isNull(commentColumn)) null else statement.getText(commentColumn),
                        creatingTs = statement.getLong(timestampColumn)
                    )
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    override fun invoke(p0: Any?): Any? = when (operation) {
        0 -> {
            val coroutineName = p0 as CoroutineContext.Element
            // Returns the element only when it is an AppCoroutineElement, and null for any other
            // element.
            if (coroutineName is AppCoroutineElement) coroutineName else null
        }
        1 -> {
            val connection = p0 as DatabaseConnection
            // Selects only countries whose local amount or update time differs from the server's,
            // with a positive amount and a status other than NOT_UPDATED. A NULL in any compared
            // column makes the condition unknown, so that row is left out.
            val statement = connection.prepare(
                """
        SELECT * FROM countries 
        WHERE (amount <> server_amount OR update_datetime <> server_update_datetime) 
          AND amount > 0 
          AND status <> 'NOT_UPDATED'
        ORDER BY country_name ASC
    """
            )
            try {
                val countryColumn = CursorUtil.getColumnIndexOrThrow(statement, "country_code")
                val nameColumn = CursorUtil.getColumnIndexOrThrow(statement, "country_name")
                val versionColumn = CursorUtil.getColumnIndexOrThrow(statement, "version")
                val amountColumn = CursorUtil.getColumnIndexOrThrow(statement, "amount")
                val serverAmountColumn = CursorUtil.getColumnIndexOrThrow(statement, "server_amount")
                val statusColumn = CursorUtil.getColumnIndexOrThrow(statement, "status")
                val updateTimeColumn = CursorUtil.getColumnIndexOrThrow(statement, "update_datetime")
                val serverUpdateColumn = CursorUtil.getColumnIndexOrThrow(statement, "server_update_datetime")
                val result = ArrayList<CountryEntity>()
                while (statement.step()) {
                    result.add(
                        CountryEntity(
                            countryCode = if (statement.isNull(countryColumn)) null else statement.getText(countryColumn),
                            countryName = if (statement.isNull(nameColumn)) null else statement.getText(nameColumn),
                            version = if (statement.isNull(versionColumn)) null else statement.getText(versionColumn),
                            amount = statement.getLong(amountColumn).toInt(),
                            serverAmount = statement.getLong(serverAmountColumn).toInt(),
                            status = if (statement.isNull(statusColumn)) null else statement.getText(statusColumn),
                            updateTime = statement.getLong(updateTimeColumn),
                            serverUpdateTime = statement.getLong(serverUpdateColumn)
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
        2 -> {
            val connection = p0 as DatabaseConnection
            // Returns all countries, sorted by name, with the same row mapping as operation 1.
            val statement = connection.prepare("SELECT * FROM countries ORDER BY country_name ASC")
            try {
                val countryColumn = CursorUtil.getColumnIndexOrThrow(statement, "country_code")
                val nameColumn = CursorUtil.getColumnIndexOrThrow(statement, "country_name")
                val versionColumn = CursorUtil.getColumnIndexOrThrow(statement, "version")
                val amountColumn = CursorUtil.getColumnIndexOrThrow(statement, "amount")
                val serverAmountColumn = CursorUtil.getColumnIndexOrThrow(statement, "server_amount")
                val statusColumn = CursorUtil.getColumnIndexOrThrow(statement, "status")
                val updateTimeColumn = CursorUtil.getColumnIndexOrThrow(statement, "update_datetime")
                val serverUpdateColumn = CursorUtil.getColumnIndexOrThrow(statement, "server_update_datetime")
                val result = ArrayList<CountryEntity>()
                while (statement.step()) {
                    result.add(
                        CountryEntity(
                            countryCode = if (statement.isNull(countryColumn)) null else statement.getText(countryColumn),
                            countryName = if (statement.isNull(nameColumn)) null else statement.getText(nameColumn),
                            version = if (statement.isNull(versionColumn)) null else statement.getText(versionColumn),
                            amount = statement.getLong(amountColumn).toInt(),
                            serverAmount = statement.getLong(serverAmountColumn).toInt(),
                            status = if (statement.isNull(statusColumn)) null else statement.getText(statusColumn),
                            updateTime = statement.getLong(updateTimeColumn),
                            serverUpdateTime = statement.getLong(serverUpdateColumn)
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
        3 -> {
            val connection = p0 as DatabaseConnection
            val statement = connection.prepare("SELECT * FROM delete_poi_pending")
            try {
                val poiIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "poi_id")
                val onlineColumn = CursorUtil.getColumnIndexOrThrow(statement, "is_online_poi")
                val userColumn = CursorUtil.getColumnIndexOrThrow(statement, "user_id")
                val commentColumn = CursorUtil.getColumnIndexOrThrow(statement, "comment")
                val rowIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "row_id")
                val result = ArrayList<PendingDelete>()
                while (statement.step()) {
                    // rowId is assigned after construction because the constructor does not take
                    // it. Any nonzero is_online_poi reads as true.
                    val deleteItem = PendingDelete(
                        poiId = statement.getLong(poiIdColumn),
                        isOnlinePoi = statement.getLong(onlineColumn).toInt() != 0,
                        userId = if (statement.isNull(userColumn)) null else statement.getText(userColumn),
                        comment = if (statement.isNull(commentColumn)) null else statement.getText(commentColumn)
                    )
                    deleteItem.rowId = statement.getLong(rowIdColumn)
                    result.add(deleteItem)
                }
                result
            } finally {
                statement.close()
            }
        }
        4 -> {
            val connection = p0 as DatabaseConnection
            val statement = connection.prepare("SELECT * FROM edited_poi_pending")
            try {
                val idColumn = CursorUtil.getColumnIndexOrThrow(statement, "_id")
                val poiIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "poi_id")
                val latitudeColumn = CursorUtil.getColumnIndexOrThrow(statement, "latitude")
                val longitudeColumn = CursorUtil.getColumnIndexOrThrow(statement, "longitude")
                val typeColumn = CursorUtil.getColumnIndexOrThrow(statement, "type")
                val limitColumn = CursorUtil.getColumnIndexOrThrow(statement, "speedlimit")
                val dirTypeColumn = CursorUtil.getColumnIndexOrThrow(statement, "dirtype")
                val directionColumn = CursorUtil.getColumnIndexOrThrow(statement, "direction")
                val convertTypeColumn = CursorUtil.getColumnIndexOrThrow(statement, "edit_convert_type")
                val linesColumn = CursorUtil.getColumnIndexOrThrow(statement, "lines_bitmap")
                val userColumn = CursorUtil.getColumnIndexOrThrow(statement, "user_id")
                val timestampColumn = CursorUtil.getColumnIndexOrThrow(statement, "creatingTS")
                val result = ArrayList<PendingEdit>()
                while (statement.step()) {
                    result.add(
                        PendingEdit(
                            id = statement.getLong(idColumn),
                            poiId = statement.getLong(poiIdColumn),
                            latitude = statement.getDouble(latitudeColumn),
                            longitude = statement.getDouble(longitudeColumn),
                            type = statement.getLong(typeColumn).toInt(),
                            speedLimit = statement.getLong(limitColumn).toInt(),
                            dirtype = statement.getLong(dirTypeColumn).toInt(),
                            direction = statement.getLong(directionColumn).toInt(),
                            editConvertType = if (statement.isNull(convertTypeColumn)) null else statement.getText(convertTypeColumn),
                            linesBitmap = if (statement.isNull(linesColumn)) null else statement.getLong(linesColumn).toInt(),
                            userId = if (statement.isNull(userColumn)) null else statement.getText(userColumn),
                            timestamp = statement.getLong(timestampColumn)
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
        5 -> {
            val connection = p0 as DatabaseConnection
            // Runs one step to delete every history row, then returns the changed-row count
            // instead of a list.
            val statement = connection.prepare("DELETE FROM history")
            try {
                statement.step()
                ActivityLauncher.getChangedRows(connection)
            } finally {
                statement.close()
            }
        }
        6 -> {
            val connection = p0 as DatabaseConnection
            // The inner join drops history rows whose poi_id has no match in pois. The sort names
            // h.update_datetime because pois also has an update_datetime column.
            val statement = connection.prepare(
                """
        SELECT h.*, p._id, p.latitude, p.longitude, p.type, p.speedlimit, 
               p.dirtype, p.direction, p.update_datetime, p.poi_karma, p.is_my_poi, p.local_id
        FROM history h
        INNER JOIN pois p ON h.poi_id = p._id
        ORDER BY h.update_datetime DESC
    """
            )
            try {
                val historyIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "history_id")
                val poiIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "poi_id")
                val distanceColumn = CursorUtil.getColumnIndexOrThrow(statement, "distance_to")
                val updateColumn = CursorUtil.getColumnIndexOrThrow(statement, "update_datetime")
                val poiColumn = CursorUtil.getColumnIndexOrThrow(statement, "_id")
                val latitudeColumn = CursorUtil.getColumnIndexOrThrow(statement, "latitude")
                val longitudeColumn = CursorUtil.getColumnIndexOrThrow(statement, "longitude")
                val typeColumn = CursorUtil.getColumnIndexOrThrow(statement, "type")
                val limitColumn = CursorUtil.getColumnIndexOrThrow(statement, "speedlimit")
                val dirTypeColumn = CursorUtil.getColumnIndexOrThrow(statement, "dirtype")
                val directionColumn = CursorUtil.getColumnIndexOrThrow(statement, "direction")
                val karmaColumn = CursorUtil.getColumnIndexOrThrow(statement, "poi_karma")
                val favoriteColumn = CursorUtil.getColumnIndexOrThrow(statement, "is_my_poi")
                val localColumn = CursorUtil.getColumnIndexOrThrow(statement, "local_id")
                val result = ArrayList<HistoryEntry>()
                while (statement.step()) {
                    result.add(
                        HistoryEntry(
                            historyId = statement.getLong(historyIdColumn),
                            poiId = statement.getLong(poiIdColumn),
                            distanceTo = statement.getDouble(distanceColumn).toFloat(),
                            updateTime = statement.getLong(updateColumn),
                            id = statement.getLong(poiColumn),
                            latitude = statement.getDouble(latitudeColumn),
                            longitude = statement.getDouble(longitudeColumn),
                            type = statement.getLong(typeColumn).toInt(),
                            speedLimit = statement.getLong(limitColumn).toInt(),
                            dirtype = statement.getLong(dirTypeColumn).toInt(),
                            direction = statement.getLong(directionColumn).toInt(),
                            poiKarma = statement.getLong(karmaColumn).toInt(),
                            isMyPoi = statement.getLong(favoriteColumn).toInt(),
                            localPoiId = if (statement.isNull(localColumn)) null else statement.getText(localColumn)
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
        7 -> {
            val shown = p0 as Boolean?
            var companion = LandingActivity.requestCode
            android.util.Log.d("LandingActivity", "GdprUserConsent invoke shown: " + shown)
            null
        }
        8 -> {
            // Worked example: with a size of 300 by 40, the start offset is (0, 0) and the end
            // offset is (300, 0). That draws a one-dp line along the top edge across the full
            // width, using the width taken from the high half of getSize.
            val drawScope = p0 as DrawScope2
            // offsets are two floats packed into one long: x in the high bits, y in the low bits
            drawScope.drawLine(
                CanvasColors.lineColor,
                (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                (Float.fromBits((drawScope.getSize() shr 32).toInt()).toRawBits().toLong() shl 32)
                        or (0.0f.toRawBits().toLong() and 0xffffffffL),
                drawScope.toPx(1)
            )
            Unit
        }
        9 -> {
            val connection = p0 as DatabaseConnection
            // Uses if rather than while, so this yields at most one entity and null when pois is
            // empty. With no ORDER BY, which row comes back is not fixed.
            val statement = connection.prepare("SELECT * FROM pois LIMIT 1")
            try {
                val rowIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "row_id")
                val localColumn = CursorUtil.getColumnIndexOrThrow(statement, "local_id")
                val poiColumn = CursorUtil.getColumnIndexOrThrow(statement, "_id")
                val countryColumn = CursorUtil.getColumnIndexOrThrow(statement, "country_code")
                val latitudeColumn = CursorUtil.getColumnIndexOrThrow(statement, "latitude")
                val longitudeColumn = CursorUtil.getColumnIndexOrThrow(statement, "longitude")
                val typeColumn = CursorUtil.getColumnIndexOrThrow(statement, "type")
                val limitColumn = CursorUtil.getColumnIndexOrThrow(statement, "speedlimit")
                val dirTypeColumn = CursorUtil.getColumnIndexOrThrow(statement, "dirtype")
                val directionColumn = CursorUtil.getColumnIndexOrThrow(statement, "direction")
                val cosLatColumn = CursorUtil.getColumnIndexOrThrow(statement, "coslat")
                val cosLngColumn = CursorUtil.getColumnIndexOrThrow(statement, "coslng")
                val sinLatColumn = CursorUtil.getColumnIndexOrThrow(statement, "sinlat")
                val sinLngColumn = CursorUtil.getColumnIndexOrThrow(statement, "sinlng")
                val updateColumn = CursorUtil.getColumnIndexOrThrow(statement, "update_datetime")
                val karmaColumn = CursorUtil.getColumnIndexOrThrow(statement, "poi_karma")
                val favoriteColumn = CursorUtil.getColumnIndexOrThrow(statement, "is_my_poi")
                var entity: PoiEntity? = null
                if (statement.step()) {
                    entity = PoiEntity(
                        rowId = statement.getLong(rowIdColumn),
                        localPoiId = if (statement.isNull(localColumn)) null else statement.getText(localColumn),
                        id = statement.getLong(poiColumn),
                        countryCode = if (statement.isNull(countryColumn)) null else statement.getText(countryColumn),
                        latitude = statement.getDouble(latitudeColumn),
                        longitude = statement.getDouble(longitudeColumn),
                        type = statement.getLong(typeColumn).toInt(),
                        speedLimit = statement.getLong(limitColumn).toInt(),
                        dirtype = statement.getLong(dirTypeColumn).toInt(),
                        direction = statement.getLong(directionColumn).toInt(),
                        cosLat = statement.getDouble(cosLatColumn),
                        cosLon = statement.getDouble(cosLngColumn),
                        sinLat = statement.getDouble(sinLatColumn),
                        sinLon = statement.getDouble(sinLngColumn),
                        updateTime = statement.getLong(updateColumn),
                        poiKarma = statement.getLong(karmaColumn).toInt(),
                        isMyPoi = statement.getLong(favoriteColumn).toInt()
                    )
                }
                entity
            } finally {
                statement.close()
            }
        }
        10 -> {
            val connection = p0 as DatabaseConnection
            // Returns only rows where is_my_poi is exactly 1, mapped the same way as operation 9.
            val statement = connection.prepare("SELECT * FROM pois WHERE is_my_poi = 1")
            try {
                val rowIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "row_id")
                val localColumn = CursorUtil.getColumnIndexOrThrow(statement, "local_id")
                val poiColumn = CursorUtil.getColumnIndexOrThrow(statement, "_id")
                val countryColumn = CursorUtil.getColumnIndexOrThrow(statement, "country_code")
                val latitudeColumn = CursorUtil.getColumnIndexOrThrow(statement, "latitude")
                val longitudeColumn = CursorUtil.getColumnIndexOrThrow(statement, "longitude")
                val typeColumn = CursorUtil.getColumnIndexOrThrow(statement, "type")
                val limitColumn = CursorUtil.getColumnIndexOrThrow(statement, "speedlimit")
                val dirTypeColumn = CursorUtil.getColumnIndexOrThrow(statement, "dirtype")
                val directionColumn = CursorUtil.getColumnIndexOrThrow(statement, "direction")
                val cosLatColumn = CursorUtil.getColumnIndexOrThrow(statement, "coslat")
                val cosLngColumn = CursorUtil.getColumnIndexOrThrow(statement, "coslng")
                val sinLatColumn = CursorUtil.getColumnIndexOrThrow(statement, "sinlat")
                val sinLngColumn = CursorUtil.getColumnIndexOrThrow(statement, "sinlng")
                val updateColumn = CursorUtil.getColumnIndexOrThrow(statement, "update_datetime")
                val karmaColumn = CursorUtil.getColumnIndexOrThrow(statement, "poi_karma")
                val favoriteColumn = CursorUtil.getColumnIndexOrThrow(statement, "is_my_poi")
                val result = ArrayList<PoiEntity>()
                while (statement.step()) {
                    result.add(
                        PoiEntity(
                            rowId = statement.getLong(rowIdColumn),
                            localPoiId = if (statement.isNull(localColumn)) null else statement.getText(localColumn),
                            id = statement.getLong(poiColumn),
                            countryCode = if (statement.isNull(countryColumn)) null else statement.getText(countryColumn),
                            latitude = statement.getDouble(latitudeColumn),
                            longitude = statement.getDouble(longitudeColumn),
                            type = statement.getLong(typeColumn).toInt(),
                            speedLimit = statement.getLong(limitColumn).toInt(),
                            dirtype = statement.getLong(dirTypeColumn).toInt(),
                            direction = statement.getLong(directionColumn).toInt(),
                            cosLat = statement.getDouble(cosLatColumn),
                            cosLon = statement.getDouble(cosLngColumn),
                            sinLat = statement.getDouble(sinLatColumn),
                            sinLon = statement.getDouble(sinLngColumn),
                            updateTime = statement.getLong(updateColumn),
                            poiKarma = statement.getLong(karmaColumn).toInt(),
                            isMyPoi = statement.getLong(favoriteColumn).toInt()
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
        11 -> {
            val connection = p0 as DatabaseConnection
            val statement = connection.prepare("SELECT * FROM poi_pending")
            try {
                val idColumn = CursorUtil.getColumnIndexOrThrow(statement, "_id")
                val latitudeColumn = CursorUtil.getColumnIndexOrThrow(statement, "latitude")
                val longitudeColumn = CursorUtil.getColumnIndexOrThrow(statement, "longitude")
                val typeColumn = CursorUtil.getColumnIndexOrThrow(statement, "type")
                val limitColumn = CursorUtil.getColumnIndexOrThrow(statement, "speedlimit")
                val dirTypeColumn = CursorUtil.getColumnIndexOrThrow(statement, "dirtype")
                val directionColumn = CursorUtil.getColumnIndexOrThrow(statement, "direction")
                val countryColumn = CursorUtil.getColumnIndexOrThrow(statement, "country_code")
                val commentColumn = CursorUtil.getColumnIndexOrThrow(statement, "comment")
                val timestampColumn = CursorUtil.getColumnIndexOrThrow(statement, "creatingTS")
                val result = ArrayList<PoiPendingEntity>()
                while (statement.step()) {
                    result.add(
                        PoiPendingEntity(
                            latitude = statement.getDouble(latitudeColumn),
                            longitude = statement.getDouble(longitudeColumn),
                            type = statement.getLong(typeColumn).toInt(),
                            speedLimit = statement.getLong(limitColumn).toInt(),
                            dirtype = statement.getLong(dirTypeColumn).toInt(),
                            direction = statement.getLong(directionColumn).toInt(),
                            id = statement.getLong(idColumn),
                            timestamp = statement.getLong(timestampColumn),
                            countryCode = if (statement.isNull(countryColumn)) null else statement.getText(countryColumn),
                            comment = if (statement.isNull(commentColumn)) null else statement.getText(commentColumn)
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
        12 -> {
            val connection = p0 as DatabaseConnection
            // Each rating row carries only the poi id and its pending karma, narrowed to Int.
            val statement = connection.prepare("SELECT * FROM rating_poi_pending")
            try {
                val poiIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "poi_id")
                val karmaColumn = CursorUtil.getColumnIndexOrThrow(statement, "poi_karma")
                val result = ArrayList<PendingRating>()
                while (statement.step()) {
                    result.add(
                        PendingRating(
                            poiId = statement.getLong(poiIdColumn),
                            pendingKarma = statement.getLong(karmaColumn).toInt()
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
        13 -> {
            val values = p0 as List<*>
            // Only the first element of the list is used, and it must be an ArgSerializer. Any
            // further elements are ignored.
            SerializersModuleBuilder(ListUtils.first(values) as ArgSerializer)
        }
        14 -> {
            val sequence = p0 as Sequence<*>
            sequence.iterator()
        }
        // Returns the argument unchanged.
        15 -> p0
        // True only for a null argument.
        16 -> p0 == null
        17 -> {
            kotlin.collections.c.V(p0, null)
            throw NullPointerException()
        }
        18 -> {
            val context = p0 as android.content.Context
            // A new VideoView is built on every call, with both listeners attached before it is
            // handed back.
            val videoView = android.widget.VideoView(context)
            videoView.setOnPreparedListener(PlayStartListener())
            videoView.setOnCompletionListener(VideoCompletionListener())
            videoView
        }
        19 -> {
            val videoView = p0 as android.widget.VideoView
            Unit
        }
        20 -> {
            val statement = p0 as DatabaseStatement
            // Advances the caller's statement by one row and returns whether a row was available.
            // The statement is not closed here.
            statement.step()
        }
        21 -> {
            val queryStatement = p0 as DatabaseStatement
            // Collects the first column of every remaining row as an Int, so duplicate values
            // collapse. The statement belongs to the caller and is not closed here.
            buildSet {
                while (queryStatement.step()) {
                    add(queryStatement.getLong(0).toInt())
                }
            }
        }
        22 -> {
            val connection = p0 as DatabaseConnection
            val statement = connection.prepare("SELECT COUNT(*) FROM waiting_poi")
            try {
                // COUNT(*) returns one row even for an empty table, so an empty waiting_poi gives
                // 0. Null is returned only when no row comes back.
                if (statement.step() && !statement.isNull(0)) statement.getLong(0).toInt() else null
            } finally {
                statement.close()
            }
        }
        23 -> {
            loadWaitingPois(p0)
        }
        else -> {
            // Every operation value not listed above, including negatives and anything from 24 up,
            // lands here and deletes all rows from waiting_poi.
            val connection = p0 as DatabaseConnection
            val statement = connection.prepare("DELETE FROM waiting_poi")
            try {
                statement.step()
                // The count comes from the same connection, read right after the delete runs and
                // before the statement is closed.
                ActivityLauncher.getChangedRows(connection)
            } finally {
                statement.close()
            }
        }
    }
}
