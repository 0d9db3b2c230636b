/*
 * Stores takeaway order details in two tables of the DbBase database: takeaway, with one row per
 * order, and dish, whose lines share the order's id. insertNews writes an order as Gson JSON into
 * the storName column along with its id, and getOrder decodes those JSON rows. getOrderByID
 * instead builds a TakeAwayOrderListView from the row's flat columns plus its dish rows. delectMsg
 * removes one order from both tables, and delectall empties both.
 */
package com.gardavio.k7coupons.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.gardavio.k7coupons.model.TakeAwayOrderDish;
import com.gardavio.k7coupons.model.TakeAwayOrderListView;
import com.gardavio.k7coupons.model.UserTakeOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖详情本地数据库
 */

public class DbTakeAwayOrder extends DbBase {

	public DbTakeAwayOrder(Context context) {
		super(context);

	}

	public List<UserTakeOrder> getOrder() {

		OpenDB();

		String q = "select * from takeaway ";
		// Stays null when the table is empty, so callers get null rather than an empty list.
		List<UserTakeOrder> strins = null;
		Cursor nums = db.rawQuery(q, null);

		if (nums.getCount() > 0) {
			strins = new ArrayList<UserTakeOrder>();

			while (nums.moveToNext()) {
				UserTakeOrder n = new UserTakeOrder();
				Gson gson = new Gson();
				// storName holds the whole order as JSON, as written by insertNews.
				n = gson.fromJson(
						nums.getString(nums.getColumnIndex("storName")),
						UserTakeOrder.class);

				strins.add(n);
			}
		}
		if (nums != null) {
			nums.close();
		}
		this.Close();
		return strins;

	}

	public TakeAwayOrderListView getOrderByID(String ID) {

		OpenDB();
		String q = "select * from takeaway where id=?";
		// Returned as null when no takeaway row has this id.
		TakeAwayOrderListView n = null;

		Cursor nums = db.rawQuery(q, new String[] { ID });

		if (nums.getCount() > 0) {

			if (nums.moveToNext()) {
				n = new TakeAwayOrderListView();
				n.setStoreName(nums.getString(nums.getColumnIndex("storName")));
				n.setBillID(nums.getString(nums.getColumnIndex("id")));
				n.setBizID(nums.getString(nums.getColumnIndex("bizID")));
				n.setCreateDate(nums.getString(nums.getColumnIndex("createDate")));
				n.setDishCount(nums.getString(nums.getColumnIndex("dishCount")));
				n.setTotalPrice(nums.getString(nums.getColumnIndex("totalPrice")));
				n.setPhone(nums.getString(nums.getColumnIndex("phone")));
			}
			// The first cursor is closed here so that nums can be reused for the dish query.
			nums.close();
			if (n != null) {

				nums = db.rawQuery("select * from dish where id =? ",
						new String[] { n.getBillID() });
				// The dish list is set only when dish rows exist; otherwise it stays at whatever
				// TakeAwayOrderListView starts with.
				if (nums.getCount() > 0) {
					List<TakeAwayOrderDish> t = new ArrayList<TakeAwayOrderDish>();

					while (nums.moveToNext()) {
						TakeAwayOrderDish d = new TakeAwayOrderDish();
						d.setDishName(nums.getString(nums
								.getColumnIndex("dishName")));
						d.setAmount(nums.getString(nums
								.getColumnIndex("dishCount")));
						d.setTotalPrice(nums.getString(nums
								.getColumnIndex("totalPrice")));

						t.add(d);

					}
					n.setDishList(t);
				}

			}

		}
		// Closes the dish cursor, or the first cursor when no takeaway row matched.
		if (nums != null) {
			nums.close();
		}
		this.Close();
		return n;
	}

	public void insertNews(UserTakeOrder news) {

		OpenDB();
		ContentValues values = new ContentValues();
		Gson gson = new Gson();
		String string = gson.toJson(news);
		values.put("storName", string);

		values.put("id", news.getID());

		db.insert("takeaway", null, values);

		this.Close();

	}

	public void delectMsg(String id) {
		OpenDB();
		String sqlString = "delete from takeaway where  id = ?;";
		db.execSQL(sqlString, new Object[] { String.valueOf(id) });
		sqlString = "delete from dish where  id = ?;";
		db.execSQL(sqlString, new Object[] { String.valueOf(id) });
		this.Close();

	}

	public void delectall() {
		OpenDB();

		String sqlString = "delete from takeaway ;";
		db.execSQL(sqlString);
		sqlString = "delete from dish ;";
		db.execSQL(sqlString);
		this.Close();
	}

}
