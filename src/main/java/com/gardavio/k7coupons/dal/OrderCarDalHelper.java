/*
 * Keeps the order cart in the SQLite table dbordercar, one row per DishOrder with its dish, type,
 * price and amount fields. A single connection is opened in the constructor and reused by every
 * method until Close, and OpenDB reconnects it afterwards. Reads return counts, sums or a
 * DishOrderList built from all rows. Inserts, updates and deletes each run in their own
 * transaction under a lock shared by all instances. Rows are matched by dishesID for existence
 * checks, amount updates and deletes.
 */
package com.gardavio.k7coupons.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.gardavio.k7coupons.model.DishOrder;
import com.gardavio.k7coupons.model.DishOrderList;

import java.util.ArrayList;
import java.util.List;

public class OrderCarDalHelper {
	private DBHelper.DatabaseHelper dbHelper;
	private SQLiteDatabase db;
	/**
	 * Static, so every OrderCarDalHelper in the process serialises its write transactions on this
	 * one monitor; reads do not take it.
	 */
	public static final byte[] _writeLock = new byte[0];
	
	/**
	 * Opens the writable connection right away, so read and write methods work without calling
	 * OpenDB first.
	 */
	public OrderCarDalHelper(Context context){
		dbHelper = new DBHelper.DatabaseHelper(context);
		db = dbHelper.getWritableDatabase();
	}
	
	public void OpenDB(Context context){
		// Reconnects only when Close has nulled the connection or it was closed elsewhere; an open
		// connection is left as is.
		if(db==null||!db.isOpen()){
			db = dbHelper.getWritableDatabase();      //创建并连接数据库
			Log.i("DBHelper", "OpenDB执行");
			return;
		}
	}
	
	/**
	 * Until OpenDB runs again, the read methods that check db return 0, null or -1.
	 */
	public void Close(){
		dbHelper.close();
		if(db != null){
			db.close();
			db = null;
		}
	}
	/**
	 * 判断某个对象是否已存在于db中(根据dishesID)
	 */
	public boolean isExistEntity(String bid) {
		String sWhere = "dishesID=?";
		String[] sWhereValue = new String[] { bid };
		// Counts every row with this dishesID, so duplicate rows for one dish still give true.
		int iCount = GetCountByWhere(sWhere, sWhereValue);
		if (iCount > 0) {
			return true;
		}
		return false;
	}
	/**
	 * Counts by walking the cursor one row at a time rather than with COUNT; a null where clause
	 * matches the whole cart.
	 */
	public int GetCountByWhere(String sWhere, String[] sWhereValue){
		Cursor cursor = db.query("dbordercar", null, sWhere, sWhereValue, null, null, null);
		int i=0;
		while(cursor!=null&&cursor.moveToNext()){
			i++;
		}
		cursor.close();
		return i;
	}
	
	public int GetTotalCount(){
		if(db == null){
			return 0;
		}
		// Adds up amount over all cart rows, so rows with amount 3 and 2 give 5. The loop reads
		// the single result row and exits at once.
		String sql = "select sum([amount]) totalAmount from dbordercar";		
		Cursor cursor = db.rawQuery(sql, null);
		int i=0;
		while(cursor!=null&&cursor.moveToNext()){
			i = cursor.getInt(cursor.getColumnIndex("totalAmount"));
			break;
		}
		cursor.close();
		return i;
		
	}
	
	public double GetTotalMoney(){
		if(db == null){
			return 0;
		}
		// Uses the same pattern as GetTotalCount, but over totalPrice read as a double: rows with
		// 12.5 and 7.5 give 20.0.
		String sql = "select sum([totalPrice]) totalMoney from dbordercar";		
		Cursor cursor = db.rawQuery(sql, null);
		double iMoney=0;
		while(cursor!=null&&cursor.moveToNext()){
			iMoney = cursor.getDouble(cursor.getColumnIndex("totalMoney"));
			break;
		}
		cursor.close();
		return iMoney;
		
	}
	
