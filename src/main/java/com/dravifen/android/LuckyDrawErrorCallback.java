/*
 * When the prize list fails to load, hides the loading bar and shows both errorLayout and
 * loadingLayout; LuckyDrawLotteryCallback hides all three on success.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

// 加载奖品列表出错
class LuckyDrawErrorCallback implements HttpHelper.ErrorCallback 
{	
	final LuckyDrawActivity activity;
	
	LuckyDrawErrorCallback(LuckyDrawActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onError(String error)
	{
		activity.loadingBar.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}
}
