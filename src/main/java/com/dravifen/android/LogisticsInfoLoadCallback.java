/*
 * Parses a successful logistics response into LogisticsInfoActivity. The empty view is hidden
 * first and info.state is stored on the activity. Only state 1 turns the list entries into
 * TrackItems and rebinds the list view, and any other state shows a failure toast.
 */
package com.dravifen.android;

import android.view.View;
import android.widget.Toast;

import com.ixrerel.dravifen.adapter.TrackAdapter;
import com.ixrerel.dravifen.model.TrackItem;
import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 物流信息加载成功
class LogisticsInfoLoadCallback implements HttpHelper.SuccessCallback
{
	final LogisticsInfoActivity activity;
	
	LogisticsInfoLoadCallback(LogisticsInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String result)
	{
		activity.emptyView.setVisibility(View.GONE);
		JSONObject jsonObject;
		try
		{
			jsonObject = new JSONObject(result);
			jsonObject = jsonObject.getJSONObject("info");
			
			activity.trackState = jsonObject.getInt("state");
			if (activity.trackState == 1)
			{
				JSONArray array = jsonObject.getJSONArray("list");
				for (int i = 0; i < array.length(); i++)
				{
					JSONObject trackObject = array.getJSONObject(i);
					TrackItem item = new TrackItem();
					item.setDatetime(trackObject.getString("datetime"));
					item.setRemark(trackObject.getString("remark"));
					// Items are added to the activity's existing trackList, and a new TrackAdapter
					// is built over that list once the loop ends.
					activity.trackList.add(item);
				}
				activity.adapter = new TrackAdapter(activity, activity.trackList);
				activity.listView.setAdapter(activity.adapter);
			}
			else
			{
				Toast.makeText(activity, "物流信息加载失败", Toast.LENGTH_SHORT).show();
			}
			// d() and e() run after either state branch, but a JSONException skips them because
			// the catch only prints the trace.
			activity.refreshListView.d();
			activity.refreshListView.e();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
}
