/*
 * Names the columns of the categories table and turns the cursor's current row into an F_Category;
 * fromCursor does not move the cursor, so callers position it first, as the category list does
 * before reporting a click.
 */
package com.galrilio.feelingwalestatus.Database;

import android.database.Cursor;

import com.galrilio.feelingwalestatus.F_Models.F_Category;

public class CategoryDB {

	/* Key to access field of the CATEGORIES table
	 otherwise use _ID */
	public static final String KEY_CATEGORY_NAME = "categoryname";
	public static final String KEY_PARENTCATEGORY = "parentcategoryid";
	public static final String KEY_CATEGORYTYPEID = "categorytypeid";

	public CategoryDB () {}

	static public F_Category fromCursor(Cursor c) {
		return new F_Category(
				c.getLong(c.getColumnIndex("_id")),
				c.getString(c.getColumnIndex(KEY_CATEGORY_NAME)),
				c.getLong(c.getColumnIndex(KEY_PARENTCATEGORY)),
				c.getLong(c.getColumnIndex(KEY_CATEGORYTYPEID)));
	}
}
