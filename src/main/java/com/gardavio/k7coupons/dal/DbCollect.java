/*
 * Stores shops the user has collected in the bizCollect table, keyed by shop id. insert adds a
 * shop only if its id is absent, getBiz and getall map rows back to ShopCollect objects, and del
 * removes one shop by id. Each method opens through the inherited OpenDB and calls Close before
 * returning.
 */
package com.gardavio.k7coupons.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.gardavio.k7coupons.model.ShopCollect;

import java.util.ArrayList;
import java.util.List;

public class DbCollect extends DbBase {

	public DbCollect(Context context) {
		super(context);
	}

	/**
	 * An existing entry with the same id is left unchanged rather than updated; the adr column is
	 * never written here, so it stays NULL.
	 */
	public void insert(ShopCollect takeAway) {
		OpenDB();
		Cursor c = db.rawQuery("select * from bizCollect where biz=?",
				new String[] { takeAway.getBid() });
		if (c.getCount() > 0) {
			if (c != null)
				c.close();
			Close();

		} else {
			c.close();
			ContentValues values = new ContentValues();
			values.put("biz", takeAway.getBid());
			values.put("StoreType", takeAway.getStoreType());
			values.put("StorePhoto", takeAway.getStorePhoto());
			values.put("bizName", takeAway.getStoreName());
			values.put("phone", takeAway.getStorePhone());
			values.put("PerCapita", takeAway.getPerCapita());
			db.insert("bizCollect", null, values);
			Close();
		}
	}

	/**
	 * Returns the collected shop with this id, or null when none exists; reading one row is enough
	 * because biz is the primary key.
	 */
	public ShopCollect getBiz(String biz) {
		OpenDB();
		ShopCollect takeAway = null;
		Cursor c = db.rawQuery("select * from bizCollect where biz=?",
				new String[] { biz });
		if (c.getCount() > 0 && c.moveToNext()) {
			takeAway = new ShopCollect();
			takeAway.setStoreType(c.getString(c.getColumnIndex("StoreType")));
			takeAway.setStorePhoto(c.getString(c.getColumnIndex("StorePhoto")));
			takeAway.setStoreName(c.getString(c.getColumnIndex("bizName")));
			takeAway.setStorePhone(c.getString(c.getColumnIndex("phone")));
			takeAway.setBid(c.getString(c.getColumnIndex("biz")));
			takeAway.setPerCapita(c.getString(c.getColumnIndex("PerCapita")));
		}
		if (c != null)
			c.close();
		Close();
		return takeAway;
	}

	/**
	 * Returns every collected shop, or an empty list; there is no ORDER BY, so the order is
	 * whatever SQLite returns.
	 */
	public List<ShopCollect> getall() {
		OpenDB();
		Cursor c = db.rawQuery("select * from bizCollect", null);
		List<ShopCollect> list = new ArrayList<ShopCollect>();
		if (c.getCount() > 0) {
			while (c.moveToNext()) {
				ShopCollect takeAway = new ShopCollect();
				takeAway.setStoreType(c.getString(c.getColumnIndex("StoreType")));
				takeAway.setStorePhoto(c
						.getString(c.getColumnIndex("StorePhoto")));
				takeAway.setStoreName(c.getString(c.getColumnIndex("bizName")));
				takeAway.setStorePhone(c.getString(c.getColumnIndex("phone")));
				takeAway.setBid(c.getString(c.getColumnIndex("biz")));
				takeAway.setPerCapita(c.getString(c.getColumnIndex("PerCapita")));
				list.add(takeAway);
			}
		}
		if (c != null)
			c.close();
		Close();
		return list;
	}

	/**
	 * Deleting an id that is not stored affects no rows and does not fail.
	 */
	public void del(String biz) {
		OpenDB();
		String sql = "delete from bizCollect where  biz = ?;";
		db.execSQL(sql, new Object[] { String.valueOf(biz) });
		Close();

	}
}
