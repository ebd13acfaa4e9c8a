/*
 * Passes the prize-list response to the static LuckyDrawActivity.showLotteryInfoFor, which does
 * the parsing, then hides the loading bar, the error layout and the loading layout.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

// 加载奖品列表成功
class LuckyDrawLotteryCallback implements HttpHelper.SuccessCallback 
{
	final LuckyDrawActivity activity;
	
	LuckyDrawLotteryCallback(final LuckyDrawActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String result)
	{
		LuckyDrawActivity.showLotteryInfoFor(activity, result);
		activity.loadingBar.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);
	}
}
