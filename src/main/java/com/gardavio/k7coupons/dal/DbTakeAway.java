/*
 * Caches a user's takeaway orders in the TakeOrders table of the DbBase database, one row per
 * order holding its Gson JSON, keyed by order number and user id. Reads return the newest rows
 * first, the batch insert skips orders already stored for that user, and deletes go by order id or
 * by user. Each call opens and closes the database itself.
 */
package com.gardavio.k7coupons.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.gardavio.k7coupons.model.UserTakeOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖本地数据库处理
 */
public class DbTakeAway extends DbBase {

	public DbTakeAway(Context context) {
		super(context);
	}

	/** 获取所有的外卖消息
	 * get all take away order
	 * @param context
	 * @param userid
	 * @param page
	 * @return
	 */
	public List<UserTakeOrder> GetUserOrderAll(Context context, String userid,
			int page) {
		List<UserTakeOrder> listItem = null;
		OpenDB();
		listItem = new ArrayList<UserTakeOrder>();
		String Query = "select * from  TakeOrders  where userid=?  order by rowid desc ";

		String[] Value = new String[] { userid };
		Cursor cs = db.rawQuery(Query, Value);
		while (cs != null && cs.moveToNext()) {
			 Gson gson = new Gson();
			 // Rows are decoded from jsonString into UserTakeOrder, so the stored JSON must keep
			 // matching that class.
			 UserTakeOrder orderItem=gson.fromJson(cs.getString(cs.getColumnIndex("jsonString")), UserTakeOrder.class);
			listItem.add(orderItem);
		}
		if (cs != null) {
			cs.close();
		}
		this.Close();
		return listItem;

	}
	/**
	 * 删除消息根据OrderID * deleteUserOrderDB by OrderID
	 * @param context
	 * @param orderBillID
	 */
	public void deleteUserOrderDB(Context context, String orderBillID) {
		OpenDB();
		String where = "Id=?";
		String[] whereValue = { orderBillID };
		// Deletes by Id only, across all users.
		db.delete("TakeOrders", where, whereValue);
		this.Close();
	}

	/** 插入所有用户消息数据
	 * Batch insert all user order msg into db.
	 */
	public void insertBatchUserOrderDB(Context context,
			List<UserTakeOrder> list, String userid) {
		OpenDB();
		for (int i = 0; i < list.size(); i++) {
			UserTakeOrder userOrder = list.get(i);
			// A missing order number becomes the empty string, so the query and the insert never
			// get a null id. All such orders share the Id "", so only the first of them per user
			// is stored.
			String oderID="";
			if(userOrder.getOrderNumber()!=null){
			 oderID = userOrder.getOrderNumber();
			}
			Cursor mCursor = db.rawQuery("select * from TakeOrders where Id=? and userId =?",
					new String[] { oderID, String.valueOf(userid) });

			// A row with this id and user already exists, so nothing is written.
			if (mCursor.getCount() > 0) {
				mCursor.close();
			} else {
				mCursor.close();
				ContentValues contentValues1 = new ContentValues();

				contentValues1.put("Id", oderID);

				Gson gson = new Gson();
				String mJsonStr = gson.toJson(userOrder);

				contentValues1.put("jsonString", mJsonStr);
				contentValues1.put("userId", userid);
				db.insert("TakeOrders", null, contentValues1);
			}
		}
		this.Close();
	}

	/**删除账户下所有消息
	 * Delete user all order msg by UserID
	 * @param uid
	 */
	public void del(String uid) {
		OpenDB();
		String sqlString = "delete from TakeOrders where  userId = ?;";
		db.execSQL(sqlString, new Object[] { String.valueOf(uid) });
		this.Close();
	}
}
