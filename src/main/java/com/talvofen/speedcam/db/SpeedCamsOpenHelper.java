/*
 * Creates the SQLite schema on first open: a points table with coordinate columns, per-country
 * bookkeeping, a history of distances to points, and two tables of pending entries.
 * SQLiteOpenHelper calls onCreate only when the database file does not exist yet, so these
 * statements run once per install.
 */
package com.talvofen.speedcam.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SpeedCamsOpenHelper extends SQLiteOpenHelper {

	/**
	 * SQLiteOpenHelper compares this number with the version stored in the database file to choose
	 * between onCreate and onUpgrade.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String TAG = SpeedCamsOpenHelper.class.getSimpleName();

	public SpeedCamsOpenHelper(Context context) {
		super(context, "speedcam_db18", null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(TAG, "initial creating tables");
		// IF NOT EXISTS leaves any table that is already present untouched.
		db.execSQL("CREATE TABLE IF NOT EXISTS pois (_id INTEGER PRIMARY KEY , country_code TEXT NOT NULL, latitude REAL NOT NULL, longitude REAL NOT NULL, type INTEGER, speedlimit INTEGER, dirtype INTEGER, direction INTEGER, coslat REAL NOT NULL, coslng REAL NOT NULL, sinlat REAL NOT NULL, sinlng REAL NOT NULL );");
		db.execSQL("CREATE TABLE IF NOT EXISTS countries (country_code TEXT PRIMARY KEY, country_name TEXT, version TEXT, amount INTEGER DEFAULT 0, server_amount INTEGER DEFAULT 0, status TEXT, update_datetime DATE );");
		db.execSQL("CREATE TABLE IF NOT EXISTS history (history_id INTEGER PRIMARY KEY, poi_id INTEGER, distance_to REAL NOT NULL, update_datetime DATE );");
		db.execSQL("CREATE TABLE IF NOT EXISTS poi_pending (_id INTEGER PRIMARY KEY, latitude REAL NOT NULL, longitude REAL NOT NULL, type INTEGER, speedlimit INTEGER, dirtype INTEGER, direction INTEGER, country_code TEXT, comment TEXT, creatingTS DATE );");
		db.execSQL("CREATE TABLE IF NOT EXISTS rating_poi_pending (poi_id INTEGER PRIMARY KEY , poi_karma INTEGER );");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
	}

}
