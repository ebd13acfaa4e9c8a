/*
 * Stores the user's recent search terms in the searchHistory table, newest first and at most 20
 * entries. addHistory keeps the rules by calling the other methods in a fixed order: drop an
 * existing copy of the term, drop the oldest entry if the table is full, then insert. Each method
 * opens the database on its own and closes the helper in finally, so no connection is held between
 * calls. Failures are printed and swallowed, leaving default results such as false, 0 or an empty
 * list.
 */
package com.ixrerel.dravifen.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索历史管理，数据库操作
 * 
 */
public class SearchHistoryManager {
	private Context context;
	private DatabaseHelper dbHelper;
	/** 最大历史记录条数 */
	public static final int maxSearchHistory = 20;
	/**
	 * Keeps the first instance created; later getInstance calls return it even when they pass a
	 * different Context.
	 */
	public static SearchHistoryManager instance = null;

	/**
	 * Creating the helper does not open the database; each method below opens it when it runs.
	 */
	public SearchHistoryManager(Context context) {
		this.context = context;
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * 单例，获取实例
	 * 
	 * @param context
	 * @return
	 */
	public static final SearchHistoryManager getInstance(Context context) {
		if (instance == null) {
			instance = new SearchHistoryManager(context);
		}
		return instance;
	}

	/**
	 * 查询历史记录是否存在
	 * 
	 * @param historyContent
	 * @return
	 */
	private boolean hasSearchHistory(String historyContent) {
		// Stays false when the query throws, so addHistory then skips the delete step for that
		// term.
		boolean hasHistory = false;

		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			Cursor cursor = db.rawQuery("select count(*) from " + DatabaseHelper.searchHistoryTableName + " where searchHistory=?;",
					new String[] { historyContent });
			// The count(*) query always returns one row, so the flag depends only on whether the
			// count is above zero.
			if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
				hasHistory = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing here means the next method call reopens the database through
			// getWritableDatabase.
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
		return hasHistory;
	}

	/**
	 * 清空历史记录
	 */
	public void clearHistory() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			String clearHistorySql = "DELETE FROM " + DatabaseHelper.searchHistoryTableName + ";";
			db.execSQL(clearHistorySql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
	}

	/**
	 * 历史记录列表，最新的在前
	 */
	public List<String> getHistoryList() {
		List<String> historyList = new ArrayList<String>();
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// No ORDER BY is given, so the order depends on SQLite returning rows in rowid order,
			// which this code takes as insertion order.
			Cursor cursor = db.rawQuery("select * from " + DatabaseHelper.searchHistoryTableName + ";", null);
			while (cursor.moveToNext()) {
				historyList.add(cursor.getString(cursor.getColumnIndex("searchHistory")));
			}
			// Reversing turns oldest-first into newest-first, so the last element is the oldest
			// entry, which addHistory relies on.
			Collections.reverse(historyList);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
		return historyList;
	}

	public long getHistoryCount() {
		long count = 0;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor cursor = db.rawQuery("select count(*) from " + DatabaseHelper.searchHistoryTableName + ";", null);
			// count(*) always yields one row; if anything throws, count stays 0 and addHistory
			// skips trimming.
			cursor.moveToFirst();
			count = cursor.getLong(0);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
		return count;
	}

	/**
	 * 添加历史记录
	 * 
	 * @param historyContent
	 *            历史记录内容
	 */
	public void addHistory(String historyContent) {
		// Deleting the existing copy before the insert below moves a repeated term to the newest
		// position instead of storing it twice.
		if (hasSearchHistory(historyContent)) {
			// 存在删除记录
			deleteHistory(historyContent);
		}
		// Example: with 20 entries and a new term, 20 >= 20, so the oldest is removed and the
		// insert brings the total back to 20.
		if (getHistoryCount() >= maxSearchHistory) {
			// 超过最大历史记录数，删除历史记录
			List<String> historyList = getHistoryList();
			// The last list element is the oldest because getHistoryList reverses the rows; if
			// that list came back empty this get would throw.
			deleteHistory(historyList.get(historyList.size() - 1));// 删除最早的历史记录
		}
		try {
			// A new row gets a higher rowid than the existing ones, so getHistoryList returns it
			// first.
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// 添加记录
			String addHistorySql = "insert into " + DatabaseHelper.searchHistoryTableName + "(searchHistory)" + " values(?);";
			db.execSQL(addHistorySql, new Object[] { historyContent });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
	}

	/**
	 * 删除历史记录
	 * 
	 * @param historyContent
	 */
	public void deleteHistory(String historyContent) {
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// The match is on exact text and removes every row with that text, not a single row.
			String deleteSql = "DELETE FROM " + DatabaseHelper.searchHistoryTableName + " WHERE searchHistory=?;";
			db.execSQL(deleteSql, new Object[] { historyContent });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
	}

}
