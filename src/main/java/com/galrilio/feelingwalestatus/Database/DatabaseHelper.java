package com.galrilio.feelingwalestatus.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the app's database; on first use it creates the categories, data and dataparts tables
 * and fills them from assets/data.sql, one SQL statement a line.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "feelingstatus.db";
	private static final int DATABASE_VERSION = 1;
	private final Context context;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(context.getAssets().open("data.sql"), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (!line.trim().isEmpty())
					db.execSQL(line);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
