/*
 * Caches booking orders across two tables keyed by orderBillID: dbuserorder holds the summary
 * columns, and dbuserorderinfo holds the dishes as Gson JSON in detailjson. Reads return the
 * cached detail JSON, deletes clear both tables, and updates rewrite both rows. Each call opens
 * and closes the database.
 */
package com.gardavio.k7coupons.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.PreOrderItem;

public class OrderCacheDalHelper extends DbBase {

	public OrderCacheDalHelper(Context context) {
		super(context);
	}

	/** For callers that pass the Context to each method: the database is the app's own. */
	public OrderCacheDalHelper() {
		super(AppContext.getInstance());
	}

	/**
	 * The detailjson cached for this orderBillID, or null when none is cached.
	 */
	public String GetDetailJsonByID(Context context, String orderBillID) {
		OpenDB();
		String json = null;
		Cursor cs = db.query("dbuserorderinfo", new String[] { "detailjson" }, "orderBillID=?",
				new String[] { orderBillID }, null, null, null);
		// Only the first matching row is read; column 0 is detailjson, the only column queried.
		if (cs.moveToFirst()) {
			json = cs.getString(0);
		}
		cs.close();
		this.Close();
		return json;
	}

	public void deleteUserOrderDB(Context context, String orderBillID) {
		OpenDB();
		String where = "orderBillID=?";
		String[] whereValue = { orderBillID };
		db.delete("dbuserorder", where, whereValue);
		db.delete("dbuserorderinfo", where, whereValue);
		this.Close();
	}

	 public int UpdateUserOrderInfoDB(Context context, PreOrderItem
	 preOrderItem,String userid) {
	 OpenDB();
	 int result=0;
	
	 String where = "orderBillID=?";
	 String[] whereValue = { preOrderItem.getOrderBillID() };
	
	 ContentValues contentValues1 = new ContentValues();
	
	 contentValues1.put("storeName", preOrderItem.getStoreName());
	 contentValues1.put("orderNum", preOrderItem.getOrderNum());
	
	 contentValues1.put("orderTime", preOrderItem.getOrderTime());
	 contentValues1.put("orderState", preOrderItem.getOrderState());
	 contentValues1.put("totalPrice", preOrderItem.getTotalPrice());
	 contentValues1.put("userid", userid);
	
	 ContentValues contentValues2 = new ContentValues();
	 Gson gson = new Gson();
	 // The dish list is stored as JSON, the same form that GetDetailJsonByID hands back.
	 String jsonStr = gson.toJson(preOrderItem.getDishes());
	 contentValues2.put("detailjson", jsonStr);
	
	 // Update only changes existing rows and inserts nothing. The sum counts the rows changed in
	 // both tables: 2 when each table holds one row for the id, 0 when neither does.
	 result = db.update("dbuserorder", contentValues1, where, whereValue);
	 result += db.update("dbuserorderinfo", contentValues2, where, whereValue);
	 this.Close();
	 return result;
	 }

}
