/*
 * Counts the items in the cart-list reply and passes the total to MainActivity, which stores it
 * and sends it on as a cart-count message.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 统计各分组列表的条目总数
class MainCartCountCallback implements HttpHelper.SuccessCallback 
{
	final MainActivity activity;
	
	MainCartCountCallback(final MainActivity activity)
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
			int cartCount = 0;
			for (int i = 0; i < array.length(); i++)
			{
				JSONObject groupObject = array.getJSONObject(i);
				// Each group needs its own list array. A group without one throws, so no count is
				// sent at all, not even for earlier groups.
				JSONArray groupArray = groupObject.getJSONArray("list");
				cartCount += groupArray.length();
			}
			// The summed count is stored in cartCount and sent on; a parse error sends nothing.
			activity.cartCount = cartCount;
			activity.sendCartCountMessage(activity.cartCount);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
