/*
 * Handles a failed logistics request for LogisticsInfoActivity.
 */
package com.dravifen.android;

import android.view.View;
import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

// 物流信息加载失败
class LogisticsLoadErrorCallback implements HttpHelper.ErrorCallback
{
	final LogisticsInfoActivity activity;
	
	LogisticsLoadErrorCallback(LogisticsInfoActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * A load error ends the loading view and the refresh as a failed reply does, with its toast.
	 */
	@Override
	public void onError(String error)
	{
		// The empty view is hidden so the fixed toast is the only failure notice. The error string
		// is not shown.
		activity.emptyView.setVisibility(View.GONE);
		Toast.makeText(activity, "物流信息加载失败", Toast.LENGTH_SHORT).show();
		// Both refresh-list calls run after the toast, in this order.
		activity.refreshListView.d();
		activity.refreshListView.e();
	}
}
