/*
 * Creates and upgrades the app's local SQLite database, which holds four tables: search history,
 * cart items, the signed-in user and start-screen image data. Other classes find the tables
 * through the name constants, and SearchHistoryManager builds its SQL from searchHistoryTableName.
 * Any version change wipes every table and creates it again.
 */
package com.ixrerel.dravifen.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库
 * 
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public final static String databaseName = "NiuBai.db";

	/**
	 * Raising this number makes onUpgrade run on existing installs, which drops all four tables
	 * and loses their stored rows.
	 */
	public final static int databaseVersion = 7;

	public static final String searchHistoryTableName = "searchHistoryTable";
	
	public static final String cartTableName="cartTable";
	
	public static final String userTableName="userTable";
	
	public static final String startImgTableName="startImgTable";

	public DatabaseHelper(Context context) {
		// Passing null uses the default cursor factory; the database file is created on first
		// getWritableDatabase or getReadableDatabase, not here.
		super(context, databaseName, null, databaseVersion);
	}

	// 创建所有表
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 搜索历史表
		String sql = "CREATE TABLE IF NOT EXISTS " + searchHistoryTableName + " (_id INTEGER PRIMARY KEY,searchHistory VARCHAR(40))";
		// searchHistory has no unique constraint, so duplicates are kept out only by
		// SearchHistoryManager deleting a match before it inserts.
		db.execSQL(sql);
		
		// productId and shelvesId are NOT NULL, so every cart insert must supply both or it fails.
		String sqlTable="CREATE TABLE IF NOT EXISTS ["+cartTableName+"] ([_id] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,[productId] VARCHAR(50) NOT NULL,[cartTitle] VARCHAR(1024),[cartImageUrl] VARCHAR(1024),[cartGuige] VARCHAR(1024),[cartQuantity] INTEGER, [cartLimit] INTEGER ,[cartNowPrice] double,[cartOldPrice] double,[cartStock] INTEGER,[cartFreight] VARCHAR(50),[shelvesId] VARCHAR(50) NOT NULL,[guigeId] VARCHAR(50))";
		db.execSQL(sqlTable);
		
		// userid is NOT NULL; the token, phone-binding flag and type columns may be left empty.
		sqlTable="CREATE TABLE IF NOT EXISTS ["+userTableName+"] ([_id] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,[userid] int NOT NULL,[username] VARCHAR(50),[token] VARCHAR(1024),nickname VARCHAR(50),portrait VARCHAR(500),isboundphone INTEGER,code VARCHAR(100),type INTEGER)";
		db.execSQL(sqlTable);
		
		// BImageSN is a BLOB, so image bytes can be stored in this row beside the ImageSN text.
		sqlTable="CREATE TABLE IF NOT EXISTS ["+startImgTableName+"] ([_id] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,[isHave] int NOT NULL,[BImageSN] BLOB,[ImageSN] VARCHAR(800),[Param1] VARCHAR(800),Param2 VARCHAR(300),UrlType VARCHAR(50))";
		db.execSQL(sqlTable);
	}

	// 删除所有表，再重新创建
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Tables are dropped rather than migrated, so the upgrade works from any oldVersion but
		// keeps no data.
		String dropSearchHistoryTableSql = "DROP TABLE IF EXISTS " + searchHistoryTableName;
		db.execSQL(dropSearchHistoryTableSql);
		String dropCartTableSql = "DROP TABLE IF EXISTS " + cartTableName;
		db.execSQL(dropCartTableSql);
		String dropUserTableSql = "DROP TABLE IF EXISTS " + userTableName;
		db.execSQL(dropUserTableSql);
		String dropStartImgTableSql = "DROP TABLE IF EXISTS " + startImgTableName;
		db.execSQL(dropStartImgTableSql);
		// Rebuilds all four tables with the current schema after the drops.
		onCreate(db);
	}

}
