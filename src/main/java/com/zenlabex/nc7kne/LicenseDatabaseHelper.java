package com.zenlabex.nc7kne;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * License database helper.
 */
class LicenseDatabaseHelper extends SQLiteOpenHelper {
	/** tag name */
	private static final String TAG = "LicenseDatabaseHelper";

	/** Database name */
	private static String DB_NAME = LicenseDatabaseHelper.class.getCanonicalName() + ".db";

	/** Database version */
	private static int DB_VERSION = 10;

	/** SQL text for creating table LICENSE_INFO */
	private static String SQL_CREATE_LI = "create table LICENSE_INFO ( expiration_date integer, pkg_name text, version_name text, version_code integer, md5_hash text );";
	/** SQL text for creating table LICENSE_MGT */
	private static String SQL_CREATE_LM = "create table LICENSE_MGT ( license_code text, license_status integer, last_auth_date integer);";

	/** SQL text for dropping table LICENSE_MGT */
	private static String SQL_DROP_LM = "drop table LICENSE_MGT;";

	/** Old DB version */
	private static final int OLD_DB_VERSION_1_0_0 = 1;

	/**
	 * Constructor.
	 * <pre>
	 * SUMMARY
	 *  Constructor.
	 * </pre>
	 *
	 */
	public LicenseDatabaseHelper(Context ctx) {

		// superclass constructor
		super(ctx, DB_NAME, null, DB_VERSION);

		// The database file is not opened here. It is created or upgraded on the first
		// getReadableDatabase or getWritableDatabase call.
		LLog.v(TAG, "[new] " + TAG + "(" + ctx + ")");
	}

	/**
	 * Gets license authentication information.<br>
	 * <br>
	 * When there is no authentication information, null is returned.<br>
	 * <pre>
	 * SUMMARY
	 *  Gets license authentication information.
	 * </pre>
	 */
	public LicenseInfo getLicenseInfo() {

		// Every call opens and closes the database, and the finally block closes it even when the
		// query throws.
		SQLiteDatabase db = null;

		LicenseInfo ret = null;

		LLog.v(TAG, "[in] getLicenseInfo()");

		try {
			// opens database for read operation
			db = getReadableDatabase();

			// gets all records from LICENSE_INFO table
			Cursor cur = db.query("LICENSE_INFO", new String[] { "expiration_date", "pkg_name", "version_name", "version_code", "md5_hash" }, null, null, null, null,
			    null);
			// when there are one or more records

			if (cur.moveToFirst()) {

				// Only the first row is read. setLicenseInfo deletes all rows before inserting, so
				// the table holds at most one.
				ret = new LicenseInfo();

				// These column names must match SQL_CREATE_LI, or getColumnIndex returns -1.
				ret.setExpirationDate(cur.getLong(cur.getColumnIndex("expiration_date")));

				ret.setPkgName(cur.getString(cur.getColumnIndex("pkg_name")));

				ret.setVersionName(cur.getString(cur.getColumnIndex("version_name")));

				ret.setVersionCode(cur.getInt(cur.getColumnIndex("version_code")));

				ret.setMd5hash(cur.getString(cur.getColumnIndex("md5_hash")));
			}
			// closes cursor
			cur.close();
		} finally {
			// when db is non-null, closes db
			if (db != null) {
				db.close();
			}
		}

		LLog.v(TAG, "[out] getLicenseInfo returns " + ret + ".");

		return ret;
	}

	/**
	 * Gets license management information.<br>
	 * <br>
	 * When there is no management information, null is returned.<br>
	 * <pre>
	 * SUMMARY
	 *  Gets license management information.
	 * </pre>
	 * @param lcode License code.
	 */
	public LicenseMgt getLicenseMgt(String lcode) {

		SQLiteDatabase db = null;

		LicenseMgt ret = null;

		LLog.v(TAG, "[in] getLicenseMgt(" + lcode + ")");

		try {
			// opens database for read operation
			db = getReadableDatabase();

			// gets a record by the license code from LICENSE_MGT table
			Cursor cur = db.query("LICENSE_MGT", new String[] { "license_code", "license_status", "last_auth_date" }, "license_code=?", new String[] { lcode }, null, null,
			    null);
			// when there is a record

			if (cur.moveToFirst()) {

				// setLicenseMgt updates or inserts by license code, so normally one row matches.
				// Only the first is read.
				ret = new LicenseMgt();

				ret.setLicenseCode(cur.getString(cur.getColumnIndex("license_code")));

				ret.setLicenseStatus(cur.getInt(cur.getColumnIndex("license_status")));

				ret.setLastAuthTime(cur.getLong(cur.getColumnIndex("last_auth_date")));
			}
			// closes cursor
			cur.close();
		} finally {
			// when db is non-null, closes db
			if (db != null) {
				db.close();
			}
		}

		LLog.v(TAG, "[out] getLicenseMgt returns " + ret + ".");

		return ret;
	}

