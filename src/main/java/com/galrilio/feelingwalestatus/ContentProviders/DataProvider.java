/*
 * Exposes the app's SQLite tables through content URIs under one authority. A static UriMatcher
 * turns each path into an int code, query picks the table from that code, and update writes single
 * dataparts rows addressed by id. Both share the DatabaseHelper created in onCreate, so onCreate
 * must run before either. Insert, delete and getType do nothing but return null or 0.
 */
package com.galrilio.feelingwalestatus.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.galrilio.feelingwalestatus.Database.DatabaseHelper;

public class DataProvider extends ContentProvider {

	private static final String AUTHORITY = "com.galrilio.feelingwalestatus.ContentProviders.DataProvider";

	private static final String PATH_SUBCATEGORY = "subcategories";

	public static final Uri CONTENT_URI_CATEGORY = Uri.parse("content://" + AUTHORITY + "/categories");

	public static final Uri CONTENT_URI_DATA = Uri.parse("content://" + AUTHORITY + "/data");

	public static final Uri CONTENT_URI_DATAPART = Uri.parse("content://" + AUTHORITY + "/dataparts");

	private static final int ALL_CATEGORIES = 1;
	private static final int SUBCATEGORIES_BYCATID = 2;
	private static final int ALL_DATA  = 3;
	private static final int ALL_DATAPARTS = 4;
	private static final int SINGLE_DATAPART = 5;

	/**
	 * Unregistered URIs match as NO_MATCH (-1), which query and update both turn into
	 * IllegalArgumentException.
	 */
	private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		sURIMatcher.addURI(AUTHORITY, "categories", ALL_CATEGORIES);
		// # matches one numeric segment, so categories/5 gets the same code as the bare path;
		// query does not read the id, so it adds no filter.
		sURIMatcher.addURI(AUTHORITY, "categories/#", ALL_CATEGORIES);
		sURIMatcher.addURI(AUTHORITY, PATH_SUBCATEGORY, SUBCATEGORIES_BYCATID);
		sURIMatcher.addURI(AUTHORITY, "data", ALL_DATA);
		sURIMatcher.addURI(AUTHORITY, "dataparts", ALL_DATAPARTS);
		// Only update handles this code; query has no case for it and throws.
		sURIMatcher.addURI(AUTHORITY, "dataparts/#", SINGLE_DATAPART); // Update
	}

	private DatabaseHelper database;

	@Override
	public boolean onCreate() {
		database = new DatabaseHelper(getContext());
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables("categories");

		// Each code only selects a table name; selection, arguments and sort order pass through
		// unchanged, so callers do their own filtering, e.g. the category list passes
		// "parentcategoryid IS ?".
		switch (sURIMatcher.match(uri)) {
			case ALL_CATEGORIES:
				queryBuilder.setTables("categories");
				break;
			case SUBCATEGORIES_BYCATID:
				queryBuilder.setTables("categories");
				break;
			case ALL_DATA:
				queryBuilder.setTables("data");
				break;
			case ALL_DATAPARTS:
				queryBuilder.setTables("dataparts");
				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// No GROUP BY and no HAVING
		Cursor cursor = queryBuilder.query(database.getWritableDatabase(),
				projection, selection, selectionArgs, null, null, sortOrder);

		// Registering the request URI lets a CursorLoader holding this cursor reload when
		// notifyChange is later called for that URI.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public String getType(Uri uri) { return null; }

	@Override
	public Uri insert(Uri uri, ContentValues values) { return null; }

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

		int uriType = sURIMatcher.match(uri);
		SQLiteDatabase sqlDB = database.getWritableDatabase();
		int rowsUpdated = 0;
		switch (uriType) {
			case SINGLE_DATAPART:
				Log.d("UPDATINGDATA",uri.getLastPathSegment());

				// The row comes from the last path segment, e.g. dataparts/7 updates the row whose
				// _id is 7; a non-empty selection skips the write and leaves rowsUpdated at 0.
				if (TextUtils.isEmpty(selection)) {
					rowsUpdated = sqlDB.update(
							"dataparts",
							values,
							"_id=?",
							new String[] {uri.getLastPathSegment()});
				}
				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// Observers are notified even when no row was changed.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsUpdated;

	}
}
