package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 统计各分组列表的条目总数
class MainTaskCountCallback implements HttpHelper.SuccessCallback 
{
	final MainActivity activity;
	
	MainTaskCountCallback(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String result)
	{
		try 
		{
			JSONObject object = new JSONObject(result);
			object = object.getJSONObject("info");
			JSONArray array = object.getJSONArray("list");
			// Sums the lengths of every nested list: two groups of 3 and 4 items give 7.
			int taskCount = 0;
			for (int i = 0; i < array.length(); i++)
			{
				JSONObject tabObject = array.getJSONObject(i);
				JSONArray tabArray = tabObject.getJSONArray("list");
				taskCount += tabArray.length();
			}
			// The summed count is stored in currentTab and sent on; a parse error sends nothing.
			activity.currentTab = taskCount;
			activity.sendTabMessage(activity.currentTab);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
