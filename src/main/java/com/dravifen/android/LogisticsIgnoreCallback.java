package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

// 物流信息加载失败时不做处理
class LogisticsIgnoreCallback implements HttpHelper.ErrorCallback
{
	final LogisticsInfoActivity activity;
	
	LogisticsIgnoreCallback(LogisticsInfoActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Load errors are ignored, so the screen keeps whatever it last showed.
	 */
	@Override
	public void onError(String error)
	{
	}
}
