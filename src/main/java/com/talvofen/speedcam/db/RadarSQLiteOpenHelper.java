/*
 * Creates and versions the app's local SQLite store for camera points, countries and pending user
 * edits. SQLiteOpenHelper compares the stored schema version with DATABASE_VERSION and calls
 * onCreate, onUpgrade or onDowngrade. onCreate and onDowngrade both run recreateScheme. onUpgrade
 * builds a map of one-step migrations and runs them in ascending order from the stored version up
 * to the target. Because a fresh install runs only recreateScheme, the full schema there and the
 * chain of migrations must describe the same tables, so a schema change needs both a new step and
 * a matching edit to recreateScheme.
 */
package com.talvofen.speedcam.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;

public class RadarSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String TAG = "RadarSQLiteOpenHelper";

    /**
     * File name SQLiteOpenHelper opens in the app's database directory; a different name starts a
     * new empty database rather than migrating this one.
     */
    private static final String DATABASE_NAME = "speedcam_db18";
    /**
     * Target schema version. The upgrade loop runs only keys below this value, so raising it to 10
     * also needs a step stored under key 9.
     */
    private static final int DATABASE_VERSION = 9;

    /**
     * Maps a source version to the step that lifts the schema by one version, e.g. key 3 runs
     * migrationFrom3To4.
     */
    private HashMap<Integer, Runnable> mMigratingMap;

    /**
     * Nothing is opened here; SQLiteOpenHelper opens the database and runs the create or version
     * callbacks on the first getReadableDatabase or getWritableDatabase call.
     */
    public RadarSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Each runnable closes over db, so the map is rebuilt on every onUpgrade to bind that call's
     * database. Keys run from 1 to 8 with no gaps.
     */
    private void initDBMigrationMap(final SQLiteDatabase db) {
        Log.d(TAG, "initDBMigrationMap");
        mMigratingMap = new HashMap<>();
        mMigratingMap.put(1, new Runnable() {
            @Override
            public void run() {
                migrationFrom1To2(db);
            }
        });
        mMigratingMap.put(2, new Runnable() {
            @Override
            public void run() {
                migrationFrom2To3(db);
            }
        });
        mMigratingMap.put(3, new Runnable() {
            @Override
            public void run() {
                migrationFrom3To4(db);
            }
        });
        mMigratingMap.put(4, new Runnable() {
            @Override
            public void run() {
                migrationFrom4To5(db);
            }
        });
        mMigratingMap.put(5, new Runnable() {
            @Override
            public void run() {
                migrationFrom5To6(db);
            }
        });
        mMigratingMap.put(6, new Runnable() {
            @Override
            public void run() {
                migrationFrom6To7(db);
            }
        });
        mMigratingMap.put(7, new Runnable() {
            @Override
            public void run() {
                migrationFrom7To8(db);
            }
        });
        mMigratingMap.put(8, new Runnable() {
            @Override
            public void run() {
                migrationFrom8To9(db);
            }
        });
    }

    /**
     * Same waiting_poi definition as recreateScheme; IF NOT EXISTS makes this a no-op when the
     * table already exists.
     */
    private void migrationFrom1To2(SQLiteDatabase db) {
        Log.d(TAG, "migrationFrom1To2");
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS waiting_poi" +
                " (_id INTEGER PRIMARY KEY, latitude REAL NOT NULL, longitude REAL " +
                "NOT NULL, direction INTEGER, country_code TEXT, comment TEXT, creatingTS DATE );";
        db.execSQL(CREATE_TABLE);
        Log.d(TAG, "migrationFrom1To2 DONE");
    }

    private void migrationFrom2To3(SQLiteDatabase db) {
        Log.d(TAG, "migrationFrom2To3");
        // There is no catch here, so if pois is missing or already has this column the exception
        // leaves onUpgrade and SQLiteOpenHelper rolls back the whole upgrade, keeping the old
        // version.
        String CREATE_TABLE = "ALTER TABLE pois ADD COLUMN update_datetime DATE ";
        db.execSQL(CREATE_TABLE);
        Log.d(TAG, "migrationFrom2To3 DONE");
    }

    private void migrationFrom3To4(SQLiteDatabase db) {
        Log.d(TAG, "migrationFrom3To4");
        // rating_history is keyed by poi_id alone, so it holds one row per camera id whatever
        // is_online_poi says.
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS rating_history" +
                " (poi_id INTEGER PRIMARY KEY, is_online_poi BOOLEAN NOT NULL, poi_karma INTEGER NOT NULL," +
                " update_datetime DATE );";
        db.execSQL(CREATE_TABLE);

        // This ALTER is unguarded, so it throws if countries already has server_update_datetime.
        CREATE_TABLE = "ALTER TABLE countries ADD COLUMN server_update_datetime DATE ";
        db.execSQL(CREATE_TABLE);
        Log.d(TAG, "migrationFrom3To4 DONE");
    }

    private void migrationFrom4To5(SQLiteDatabase db) {
        Log.d(TAG, "migrationFrom4To5");
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS delete_poi_pending " +
                "(poi_id INTEGER NOT NULL, is_online_poi BOOLEAN NOT NULL, user_id TEXT " +
                "NOT NULL, comment TEXT ); ";
        db.execSQL(CREATE_TABLE);

        // The table has no primary key, so this unique index is what rejects a second pending
        // delete for the same (poi_id, is_online_poi) pair.
        CREATE_TABLE = "CREATE UNIQUE INDEX IF NOT EXISTS delete_poi_pending_unique " +
                "ON delete_poi_pending (poi_id, is_online_poi);";
        db.execSQL(CREATE_TABLE);
        Log.d(TAG, "migrationFrom4To5 DONE");
    }

    private void migrationFrom5To6(SQLiteDatabase db) {
        Log.d(TAG, "migrationFrom5To6");
        // A failure here is logged and swallowed, so onUpgrade moves on to the next step and the
        // version is still raised even if the column was not added.
        try {
            String CREATE_TABLE = "ALTER TABLE pois ADD COLUMN poi_karma INTEGER ";
            db.execSQL(CREATE_TABLE);
        } catch (Exception e) {
            Log.d(TAG, "migrationFrom5To6 error: ", e);
        }
        Log.d(TAG, "migrationFrom5To6 DONE");
    }

    private void migrationFrom6To7(SQLiteDatabase db) {
        Log.d(TAG, "migrationFrom6To7");
        try {
            // delete_poi_pending as created by migrationFrom4To5 and recreateScheme already has
            // comment, so on those paths this ALTER throws a duplicate column error that the catch
            // only logs.
            String CREATE_TABLE = "ALTER TABLE delete_poi_pending ADD COLUMN comment TEXT ";
            db.execSQL(CREATE_TABLE);
        } catch (Exception e) {
            Log.d(TAG, "migrationFrom6To7 error: ", e);
        }
        Log.d(TAG, "migrationFrom6To7 DONE");
    }

    private void migrationFrom7To8(SQLiteDatabase db) {
        Log.d(TAG, "migrationFrom7To8");
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS edited_poi_pending" +
                " (_id INTEGER PRIMARY KEY, poi_id INTEGER NOT NULL, latitude REAL NOT NULL," +
                " longitude REAL NOT NULL, type INTEGER, speedlimit INTEGER, dirtype INTEGER," +
                " direction INTEGER, edit_convert_type TEXT, lines_bitmap INTEGER NULL, " +
                "user_id TEXT,  creatingTS DATE);";
        db.execSQL(CREATE_TABLE);

        // Allows one pending edit per (poi_id, edit_convert_type) pair; a second edit of the same
        // kind for the same camera conflicts with this index.
        CREATE_TABLE = "CREATE UNIQUE INDEX IF NOT EXISTS edited_poi_pending_unique " +
                "ON edited_poi_pending (poi_id, edit_convert_type);";
        db.execSQL(CREATE_TABLE);
        Log.d(TAG, "migrationFrom7To8 DONE");
    }

    private void migrationFrom8To9(SQLiteDatabase db) {
        Log.d(TAG, "migrationFrom8To9");

        // All statements share one try block, so the first failure skips every later one, e.g. a
        // failed DROP leaves countries untouched. The method still returns normally and onUpgrade
        // continues.
        try {
            String CREATE_TABLE = "ALTER TABLE pois ADD COLUMN local_id TEXT ";
            db.execSQL(CREATE_TABLE);
            CREATE_TABLE = "ALTER TABLE pois ADD COLUMN is_my_poi INTEGER DEFAULT 0";
            db.execSQL(CREATE_TABLE);

            // this migration deletes all camera data
            // DROP old table
            CREATE_TABLE = "DROP TABLE IF EXISTS pois";
            // Removes every stored camera row, including the two columns added just above.
            db.execSQL(CREATE_TABLE);

            // create with new CONSTRAINS
            CREATE_TABLE = "CREATE TABLE IF NOT EXISTS pois " +
                    "(local_id TEXT, _id INTEGER, " +
                    "country_code TEXT NOT NULL, latitude REAL NOT NULL, " +
                    "longitude REAL NOT NULL, type INTEGER, speedlimit INTEGER, " +
                    "dirtype INTEGER, direction INTEGER, coslat REAL NOT NULL, " +
                    "coslng REAL NOT NULL, sinlat REAL NOT NULL, sinlng REAL NOT NULL, " +
                    "update_datetime DATE, poi_karma INTEGER, is_my_poi INTEGER DEFAULT 0 );";
            // Same pois definition as recreateScheme. _id is a plain INTEGER rather than a primary
            // key, so duplicate ids are accepted.
            db.execSQL(CREATE_TABLE);

            // reset countries, since all cameras were deleted
            CREATE_TABLE = "DELETE FROM countries";
            db.execSQL(CREATE_TABLE);

        } catch (Exception e) {
            Log.d(TAG, "migrationFrom8To9 error: ", e);
        }
        Log.d(TAG, "migrationFrom8To9 finished success!");
    }


    /**
     * Every statement uses IF NOT EXISTS, so on an existing database this only adds missing tables
     * and indexes and never alters or empties existing ones.
     */
    private void recreateScheme(SQLiteDatabase db) {
        Log.d(TAG, "recreateScheme");
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS pois " +
                "(local_id TEXT, _id INTEGER, " +
                "country_code TEXT NOT NULL, latitude REAL NOT NULL, " +
                "longitude REAL NOT NULL, type INTEGER, speedlimit INTEGER, " +
                "dirtype INTEGER, direction INTEGER, coslat REAL NOT NULL, " +
                "coslng REAL NOT NULL, sinlat REAL NOT NULL, sinlng REAL NOT NULL, " +
                "update_datetime DATE, poi_karma INTEGER, is_my_poi INTEGER DEFAULT 0 " +
                ");";
        db.execSQL(CREATE_TABLE);
        CREATE_TABLE = "CREATE TABLE IF NOT EXISTS countries " +
                "(country_code TEXT PRIMARY KEY, country_name TEXT, version TEXT, " +
                "amount INTEGER DEFAULT 0, server_amount INTEGER DEFAULT 0, status TEXT, " +
                "update_datetime DATE, server_update_datetime DATE );";
        db.execSQL(CREATE_TABLE);
        CREATE_TABLE = "CREATE TABLE IF NOT EXISTS history " +
                "(history_id INTEGER PRIMARY KEY, poi_id INTEGER, " +
                "distance_to REAL NOT NULL, update_datetime DATE );";
        db.execSQL(CREATE_TABLE);
        CREATE_TABLE = "CREATE TABLE IF NOT EXISTS poi_pending " +
                "(_id INTEGER PRIMARY KEY, latitude REAL NOT NULL, longitude REAL " +
                "NOT NULL, type INTEGER, speedlimit INTEGER, dirtype INTEGER, " +
                "direction INTEGER, country_code TEXT, comment TEXT, creatingTS DATE );";
        db.execSQL(CREATE_TABLE);
        // One karma value per poi_id; inserting the same id twice conflicts on the primary key.
        CREATE_TABLE = "CREATE TABLE IF NOT EXISTS rating_poi_pending " +
                "(poi_id INTEGER PRIMARY KEY , poi_karma INTEGER " +
                ");";
        db.execSQL(CREATE_TABLE);

        CREATE_TABLE = "CREATE TABLE IF NOT EXISTS waiting_poi" +
                " (_id INTEGER PRIMARY KEY, latitude REAL NOT NULL, longitude REAL " +
                "NOT NULL, direction INTEGER, country_code TEXT, comment TEXT, creatingTS DATE );";
        db.execSQL(CREATE_TABLE);

        CREATE_TABLE = "CREATE TABLE IF NOT EXISTS rating_history" +
                " (poi_id INTEGER PRIMARY KEY, is_online_poi BOOLEAN NOT NULL, poi_karma INTEGER NOT NULL," +
                " update_datetime DATE );";
        db.execSQL(CREATE_TABLE);

        CREATE_TABLE = "CREATE TABLE IF NOT EXISTS delete_poi_pending " +
                "(poi_id INTEGER NOT NULL, is_online_poi BOOLEAN NOT NULL, user_id TEXT " +
                "NOT NULL, comment TEXT ); ";
        db.execSQL(CREATE_TABLE);

        CREATE_TABLE = "CREATE UNIQUE INDEX IF NOT EXISTS delete_poi_pending_unique " +
                "ON delete_poi_pending (poi_id, is_online_poi);";
        db.execSQL(CREATE_TABLE);

        CREATE_TABLE = "CREATE TABLE IF NOT EXISTS edited_poi_pending" +
                " (_id INTEGER PRIMARY KEY, poi_id INTEGER NOT NULL, latitude REAL NOT NULL," +
                " longitude REAL NOT NULL, type INTEGER, speedlimit INTEGER, dirtype INTEGER," +
                " direction INTEGER, edit_convert_type TEXT, lines_bitmap INTEGER NULL, " +
                "user_id TEXT,  creatingTS DATE);";
        db.execSQL(CREATE_TABLE);

        CREATE_TABLE = "CREATE UNIQUE INDEX IF NOT EXISTS edited_poi_pending_unique " +
                "ON edited_poi_pending (poi_id, edit_convert_type);";
        db.execSQL(CREATE_TABLE);

        Log.d(TAG, "recreateScheme DONE");
    }

    /**
     * Called only when the database has no schema yet, so a fresh install gets the version 9
     * layout directly and no migration step runs.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "initial creating tables");
        recreateScheme(db);
    }

    /**
     * Replaces the base behavior, which throws on a downgrade. Existing tables and rows stay as
     * they are, missing ones are created, and SQLiteOpenHelper then stores the lower version.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onDowngrade oldVersion oldVersion: " + oldVersion + ", newVersion: " + newVersion);
        recreateScheme(db);
    }

    /**
     * Runs inside the transaction SQLiteOpenHelper opens for version changes; the new version is
     * written only if this method returns without throwing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade");
        initDBMigrationMap(db);
        Log.d(TAG, "onUpgrade oldVer: "+oldVersion+", newVer: "+newVersion);
        if (mMigratingMap == null && !mMigratingMap.isEmpty()) {
            Log.d(TAG, "onUpgrade case mMigratingMap is NULL or empty");
            recreateScheme(db);
            return;
        }
        Log.d(TAG, "onUpgrade  case 1");
        // Each pass runs the step keyed by the current version and then increments it; e.g.
        // oldVersion 6 and newVersion 9 run keys 6, 7 and 8, that is migrationFrom6To7 through
        // migrationFrom8To9.
        while (oldVersion < newVersion) {
            Runnable method = mMigratingMap.get(oldVersion);
            // A version with no map entry is skipped without error.
            if (method != null) {
                Log.d(TAG, "onUpgrade  case 1.1 for oldVer:" + oldVersion);
                method.run();
            }
            oldVersion += 1;
        }
    }
}
