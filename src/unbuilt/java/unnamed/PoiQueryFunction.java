/*
 * Loads PoiEntity rows from the pois table whose coordinates and type match the constructor values
 * and whose is_my_poi is 0. invoke casts its argument to QT0, prepares the query, binds the three
 * values and resolves every column index by name. It then steps through the rows into a list. The
 * statement is closed in a finally block, and any throwable is rethrown unchanged.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class PoiQueryFunction implements Function1 {
    public final double latitude;
    public final double longitude;
    public final int poiType;

    public PoiQueryFunction(double latitude, double longitude, int poiType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.poiType = poiType;
    }

    public final Object invoke(Object connection) {
        try {
            QT0 db = (QT0) connection;
            double lat = this.latitude;
            double lon = this.longitude;
            int type = this.poiType;

            // Coordinates are compared with equality on doubles, so only rows that hold exactly
            // these values match.
            String sql = "SELECT * FROM pois WHERE latitude = ? AND longitude = ? AND type = ? AND is_my_poi = 0";
            WT0 stmt = db.k2(sql);
            try {
                // Placeholders are numbered from 1; e takes the value and then the index, while a
                // takes the index and then the int.
                stmt.e(lat, 1);
                stmt.e(lon, 2);
                stmt.a(3, type);

                // Each column index is looked up once, before the loop, not for every row.
                int rowId_idx = ak.G(stmt, "row_id");
                int localId_idx = ak.G(stmt, "local_id");
                int id_idx = ak.G(stmt, "_id");
                int countryCode_idx = ak.G(stmt, "country_code");
                int latitude_idx = ak.G(stmt, "latitude");
                int longitude_idx = ak.G(stmt, "longitude");
                int type_idx = ak.G(stmt, "type");
                int speedLimit_idx = ak.G(stmt, "speedlimit");
                int dirType_idx = ak.G(stmt, "dirtype");
                int direction_idx = ak.G(stmt, "direction");
                int cosLatitude_idx = ak.G(stmt, "coslat");
                int cosLongitude_idx = ak.G(stmt, "coslng");
                int sinLatitude_idx = ak.G(stmt, "sinlat");
                int sinLongitude_idx = ak.G(stmt, "sinlng");
                int updateDatetime_idx = ak.G(stmt, "update_datetime");
                int poiKarma_idx = ak.G(stmt, "poi_karma");
                int isMyPoi_idx = ak.G(stmt, "is_my_poi");

                ArrayList<PoiEntity> result = new ArrayList<>();
                while (stmt.e2()) {
                    long rowId = stmt.o(rowId_idx);
                    // Only the two text columns are checked with G0 first, so a SQL NULL becomes a
                    // Java null.
                    String localId = stmt.G0(localId_idx) ? null : stmt.j1(localId_idx);
                    long id = stmt.o(id_idx);
                    String countryCode = stmt.G0(countryCode_idx) ? null : stmt.j1(countryCode_idx);
                    double latitude = stmt.w1(latitude_idx);
                    double longitude = stmt.w1(longitude_idx);
                    // Integer columns are read as long and cast to int for the entity.
                    int rowType = (int) stmt.o(type_idx);
                    int speedLimit = (int) stmt.o(speedLimit_idx);
                    int dirType = (int) stmt.o(dirType_idx);
                    int direction = (int) stmt.o(direction_idx);
                    double cosLatitude = stmt.w1(cosLatitude_idx);
                    double cosLongitude = stmt.w1(cosLongitude_idx);
                    double sinLatitude = stmt.w1(sinLatitude_idx);
                    double sinLongitude = stmt.w1(sinLongitude_idx);
                    long updateDatetime = stmt.o(updateDatetime_idx);
                    int poiKarma = (int) stmt.o(poiKarma_idx);
                    int isMyPoi = (int) stmt.o(isMyPoi_idx);

                    result.add(new PoiEntity(rowId, localId, id, countryCode, latitude, longitude,
                            rowType, speedLimit, dirType, direction, cosLatitude,
                            cosLongitude, sinLatitude, sinLongitude, updateDatetime, poiKarma, isMyPoi));
                }
                // A query with no matching rows returns an empty list, not null.
                return result;
            } finally {
                stmt.close();
            }
        } catch (Throwable t) {
            // sneakyThrow never returns normally; the throw only ends this path for the type
            // checker.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so checked exceptions pass through without being
        // wrapped.
        throw (T) thrown;
    }
}
