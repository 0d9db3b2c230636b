/*
 * Caches banner lists per location in the main table: insertBranner replaces a location's rows and
 * getBranners reads them back as Branner objects.
 */
package com.gardavio.k7coupons.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.gardavio.k7coupons.model.Branner;

import java.util.ArrayList;
import java.util.List;

public class DbMain extends DbBase {

	public DbMain(Context context) {
		super(context);
	}

	/**
	 * Returns the banners stored for this location, or an empty list; the Location column is not
	 * copied into each Branner.
	 */
	public List<Branner> getBranners(String Location) {

		OpenDB();
		Cursor c = db.rawQuery(
				"select * from main where Location =?", new String[] { String.valueOf(Location) });
		List<Branner> number = new ArrayList<Branner>();
		if (c.getCount() > 0) {
			while (c.moveToNext()) {
				Branner n = new Branner();
				n.setId(c.getString(c.getColumnIndex("Id")));
				n.setImgPath(c.getString(c.getColumnIndex("ImgPath")));
				n.setUrl(c.getString(c.getColumnIndex("Url")));
				n.setOpenType(c.getString(c.getColumnIndex("OpenType")));
				n.setTitle(c.getString(c.getColumnIndex("Title")));
				number.add(n);
			}
		}
		if (c != null)
			c.close();
		Close();
		return number;
	}

	/**
	 * Deletes the location's rows and then inserts each banner, without a transaction; an empty
	 * list just clears the location. Id is the table-wide primary key, so insert rejects a banner
	 * whose Id is already stored under another location, returning -1, and that banner is skipped.
	 */
	public void insertBranner(List<Branner> list, String Location) {
		OpenDB();
		String sql = "delete from main where Location =?";
		db.execSQL(sql, new Object[] { String.valueOf(Location) });
		for (int i = 0; i < list.size(); i++) {
			Branner branner = list.get(i);
			ContentValues values = new ContentValues();
			values.put("Id", branner.getId());
			values.put("ImgPath", branner.getImgPath());
			values.put("Url", branner.getUrl());
			values.put("OpenType", branner.getOpenType());
			values.put("Title", branner.getTitle());
			values.put("Location", Location);
			db.insert("main", null, values);
		}
		Close();
	}

}
