/*
 * Keeps a set of ids in the praiseorder table, with a membership test, removal and addition, each
 * opening and closing the database around one statement.
 */
package com.gardavio.k7coupons.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class DbFoodPraise extends DbBase {

	public DbFoodPraise(Context context) {
		super(context);
	}

	public boolean isHasFood(String id) {
		OpenDB();
		Cursor c = db.rawQuery(
				"select * from praiseorder where Id =?", new String[] { String.valueOf(id) });
		boolean ishas = false;
		if (c.getCount() > 0) {
			ishas = true;
		}
		if (c != null)
			c.close();
		Close();
		return ishas;

	}

	public void delectFood(String id) {
		OpenDB();
		String sql = "delete from praiseorder where Id =?";
		db.execSQL(sql, new Object[] { String.valueOf(id) });
		Close();

	}


	/**
	 * Id is the primary key, so adding an id that is already stored makes insert return -1 instead
	 * of adding a duplicate, and no exception is raised.
	 */
	public void addFood(String id) {
		OpenDB();
		ContentValues values = new ContentValues();
		values.put("Id", id);
		db.insert("praiseorder", null, values);
		Close();
	}

}
