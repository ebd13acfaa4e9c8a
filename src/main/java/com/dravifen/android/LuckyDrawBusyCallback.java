/*
 * Handles a failed draw request on LuckyConfirmActivity by dismissing its loading dialog and
 * showing a toast that too many people are drawing.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

// 抽奖请求失败
class LuckyDrawBusyCallback implements HttpHelper.ErrorCallback
{
	final LuckyConfirmActivity activity;
	
	LuckyDrawBusyCallback(LuckyConfirmActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onError(String error)
	{
		activity.loadingDialog.dismiss();
		Toast.makeText(activity, "抽奖人数过多，请稍后再试", Toast.LENGTH_SHORT).show();
	}
}
