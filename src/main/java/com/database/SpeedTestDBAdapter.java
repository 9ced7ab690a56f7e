/*
 * Keeps speed test results in one SQLite table of text columns keyed by an autoincrementing id,
 * and reads them back as SpeedDataItem objects. SQLiteOpenHelper creates the table on first access
 * and drops and recreates it on upgrade. The delete, add and list methods each open a writable
 * connection into the shared db field and close it before returning. open() and close() act on
 * that same field for callers that manage the connection themselves.
 */
package com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import version_2.SpeedDataItem;

public class SpeedTestDBAdapter extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "3GTO4GRennelia_speedtest";
	public static final int DATABASE_VERSION = 1;
	/**
	 * Used only in the upgrade log text; the constructor passes DATABASE_VERSION to the helper.
	 */
	public static final int NEW_VERSION = 2;
	public static final String TAG = "DATABASE";

	// Modes accepted by open()
	public static final int READ_MODE = 1;
	/**
	 * open() treats any mode other than READ_MODE as writable, so WRITE_MODE is never compared
	 * directly.
	 */
	public static final int WRITE_MODE = 2;

	public static final String SPEED_TB = "speed_test_lite";
	public static final String KEY_ID = "_id";
	public static final String KEY_PING_SPEED = "ping_speed";
	public static final String KEY_DOWNLOAD_SPEED = "download_speed";
	public static final String KEY_UPLOAD_SPEED = "upload_speed";
	public static final String KEY_DATE = "date_time";
	public static final String KEY_CONNECTION_TYPE = "conn_type";

	/**
	 * Shared by open(), close() and each data method, which reassigns it; close() closes whichever
	 * connection was assigned last.
	 */
	SQLiteDatabase db;

	// Creating a Table in Database
	public static final String CREATE_SPEED_TB = "create table "
			+ SPEED_TB
			+ "("
			+ KEY_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ KEY_PING_SPEED
			+ " text, "
			+ KEY_DOWNLOAD_SPEED
			+ " text, "
			+ KEY_UPLOAD_SPEED
			+ " text, "
			+ KEY_DATE
			+ " text, " 
			+ KEY_CONNECTION_TYPE
			+ " text);";

	// intializing Constructor
	public SpeedTestDBAdapter(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		Log.i(TAG, "Database created with the name : " + DATABASE_NAME);
	}

	// called when table created hence it creates table
	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(CREATE_SPEED_TB);
		Log.i(TAG, "Table is created with name : " + SPEED_TB);
	}

	// called when database is upgraded or DATABASE_VERSION is increased.
	// hence deletes the table and creates table again.
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		Log.w(TAG, "Upgrading database from version " + DATABASE_VERSION + " to " + NEW_VERSION
				+ ", which will destroy all old data");

		// The drop must come first because CREATE_SPEED_TB has no IF NOT EXISTS and would fail on
		// an existing table; all stored results are lost.
		database.execSQL("DROP TABLE IF EXISTS " + SPEED_TB);
		onCreate(database);
	}

	// / This method is called to open new DATABASE connection ///
	public synchronized void open(int mode) {

		if (mode == READ_MODE) {
			db = this.getReadableDatabase();
			Log.i(TAG, "Database opened in readable mode...");
		} else {
			db = this.getWritableDatabase();
			Log.i(TAG, "Database opened in writable mode...");
		}
	}

	// / This method is called to close DATABASE connection///
	@Override
	public synchronized void close() {
		db.close();
	}

	// Deleting a list from database

	public void deleteListData(ArrayList<SpeedDataItem> speedList) {

		db = this.getWritableDatabase();

		int result = 0;

		for (SpeedDataItem item : speedList) {

			Log.i(TAG, "Empty My Table..." + item.getId());
			// _id is the primary key, so each item removes at most one row; an unknown id gives 0
			// and nothing is logged.
			result = db.delete(SPEED_TB, KEY_ID + " = ?",
					new String[] { item.getId() });

			if (result > 0)
				Log.i(TAG, "Empty My Table..." + result);
		}

		db.close();
	}

	// Adding new entry to the speed list
	public long addSpeedTest(String pingSpeed, String downloadSpeed,
			String uploadSpeed, String time, String connectionType) {

		db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_PING_SPEED, pingSpeed);
		values.put(KEY_DOWNLOAD_SPEED, downloadSpeed);
		values.put(KEY_UPLOAD_SPEED, uploadSpeed);
		values.put(KEY_DATE, time);
		values.put(KEY_CONNECTION_TYPE, connectionType);

		// inserting Row
		long id = db.insert(SPEED_TB, null, values);

		db.close();

		// SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
		return id;
	}

	// getting speed list from database
	public ArrayList<SpeedDataItem> getSpeedList() {

		ArrayList<SpeedDataItem> speedList = new ArrayList<SpeedDataItem>();

		try {
			db = this.getWritableDatabase();
			// Descending _id puts the latest insert first, e.g. rows 1, 2, 3 come back as 3, 2, 1.
			Cursor cursor = db.query(SPEED_TB, null, null, null, null, null,
					KEY_ID + " DESC");

			// An empty table makes moveToFirst false, so an empty list is returned.
			if (cursor.moveToFirst()) {

				do {

					// Null columns select every column in table order, so index 0 is _id through 5
					// for conn_type, matching CREATE_SPEED_TB.
					int id = cursor.getInt(0);
					String pingSpeed = cursor.getString(1);
					String downloadSpeed = cursor.getString(2);
					String uploadSpeed = cursor.getString(3);
					String date = cursor.getString(4);
					String connectionType = cursor.getString(5);

					speedList.add(new SpeedDataItem(id + "", pingSpeed,
							downloadSpeed, uploadSpeed, date, connectionType));

				} while (cursor.moveToNext());

			}

			cursor.close();
			db.close();

		} catch (Exception e) {
			// Any exception is printed and swallowed; the rows added so far are still returned.
			e.printStackTrace();
		}

		return speedList;
	}

}
