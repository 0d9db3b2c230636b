/*
 * Defines the app's local SQLite schema and a small wrapper that opens the database and
 * bulk-replaces a table's rows. The nested SQLiteOpenHelper builds all twelve tables when the file
 * is first created. On any version bump it re-runs table creation step by step and ignores
 * failures for tables or columns that already exist. OpenDB must run before Insert, because Insert
 * uses the handle that OpenDB sets, and Close releases both the helper and that handle. Insert
 * calls from every instance are serialized by one static lock.
 */
package com.gardavio.k7coupons.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.List;

public class DBHelper {

    /**
     * Set by the constructor and replaced by a new helper on every OpenDB call, so Close closes
     * the most recent one.
     */
    private DatabaseHelper dbHelper;
    /**
     * Null until OpenDB runs; Insert uses it without a check, so calling Insert first throws
     * NullPointerException.
     */
    private SQLiteDatabase db;


    /**
     * Static, so every DBHelper in the process synchronizes on this one object; the zero-length
     * array only serves as a monitor.
     */
    public static final byte[] _writeLock = new byte[0];


    /**
     * getWritableDatabase is where SQLiteOpenHelper runs onCreate for a new file, or onUpgrade
     * when the stored version is below DB_VERSION, so the first OpenDB may do all the schema work.
     */
    public void OpenDB(Context context) {

        dbHelper = new DatabaseHelper(context);
        db = dbHelper.getWritableDatabase();
        Log.i("DBHelper", "OpenDB执行");
    }

    public void Close() {
        dbHelper.close();
        // The null check covers a DBHelper that was never opened, where only the helper is closed.
        if (db != null)
            db.close();
    }

    /**
     * Replaces the whole contents of table Tab inside one transaction: it deletes every row, then
     * inserts each ContentValues in list order. If a step throws, endTransaction runs without the
     * success flag and SQLite rolls back, so the table keeps its old rows. insert returns -1 on a
     * constraint conflict rather than throwing, so such a row is skipped and the rest still
     * commit. For example, a table of 5 rows given a list of 3 ends with those 3, and an empty
     * list leaves it empty.
     */
    public void Insert(List<ContentValues> values, String Tab) {
        synchronized (_writeLock) {
            db.beginTransaction();
            try {
                db.delete(Tab, null, null);
                for (int i = 0, j = values.size(); i < j; i++) {
                    db.insert(Tab, null, values.get(i));
                }
                // 设置事务标志为成功，当结束事务时就会提交事务
                db.setTransactionSuccessful();
            } finally {
                // 结束事务
                db.endTransaction();
            }
        }
    }

    /**
     * The declared NVARCHAR and NVARCHAR2 lengths are not enforced: SQLite gives these columns
     * text affinity and stores strings of any length.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static final String DB_NAME = "k7coupons";
        /**
         * Raising this number makes existing installs run onUpgrade on their next open, while new
         * installs run only onCreate, so a new table has to appear in both.
         */
        private static final int DB_VERSION = 10;

