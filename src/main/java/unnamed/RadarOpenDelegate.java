package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.talvofen.speedcam.db.RadarRoomDatabase_Impl;

/**
 * Room's open delegate of RadarRoomDatabase: the schema of speedcam_db18 at version 9, the
 * version of the provider's RadarSQLiteOpenHelper, so neither migrates the other's file. Room's
 * pois has its own row_id key; a pois table the provider made without it is rebuilt with it when
 * Room first takes the file over.
 */
public final class RadarOpenDelegate extends RoomOpenDelegate {
    private static final String POI_COLUMNS = "local_id, _id, country_code, latitude, longitude, type, speedlimit, "
            + "dirtype, direction, coslat, coslng, sinlat, sinlng, update_datetime, poi_karma, is_my_poi";
    // row_id comes last: the provider's connection may still hold the old column names for a
    // "SELECT *" after the rebuild, and they keep matching the columns before it.
    private static final String CREATE_POIS = "CREATE TABLE IF NOT EXISTS pois ("
            + "local_id TEXT, _id INTEGER, country_code TEXT NOT NULL, latitude REAL NOT NULL, longitude REAL NOT NULL, "
            + "type INTEGER, speedlimit INTEGER, dirtype INTEGER, direction INTEGER, coslat REAL NOT NULL, "
            + "coslng REAL NOT NULL, sinlat REAL NOT NULL, sinlng REAL NOT NULL, update_datetime DATE, "
            + "poi_karma INTEGER, is_my_poi INTEGER DEFAULT 0, row_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)";
    private static final String[] TABLES = {"pois", "countries", "history", "poi_pending", "rating_poi_pending",
            "delete_poi_pending", "edited_poi_pending", "waiting_poi", "rating_history"};
    private static final String[] SCHEMA = {
            CREATE_POIS,
            "CREATE TABLE IF NOT EXISTS countries (country_code TEXT PRIMARY KEY, country_name TEXT, version TEXT, "
                    + "amount INTEGER DEFAULT 0, server_amount INTEGER DEFAULT 0, status TEXT, update_datetime DATE, "
                    + "server_update_datetime DATE)",
            "CREATE TABLE IF NOT EXISTS history (history_id INTEGER PRIMARY KEY, poi_id INTEGER, "
                    + "distance_to REAL NOT NULL, update_datetime DATE)",
            "CREATE TABLE IF NOT EXISTS poi_pending (_id INTEGER PRIMARY KEY, latitude REAL NOT NULL, longitude REAL NOT NULL, "
                    + "type INTEGER, speedlimit INTEGER, dirtype INTEGER, direction INTEGER, country_code TEXT, comment TEXT, "
                    + "creatingTS DATE)",
            "CREATE TABLE IF NOT EXISTS rating_poi_pending (poi_id INTEGER PRIMARY KEY, poi_karma INTEGER)",
            "CREATE TABLE IF NOT EXISTS waiting_poi (_id INTEGER PRIMARY KEY, latitude REAL NOT NULL, longitude REAL NOT NULL, "
                    + "direction INTEGER, country_code TEXT, comment TEXT, creatingTS DATE)",
            "CREATE TABLE IF NOT EXISTS rating_history (poi_id INTEGER PRIMARY KEY, is_online_poi BOOLEAN NOT NULL, "
                    + "poi_karma INTEGER NOT NULL, update_datetime DATE)",
            "CREATE TABLE IF NOT EXISTS delete_poi_pending (poi_id INTEGER NOT NULL, is_online_poi BOOLEAN NOT NULL, "
                    + "user_id TEXT NOT NULL, comment TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS delete_poi_pending_unique ON delete_poi_pending (poi_id, is_online_poi)",
            "CREATE TABLE IF NOT EXISTS edited_poi_pending (_id INTEGER PRIMARY KEY, poi_id INTEGER NOT NULL, "
                    + "latitude REAL NOT NULL, longitude REAL NOT NULL, type INTEGER, speedlimit INTEGER, dirtype INTEGER, "
                    + "direction INTEGER, edit_convert_type TEXT, lines_bitmap INTEGER NULL, user_id TEXT, creatingTS DATE)",
            "CREATE UNIQUE INDEX IF NOT EXISTS edited_poi_pending_unique ON edited_poi_pending (poi_id, edit_convert_type)"};

    public final RadarRoomDatabase_Impl database;

    public RadarOpenDelegate(RadarRoomDatabase_Impl database) {
        super(9, "speedcam_db18-room-9", "speedcam_db18-room-9");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        for (String sql : SCHEMA) SQLite.execSQL(connection, sql);
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        for (String table : TABLES) SQLite.execSQL(connection, "DROP TABLE IF EXISTS " + table);
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        database.getInvalidationTracker().internalInit$room_runtime_release(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
    }

    /** The tables of the schema that are missing are created; pois gets its row_id. */
    @Override
    public void onPostMigrate(SQLiteConnection connection) {
        boolean hasPois = false, hasRowId = false;
        try (SQLiteStatement statement = connection.prepare("PRAGMA table_info(pois)")) {
            while (statement.step()) {
                hasPois = true;
                hasRowId |= "row_id".equals(statement.getText(1));
            }
        }
        if (hasPois && !hasRowId) {
            SQLite.execSQL(connection, "ALTER TABLE pois RENAME TO pois_provider");
            SQLite.execSQL(connection, CREATE_POIS);
            SQLite.execSQL(connection, "INSERT INTO pois (" + POI_COLUMNS + ") SELECT " + POI_COLUMNS + " FROM pois_provider");
            SQLite.execSQL(connection, "DROP TABLE pois_provider");
        }
        createAllTables(connection);
    }

    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        return new ValidationResult(true, null);
    }
}