	/**
	 * Every cart row, in insert order. Returns null when the database was closed.
	 */
	public DishOrderList GetAll(){
		if(db == null){
			return null;
		}
		// Each row becomes one DishOrder with its twelve columns copied by name as strings; an
		// empty table yields a list with no entries, not null.
		Cursor cursor = db.query("dbordercar", null, null, null, null, null, null);
		List<DishOrder> list = new ArrayList<DishOrder>();
		while(cursor!=null&&cursor.moveToNext()){
			DishOrder dishOrder = new DishOrder();
			dishOrder.setPreOrderDishID(cursor.getString(cursor.getColumnIndex("preOrderDishID")));
			dishOrder.setDishName(cursor.getString(cursor.getColumnIndex("dishName")));
			dishOrder.setTotalPrice(cursor.getString(cursor.getColumnIndex("totalPrice")));
			dishOrder.setAmount(cursor.getString(cursor.getColumnIndex("amount")));
			dishOrder.setIsCurrentPrice(cursor.getString(cursor.getColumnIndex("isCurrentPrice")));
			dishOrder.setDishesID(cursor.getString(cursor.getColumnIndex("dishesID")));
			dishOrder.setDishesTypeID(cursor.getString(cursor.getColumnIndex("dishesTypeID")));
			dishOrder.setDishesTypeName(cursor.getString(cursor.getColumnIndex("dishesTypeName")));
			dishOrder.setImageUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
			dishOrder.setDishesMoney(cursor.getString(cursor.getColumnIndex("dishesMoney")));
			dishOrder.setDishesUnit(cursor.getString(cursor.getColumnIndex("dishesUnit")));
			dishOrder.setDisheOrderCount(cursor.getString(cursor.getColumnIndex("disheOrderCount")));
			list.add(dishOrder);
		}
		cursor.close();
		DishOrderList dishOrderList = new DishOrderList();
		dishOrderList.setDishOrderList(list);
		return dishOrderList;
	}
	
	/**
	 * Returns -1 when the connection is closed, which sets that case apart from 0 matching rows.
	 */
	public int GetCountByDishesTypeID(String dishesTypeID){
		if(db == null){
			return -1;
		}
		String[] sWhereValue = new String[] { dishesTypeID };
		String sql = "select count([dishesID]) numCount from dbordercar where dishesTypeID=?";		
		Cursor cursor = db.rawQuery(sql, sWhereValue);
		int i=0;
		while(cursor!=null&&cursor.moveToNext()){
			i = cursor.getInt(cursor.getColumnIndex("numCount"));
			break;
		}
		cursor.close();
		return i;
	}
	
	/**
	 * Gives more than 1 only when the same dishesID was inserted more than once, since the inserts
	 * do not look for an existing row.
	 */
	public int GetCountByDishesID(String dishesID){
		if(db == null){
			return -1;
		}
		String[] sWhereValue = new String[] { dishesID };
		String sql = "select count([dishesID]) numCount from dbordercar where dishesID=?";		
		Cursor cursor = db.rawQuery(sql, sWhereValue);
		int i=0;
		while(cursor!=null&&cursor.moveToNext()){
			i = cursor.getInt(cursor.getColumnIndex("numCount"));
			break;
		}
		cursor.close();
		return i;
	}
	