        public DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            Log.i("DBHelper", "DatabaseHelper成功");
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            Log.i("DBHelper", "onOpen成功");
        }

        /**
         * Runs once, when the database file is first created. None of these calls catch
         * exceptions, so a failing CREATE propagates out of getWritableDatabase.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            CreateShopLikeDb(db);
            CreateOrderCarDb(db);
            CreateUserOrderDb(db);
            CreateUserOrderInfoDb(db);
            Log.i("DBHelper", "创建takeawayList表成功");
            CreateDish(db);
            CreateTakeAwayDB(db);
            CreateColltionBz(db);
            CreateMain(db);
            CreateOrderPraise(db);
            CreateOrder(db);
            CreateTakeOrder(db);
            CreatDbMain(db);
        }


        private void CreateShopLikeDb(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE [dbshoplike] (");
            builder.append("[bid]  NVARCHAR(50) NOT NULL);");
            db.execSQL(builder.toString());
        }

        private void CreateOrderCarDb(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE [dbordercar] (");
            builder.append("[dishesID]  NVARCHAR(50) NOT NULL, ");
            builder.append("[dishName]  NVARCHAR(50), ");
            builder.append("[totalPrice]  NVARCHAR(50), ");
            builder.append("[amount] INTERGER, ");
            builder.append("[isCurrentPrice]  NVARCHAR(4), ");
            builder.append("[preOrderDishID]  NVARCHAR(50), ");
            builder.append("[dishesTypeID]  NVARCHAR(50), ");
            builder.append("[dishesTypeName]  NVARCHAR(50), ");
            builder.append("[dishesMoney]  NVARCHAR(50), ");
            builder.append("[imageUrl]  NVARCHAR(100), ");
            builder.append("[dishesUnit]  NVARCHAR(50), ");
            builder.append("[disheOrderCount]  NVARCHAR(50) );");
            db.execSQL(builder.toString());

        }


        /**
         * rowid is an explicit autoincrementing integer key, so each inserted order gets a new id
         * that is not reused after deletes.
         */
        private void CreateUserOrderDb(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE [dbuserorder] (");
            builder.append("rowid INTEGER PRIMARY KEY AUTOINCREMENT,");
            builder.append("[orderBillID]  NVARCHAR(50) NOT NULL, ");
            builder.append("[storeName]  NVARCHAR(50), ");
            builder.append("[hasComments] INTEGER, ");
            builder.append("[orderNum]  NVARCHAR(50), ");
            builder.append("[orderTime] NVARCHAR(50),  ");
            builder.append("[orderState]  NVARCHAR(50), ");
            builder.append("[totalPrice]  NVARCHAR(50), ");
            builder.append("[userid]  NVARCHAR(50) );");

            db.execSQL(builder.toString());

        }


        private void CreateUserOrderInfoDb(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE [dbuserorderinfo] (");
            builder.append("[orderBillID]  NVARCHAR(50) NOT NULL, ");
            builder.append("[detailjson]  NVARCHAR(50) ); ");
            db.execSQL(builder.toString());
        }

        /**
         * id is the primary key through a named table constraint, so a second row with the same id
         * is rejected.
         */
        private void CreateTakeAwayDB(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append("create table takeaway(");
            builder.append("id  NVARCHAR2(50),");
            builder.append("bizID NVARCHAR2(50),");
            builder.append("storName NVARCHAR2(20),");
            builder.append("createDate NVARCHAR2(20),");
            builder.append("dishCount  NVARCHAR2(3),");
            builder.append("totalPrice  NVARCHAR2(5),");
            builder.append("phone  NVARCHAR2(15),");
            builder.append("constraint PK_PP_ORDER_TMP primary key (id));");
            db.execSQL(builder.toString());
        }

        /**
         * insertid is an INTEGER PRIMARY KEY, which aliases SQLite's rowid and is filled in
         * automatically when a row omits it.
         */
        private void CreateDish(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append("create table dish(");
            builder.append("insertid  INTEGER PRIMARY KEY,");
            builder.append("id NVARCHAR2(50),");
            builder.append("dishName NVARCHAR2(50),");
            builder.append("dishCount  NVARCHAR2(3),");
            builder.append("totalPrice  NVARCHAR2(5));");
            db.execSQL(builder.toString());

        }

        /**
         * biz is the primary key, one row per shop; DbCollect.insert checks for an existing biz
         * before inserting.
         */
        private void CreateColltionBz(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append("create table bizCollect(");
            builder.append("biz NVARCHAR2(50) PRIMARY KEY ,");
            builder.append("bizName NVARCHAR2(50),");
            builder.append("StoreType NVARCHAR2(5),");
            builder.append("StorePhoto NVARCHAR2(50),");
            builder.append("phone  NVARCHAR2(3),");
            builder.append("PerCapita  NVARCHAR2(7),");
            builder.append("adr  NVARCHAR2(20));");
            db.execSQL(builder.toString());

        }

        /**
         * Id is unique across the whole table, not per Location, which constrains what
         * DbMain.insertBranner can store.
         */
        private void CreateMain(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append("create table main(");
            builder.append("Id NVARCHAR2(50) PRIMARY KEY ,");
            builder.append("Url NVARCHAR2(100),");
            builder.append("ImgPath NVARCHAR2(100),");
            builder.append("Title NVARCHAR2(100),");
            builder.append("Location NVARCHAR2(100),");
            builder.append("OpenType  NVARCHAR2(20));");
            db.execSQL(builder.toString());
        }


        private void CreateOrderPraise(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append("create table praiseorder(");
            builder.append("Id NVARCHAR2(50) PRIMARY KEY );");
            db.execSQL(builder.toString());
        }

        private void CreateOrder(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append("create table Orders(");
            builder.append("jsonString NVARCHAR2(500),");
            builder.append("userId NVARCHAR2(20),");
            builder.append("Id NVARCHAR2(50) PRIMARY KEY );");
            db.execSQL(builder.toString());
        }

        private void CreateTakeOrder(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append("create table TakeOrders(");
            builder.append("jsonString NVARCHAR2(500),");
            builder.append("userId NVARCHAR2(20),");
            builder.append("Id NVARCHAR2(50) PRIMARY KEY );");
            db.execSQL(builder.toString());
        }

        private void CreatDbMain(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append("create table DbMain(");
            builder.append("jsonString NVARCHAR2(500),");
            builder.append("CityId NVARCHAR2(50) PRIMARY KEY );");
            db.execSQL(builder.toString());
        }


        /**
         * Ignores oldVersion, so every step is attempted on each upgrade. Each CREATE or ALTER has
         * its own try, so the SQLiteException (a RuntimeException) for an existing table or column
         * skips only that step and the upgrade goes on.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // These two creates share one try, so an existing dish table also skips the creation
            // of takeaway.
            try {
                CreateDish(db);
                CreateTakeAwayDB(db);

            } catch (RuntimeException e) {
                // 防止已存在表时报错
            }

            try {
                CreateColltionBz(db);

            } catch (RuntimeException e) {
                // 防止已存在表时报错
            }
            try {
                CreateOrderCarDb(db);
            } catch (RuntimeException e) {
                // 防止已存在表时报错
            }
            try {
                CreateMain(db);
            } catch (RuntimeException e) {
                // 防止已存在表时报错
            }
            try {
                // Adds the column where dbuserorder lacks it; where the column is already there
                // this fails with a duplicate-column error, which is swallowed.
                String hasCommentsSql = "alter table dbuserorder add hasComments INTEGER;";
                db.execSQL(hasCommentsSql);

            } catch (RuntimeException e) {
                // 防止已存在表时报错
            }

            try {
                CreateOrderPraise(db);
            } catch (RuntimeException e) {
                // 防止已存在表时报错
            }
            try {
                CreateOrder(db);
            } catch (RuntimeException e) {
                // 防止已存在表时报错
            }
            try {
                CreateTakeOrder(db);
            } catch (RuntimeException e) {
                // 防止已存在表时报错
            }
            try {
                CreatDbMain(db);
            } catch (RuntimeException e) {
                // 防止已存在表时报错
            }

        }

    }

    /**
     * Only constructs the helper; no database is opened until OpenDB, so db stays null until then.
     */
    public DBHelper(Context context) {

        dbHelper = new DatabaseHelper(context);
        Log.i("DBHelper", "DBHelper执行");
    }


}
