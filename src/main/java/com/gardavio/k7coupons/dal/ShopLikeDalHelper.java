/*
 * Records favourite shop ids, one bid per row, in the SQLite table dbshoplike and checks whether a
 * bid is already there. Unlike the cart helper, each method opens the writable connection itself
 * and closes it before returning, so no connection stays open between calls.
 */
package com.gardavio.k7coupons.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 我的收藏列表的数据库操作类
 * 
 */
public class ShopLikeDalHelper {
	private DBHelper.DatabaseHelper dbHelper;
	private SQLiteDatabase db;
	/**
	 * Static, so every instance serialises its inserts on this one monitor.
	 */
	public static final byte[] _writeLock = new byte[0];
	
    public ShopLikeDalHelper(Context context) {
    	dbHelper = new DBHelper.DatabaseHelper(context);
    }
    
	public void Close(){
		dbHelper.close();
	}

	
	public boolean isExistEntity(String bid) {
		String sWhere = "bid=?";
		String[] sWhereValue = new String[] { bid };
		int iCount = GetCountByWhere(sWhere, sWhereValue);
		if (iCount > 0) {
			return true;
		}
		return false;
	}
	public int GetCountByWhere(String sWhere, String[] sWhereValue){
		db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query("dbshoplike", null, sWhere, sWhereValue, null, null, null);
		int i=0;
		while(cursor!=null&&cursor.moveToNext()){
			i++;
		}
		cursor.close();
		if(db != null){
			db.close();
			db = null;
		}
		return i;
	}
	
	/**
	 * Inserts the bid with no duplicate check, so two calls for one bid leave two rows, and
	 * isExistEntity reports the bid as present either way.
	 */
	public void SynchronyData2DB(String bid) {
		db = dbHelper.getWritableDatabase();
		ContentValues initialValues = new ContentValues();  
		initialValues.put("bid", bid);

		//添加到事务 
		synchronized (_writeLock) {
			db.beginTransaction(); 
			try { 
				db.insert("dbshoplike", null, initialValues);  
				db.setTransactionSuccessful(); 
			} finally { 
				db.endTransaction(); 
			}
		}
		if(db != null){
			db.close();
			db = null;
		}
	}	

	
	
}
