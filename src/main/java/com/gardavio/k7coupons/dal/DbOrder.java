/*
 * Caches a user's booking orders in the SQLite table Orders of the DbBase database, one row per
 * order holding its Gson JSON with the order id and user id. Every method opens the database, does
 * its work and closes it again, so calls don't share an open handle.
 */
package com.gardavio.k7coupons.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.gardavio.k7coupons.model.PreOrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 预订订单本地数据库处理
 */
public class DbOrder extends DbBase {

	public DbOrder(Context context) {
		super(context);

	}

	/**
	 * 取出用户消息
	 */
	public List<PreOrderItem> GetUserOrderAll(Context context, String userid,
			int page) {
		List<PreOrderItem> listItem = null;
		OpenDB();
		listItem = new ArrayList<PreOrderItem>();
		// Ordering by rowid descending returns the most recently inserted orders first.
		String Query = "select * from  Orders  where userid=?  order by rowid desc ";
		String[] Value = new String[] { userid };

		Cursor cs = db.rawQuery(Query, Value);

		while (cs != null && cs.moveToNext()) {
			 Gson gson = new Gson();
			// Each row's jsonString is turned back into a PreOrderItem with Gson, so the stored
			// JSON must stay compatible with that class.
			PreOrderItem orderItem=gson.fromJson(cs.getString(cs.getColumnIndex("jsonString")), PreOrderItem.class);
		
			listItem.add(orderItem);

		}
		if (cs != null) {
			cs.close();
		}
		this.Close();
		return listItem;

	}

	public void deleteUserOrderDB(Context context, String orderBillID) {
		OpenDB();
		// Matches on the order id alone, so the row is removed whichever user it belongs to.
		String where = "Id=?";
		String[] whereValue = { orderBillID };
		db.delete("Orders", where, whereValue);
		this.Close();
	}


	public void insertBatchUserOrderDB(Context context,
			List<PreOrderItem> list, String userid) {
		OpenDB();
		for (int i = 0; i < list.size(); i++) {
			PreOrderItem preOrderItem = list.get(i);
			Cursor mCursor = db.rawQuery("select * from Orders where Id=? and userId =?",
					new String[] { String.valueOf(preOrderItem.getOrderBillID()),
							String.valueOf(userid) });

			// An order already stored for this user is skipped, so repeated syncs of the same list
			// add no duplicates.
			if (mCursor.getCount() > 0) {
				mCursor.close();
			} else {
				mCursor.close();
				ContentValues contentValues1 = new ContentValues();

				contentValues1.put("Id", preOrderItem.getOrderBillID());

				Gson gson = new Gson();
				String mJsonStr = gson.toJson(preOrderItem);

				contentValues1.put("jsonString", mJsonStr);
				contentValues1.put("userId", userid);
				db.insert("Orders", null, contentValues1);
			}
		}
		this.Close();
	}
	public void del(String uid) {
		OpenDB();
		String sqlString = "delete from Orders where  userId = ?;";
		db.execSQL(sqlString, new Object[] { String.valueOf(uid) });
		this.Close();
	}
}