	/**
	 * Writes the same twelve columns that GetAll reads back, so a new column must be added to
	 * both.
	 */
	public void insertData2DB(DishOrder dishOrder) {
		ContentValues initialValues = new ContentValues();  
		initialValues.put("preOrderDishID", dishOrder.getPreOrderDishID()); 
		initialValues.put("dishName", dishOrder.getDishName()); 
		initialValues.put("totalPrice", dishOrder.getTotalPrice()); 
		initialValues.put("amount", dishOrder.getAmount());   
		initialValues.put("isCurrentPrice", dishOrder.getIsCurrentPrice()); 
		initialValues.put("dishesID", dishOrder.getDishesID()); 
		initialValues.put("dishesTypeID", dishOrder.getDishesTypeID());  
		initialValues.put("dishesTypeName", dishOrder.getDishesTypeName());   
		initialValues.put("imageUrl", dishOrder.getImageUrl());
		initialValues.put("dishesMoney", dishOrder.getDishesMoney());
		initialValues.put("dishesUnit", dishOrder.getDishesUnit());
		initialValues.put("disheOrderCount", dishOrder.getDisheOrderCount());

		//添加到事务 
		synchronized (_writeLock) {
			// Runs one insert in its own transaction; if insert throws, setTransactionSuccessful
			// is skipped and endTransaction in finally rolls it back.
			db.beginTransaction(); 
			try { 
				db.insert("dbordercar", null, initialValues);
				db.setTransactionSuccessful(); 
			} finally { 
				db.endTransaction(); 
			}
		}
	
	}
	/**
	 * Builds all ContentValues before taking the lock, so the lock is held only for the inserts. A
	 * null list gives an empty transaction that changes nothing.
	 */
	public void insertBatchData2DB(List<DishOrder> orderList) {
		List<ContentValues> allInitialValues = new ArrayList<ContentValues>();		
		if(orderList!=null){
			for (DishOrder dishOrder : orderList) {
				ContentValues initialValues = new ContentValues();  
				initialValues.put("preOrderDishID", dishOrder.getPreOrderDishID()); 
				initialValues.put("dishName", dishOrder.getDishName()); 
				initialValues.put("totalPrice", dishOrder.getTotalPrice()); 
				initialValues.put("amount", dishOrder.getAmount());   
				initialValues.put("isCurrentPrice", dishOrder.getIsCurrentPrice()); 
				initialValues.put("dishesID", dishOrder.getDishesID()); 
				initialValues.put("dishesTypeID", dishOrder.getDishesTypeID());  
				initialValues.put("dishesTypeName", dishOrder.getDishesTypeName());   
				initialValues.put("imageUrl", dishOrder.getImageUrl());
				initialValues.put("dishesMoney", dishOrder.getDishesMoney());
				initialValues.put("dishesUnit", dishOrder.getDishesUnit());
				initialValues.put("disheOrderCount", dishOrder.getDisheOrderCount());
				allInitialValues.add(initialValues);
			}
		}
		
		//添加到事务 
		synchronized (_writeLock) {
			db.beginTransaction(); 
			try { 
				for (ContentValues initialValues : allInitialValues) {
					db.insert("dbordercar", null, initialValues);
				}
				db.setTransactionSuccessful(); 
			} finally { 
				db.endTransaction(); 
			}
		}
	}
	
	
	/**
	 * Overwrites, rather than adds to, amount and totalPrice on every row with this dishesID and
	 * stores both as strings, so 4 and 50.0 become "4" and "50.0". Returns how many rows changed,
	 * which is 0 when the dish is not in the cart.
	 */
	public int UpdateAddAmountDB(String dishesID,int amount,double totalPrice){
		String sWhere = "dishesID=?";
		String[] sWhereValue = new String[] { dishesID };

		ContentValues args = new ContentValues(); 
		args.put("amount", String.valueOf(amount));
		args.put("totalPrice", String.valueOf(totalPrice));

		//添加到事务 
		synchronized (_writeLock) {
			db.beginTransaction(); 
			int iUpdateCount=0;
			try { 
				iUpdateCount=db.update("dbordercar", args, sWhere, sWhereValue);
				db.setTransactionSuccessful(); 
			} finally { 
				db.endTransaction(); 
			}
			return iUpdateCount;
		}
		
	}
	
	/**
	 * The null where clause deletes every cart row.
	 */
	public void clearAllData2DB() {
		//添加到事务 
		synchronized (_writeLock) {
			db.beginTransaction(); 
			try { 
				db.delete("dbordercar", null, null);
				db.setTransactionSuccessful(); 
			} finally { 
				db.endTransaction(); 
			}
		}
	}
	
	/**
	 * Returns how many rows were removed for the dish, so 0 means it was not in the cart.
	 */
	public int DelOrderByDishesID(String dishesID){
		String sWhere = "dishesID=?";
		String[] sWhereValue = new String[] { dishesID };
		
		//添加到事务 
		synchronized (_writeLock) {
			db.beginTransaction(); 
			int iDelCount=0;
			try { 
				iDelCount = db.delete("dbordercar", sWhere, sWhereValue);
				db.setTransactionSuccessful(); 
			} finally { 
				db.endTransaction(); 
			}
			return iDelCount;
		}
	}
	
	
	
}
