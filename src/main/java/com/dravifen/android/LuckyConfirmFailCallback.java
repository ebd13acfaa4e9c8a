/*
 * When loading the address list fails, hides the loading bar and shows the error layout;
 * LuckyConfirmRetryListener reverses both before it reloads.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

// 加载地址列表出错
class LuckyConfirmFailCallback implements HttpHelper.ErrorCallback 
{	
	final LuckyConfirmActivity activity;
	
	LuckyConfirmFailCallback(LuckyConfirmActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onError(String error)
	{
		activity.loadingBar.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.VISIBLE);
	}
}
