package com.ixrerel.dravifen.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrerel.dravifen.model.UserInfo;

/**
 * 登录用户的存取（userTable，只存一个用户）
 */
public class UserDao {
	private DatabaseHelper dbHelper;

	public UserDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * 取已保存的用户，没有时返回null
	 */
	public UserInfo getUser() {
		UserInfo user = null;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = db.query(DatabaseHelper.userTableName, null, null, null, null, null, "_id desc", "1");
			if (cursor.moveToFirst()) {
				user = new UserInfo();
				user.setUserId(cursor.getInt(cursor.getColumnIndex("userid")));
				user.setUserName(text(cursor, "username"));
				user.setToken(text(cursor, "token"));
				user.setNickname(text(cursor, "nickname"));
				user.setAvatarUrl(text(cursor, "portrait"));
				user.setBindPhone(cursor.getInt(cursor.getColumnIndex("isboundphone")));
				user.setCode(text(cursor, "code"));
				user.setLoginType(cursor.getInt(cursor.getColumnIndex("type")));
			}
			cursor.close();
		} finally {
			dbHelper.close();
		}
		return user;
	}

	/**
	 * 保存新登录的用户，替换原有的
	 */
	public void saveUser(UserInfo user) {
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.delete(DatabaseHelper.userTableName, null, null);
			db.insert(DatabaseHelper.userTableName, null, values(user));
		} finally {
			dbHelper.close();
		}
	}

	/**
	 * 更新已保存用户的资料
	 */
	public void updateUser(UserInfo user) {
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.update(DatabaseHelper.userTableName, values(user), "userid=?", new String[] { String.valueOf(user.getUserId()) });
		} finally {
			dbHelper.close();
		}
	}

	public void deleteUser() {
		try {
			dbHelper.getWritableDatabase().delete(DatabaseHelper.userTableName, null, null);
		} finally {
			dbHelper.close();
		}
	}

	private static String text(Cursor cursor, String column) {
		String value = cursor.getString(cursor.getColumnIndex(column));
		return value == null ? "" : value;
	}

	private static ContentValues values(UserInfo user) {
		ContentValues values = new ContentValues();
		values.put("userid", user.getUserId());
		values.put("username", user.getUserName());
		values.put("token", user.getToken());
		values.put("nickname", user.getNickname());
		values.put("portrait", user.getAvatarUrl());
		values.put("isboundphone", user.getBindState());
		values.put("code", user.getCode());
		values.put("type", user.getLoginType());
		return values;
	}
}
