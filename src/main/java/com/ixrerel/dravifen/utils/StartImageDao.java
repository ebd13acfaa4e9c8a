package com.ixrerel.dravifen.utils;

import java.io.ByteArrayOutputStream;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixrerel.dravifen.model.AdInfo;

/**
 * 启动页广告的存取（startImgTable，图片存为BImageSN）
 */
public class StartImageDao {
	private DatabaseHelper dbHelper;

	public StartImageDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * 取保存的广告；没有时返回空的AdInfo（isHave为0，Param1为null）
	 */
	public AdInfo getStartImage() {
		AdInfo ad = new AdInfo();
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = db.query(DatabaseHelper.startImgTableName, null, null, null, null, null, "_id desc", "1");
			if (cursor.moveToFirst()) {
				ad.setIsHave(cursor.getInt(cursor.getColumnIndex("isHave")));
				byte[] bytes = cursor.getBlob(cursor.getColumnIndex("BImageSN"));
				if (bytes != null) {
					ad.setImage(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
				}
				ad.setImageSn(cursor.getString(cursor.getColumnIndex("ImageSN")));
				ad.setParam1(cursor.getString(cursor.getColumnIndex("Param1")));
				ad.setParam2(cursor.getString(cursor.getColumnIndex("Param2")));
				ad.setUrlType(cursor.getString(cursor.getColumnIndex("UrlType")));
			}
			cursor.close();
		} finally {
			dbHelper.close();
		}
		return ad;
	}

	public void saveStartImage(AdInfo ad) {
		ContentValues values = new ContentValues();
		values.put("isHave", ad.getIsHave());
		if (ad.getImage() != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ad.getImage().compress(Bitmap.CompressFormat.PNG, 100, out);
			values.put("BImageSN", out.toByteArray());
		}
		values.put("ImageSN", ad.getImageSn());
		values.put("Param1", ad.getParam1());
		values.put("Param2", ad.getParam2());
		values.put("UrlType", ad.getUrlType());
		try {
			dbHelper.getWritableDatabase().insert(DatabaseHelper.startImgTableName, null, values);
		} finally {
			dbHelper.close();
		}
	}

	public void clearStartImages() {
		try {
			dbHelper.getWritableDatabase().delete(DatabaseHelper.startImgTableName, null, null);
		} finally {
			dbHelper.close();
		}
	}
}
