package com.ixrerel.dravifen.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrerel.dravifen.model.Region;

/**
 * 省、市、区、街道四级地区（assets/region.sql，读入内存数据库；省级的parent_id为-1）
 */
public class CityDao {
	private Context context;

	public CityDao(Context context) {
		this.context = context;
	}

	/**
	 * 上级ID为parentId的地区；没有下级时为空列表
	 */
	public List<Region> getCitiesByParentId(int parentId) {
		List<Region> regions = new ArrayList<Region>();
		SQLiteDatabase db = SQLiteDatabase.create(null);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("region.sql"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0) {
					db.execSQL(line);
				}
			}
			reader.close();
			Cursor cursor = db.rawQuery("SELECT id, name, code FROM region WHERE parent_id = ? ORDER BY id", new String[] { String.valueOf(parentId) });
			while (cursor.moveToNext()) {
				Region region = new Region();
				region.setId(cursor.getString(0));
				region.setName(cursor.getString(1));
				region.setCode(cursor.getString(2));
				regions.add(region);
			}
			cursor.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return regions;
	}
}
