/*
 * Updates MainActivity's user badge from info.prizemoneynum in the response: a positive count
 * shows the badge on rightButton with that number, and a count of 0 or less hides it.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

// 首页获取待领取奖品个数成功
class MainPrizeBadgeCallback implements HttpHelper.SuccessCallback
{
	final MainActivity activity;
	
	MainPrizeBadgeCallback(final MainActivity activity)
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
			int prizeCount = object.getInt("prizemoneynum");
			if (prizeCount > 0)
			{
				activity.userBadge.setVisibility(View.VISIBLE);
				activity.userBadge.setTargetView(activity.rightButton);
				activity.userBadge.setBadgeCount(prizeCount);
				activity.userBadge.setBackgroundResource(R.drawable.home_red_jiaobiao);
				activity.userBadge.setTextSize(10);
				activity.userBadge.setBadgeMargin(0, 5, 18, 0);
			}
			else
			{
				activity.userBadge.setVisibility(View.GONE);
			}
		}
		catch (JSONException e)
		{
			// A JSON error only prints the trace, so the badge keeps whatever state it had before.
			e.printStackTrace();
		}
	}
}
