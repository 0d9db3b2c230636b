/*
 * Builds a database helper from the context and exposes the open database to subclasses through
 * db. OpenDB must run before db is used, and Close releases both the database and the helper.
 */
package com.gardavio.k7coupons.dal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the table helpers. Each method of a subclass calls OpenDB, works on db, then Close.
 */
public class DbBase {

	private DBHelper.DatabaseHelper dbHelper;
	protected SQLiteDatabase db;

	public DbBase(Context context) {
		dbHelper = new DBHelper.DatabaseHelper(context);
	}

	/**
	 * Opens the app database "k7coupons" for writing, creating or upgrading it first if needed.
	 */
	public void OpenDB() {
		db = dbHelper.getWritableDatabase();
	}

	public void Close() {
		// db is still null if OpenDB never ran, and the guard lets Close be called anyway.
		if (db != null)
			db.close();
		dbHelper.close();
	}
}