	/**
	 * This runs only when the database file does not exist yet, and it creates both tables empty.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		LLog.v(TAG, "[in] onCreate(" + db + ")");

		// creates LICENSE_INFO table
		db.execSQL(SQL_CREATE_LI);

		// creates LICENSE_MGT table
		db.execSQL(SQL_CREATE_LM);

		LLog.v(TAG, "[out] onCreate.");
	}

	/**
	 * This runs when the stored version is below DB_VERSION (10).
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {

		LLog.v(TAG, "[in] onUpgrade(" + db + "," + oldVer + "," + newVer + ")");

		// Only version 1 migrates data. Any other older version keeps its tables as they are.
		switch (oldVer) {
		case OLD_DB_VERSION_1_0_0:

			// Only the first LICENSE_MGT row survives the migration; any further rows are lost
			// with the dropped table.
			LicenseMgt lm = null;

			// when upgrading DB of V1.0.0:
			// gets license management information.

			// gets all records of LICENSE_MGT
			Cursor cur = db.query("LICENSE_MGT", new String[] { "license_code", "license_status" }, null, null, null, null, null);
			// when there are one or more records

			if (cur.moveToFirst()) {

				lm = new LicenseMgt();

				lm.setLicenseCode(cur.getString(cur.getColumnIndex("license_code")));

				lm.setLicenseStatus(cur.getInt(cur.getColumnIndex("license_status")));

				// The version-1 rows are read with code and status only, so the last
				// authentication time starts at 0.
				lm.setLastAuthTime(0);
			}
			// closes cursor
			cur.close();

			// drops LICENSE_MGT
			db.execSQL(SQL_DROP_LM);

			// creates LICENSE_MGT
			db.execSQL(SQL_CREATE_LM);

			// when license management information doesn't exist, skips
			if (lm == null) {
				// With no old row, the recreated table stays empty.
				break;
			}

			// writes previous management information into the database being upgraded
			ContentValues val = new ContentValues();
			val.put("license_code", lm.getLicenseCode());
			val.put("license_status", lm.getLicenseStatus());
			val.put("last_auth_date", lm.getLastAuthTime());
			db.insert("LICENSE_MGT", null, val);
		// Falling through from the version-1 case is harmless, because default only breaks.
		default:
			break;
		}

		LLog.v(TAG, "[out] onUpgrade.");
	}

	/**
	 * Sets license information.<br>
	 * 
	 * <pre>
	 * SUMMARY
	 *  Sets license information.
	 * </pre>
	 * @param li License information.
	 */
	public void setLicenseInfo(LicenseInfo li) {

		SQLiteDatabase db = null;

		LLog.v(TAG, "[in] setLicenseInfo(" + li + ")");

		try {
			// opens database for write operation
			db = getWritableDatabase();

			// deletes all records from LICENSE_INFO
			db.delete("LICENSE_INFO", null, null);

			// The delete above keeps LICENSE_INFO at a single row. Each call replaces the previous
			// license information.
			ContentValues val = new ContentValues();

			// license expiration date

			val.put("expiration_date", li.getExpirationDate());

			// package name

			val.put("pkg_name", li.getPkgName());

			// version name

			val.put("version_name", li.getVersionName());

			// version code

			val.put("version_code", li.getVersionCode());

			// md5 hash value

			val.put("md5_hash", li.getMd5hash());

			// inserts a record to LICENSE_INFO table
			db.insert("LICENSE_INFO", null, val);
		} finally {
			// when db is non-null, closes db
			if (db != null) {
				db.close();
			}
		}

		LLog.v(TAG, "[out] setLicenseInfo.");
	}

	/**
	 * Sets license management information.<br>
	 * <pre>
	 * SUMMARY
	 *  Sets license management information.
	 * </pre>
	 * @param lm License management information.
	 */
	public void setLicenseMgt(LicenseMgt lm) {

		SQLiteDatabase db = null;

		LLog.v(TAG, "[in] setLicenseMgt(" + lm + ")");

		try {
			// opens database for write operation
			db = getWritableDatabase();

			// Rows are upserted by license code: update first and insert only when no row matched.
			// Repeated calls therefore keep one row per code.
			ContentValues val = new ContentValues();

			// license code

			val.put("license_code", lm.getLicenseCode());

			// license status

			val.put("license_status", lm.getLicenseStatus());

			// last authentication date

			val.put("last_auth_date", lm.getLastAuthTime());

			// updates a record with same license code in LICENSE_MGT table
			if (db.update("LICENSE_MGT", val, "license_code=?", new String[] { lm.getLicenseCode() }) == 0) {
				// inserts a record to LICENSE_MGT table, if no record has the same license code
				db.insert("LICENSE_MGT", null, val);
			}
		} finally {
			// when db is non-null, closes db
			if (db != null) {
				db.close();
			}
		}

		LLog.v(TAG, "[out] setLicenseMgt.");
	}
}
