/*
 * Caches one Gson-serialized Main object per city in the DbMain table, reading it and replacing it
 * by CityId.
 */
package com.gardavio.k7coupons.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.gardavio.k7coupons.model.Main;

public class DataMain extends DbBase {

	public DataMain(Context context) {
		super(context);
	}

	/**
	 * Returns the Main parsed from this city's row, or null if none is stored; CityId is the
	 * primary key, so the loop sees at most one row.
	 */
	public Main getMainData(String Location) {

		OpenDB();
		Cursor c = db.rawQuery(
				"select * from DbMain where CityId =?", new String[] { String.valueOf(Location) });
		Main number = null;
		if (c.getCount() > 0) {
			while (c.moveToNext()) {
				number = new Gson().fromJson(c.getString(c.getColumnIndex("jsonString")), Main.class);
			}
		}
		if (c != null)
			c.close();
		Close();
		return number;
	}

	/**
	 * Deletes and then inserts as two separate statements, not one transaction, so a failed insert
	 * leaves the city with no cached entry.
	 */
	public void insertMain(Main list, String Location) {
		OpenDB();
		String sql = "delete from DbMain where CityId =?";
		db.execSQL(sql, new Object[] { String.valueOf(Location) });
		ContentValues values = new ContentValues();
		values.put("CityId", Location);
		values.put("jsonString", new Gson().toJson(list));
		db.insert("DbMain", null, values);
		Close();
	}

}
