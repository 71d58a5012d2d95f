/*
 * Names the columns of the data table and builds an F_Data from either the first row or a given
 * row of a cursor.
 */
package com.galrilio.feelingwalestatus.Database;

import android.database.Cursor;

import com.galrilio.feelingwalestatus.F_Models.F_Data;

public class DataDB {

	/* Key to access field of the Data table
		otherwise use _ID */
	public static final String KEY_CATEGORYID = "categoryid";
	public static final String KEY_TITLE = "title";

	public DataDB() {}

	/**
	 * moveToFirst resets the position, so this reads the first row whatever the cursor pointed at
	 * before.
	 */
	static public F_Data fromCursor(Cursor c) {

		c.moveToFirst();
		return new F_Data(
				c.getLong(c.getColumnIndex("_id")),
				c.getLong(c.getColumnIndex(KEY_CATEGORYID)),
				c.getString(c.getColumnIndex(KEY_TITLE)));
	}

	/**
	 * The result of moveToPosition is not checked, so position must lie in 0..getCount()-1.
	 */
	static public F_Data fromCursor(Cursor c, int position) {

		c.moveToPosition(position);
		return new F_Data(
				c.getLong(c.getColumnIndex("_id")),
				c.getLong(c.getColumnIndex(KEY_CATEGORYID)),
				c.getString(c.getColumnIndex(KEY_TITLE)));
	}
}
