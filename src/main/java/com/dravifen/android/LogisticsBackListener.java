/*
 * Click listener that closes the logistics screen by calling finish() on the LogisticsInfoActivity
 * it holds.
 */
package com.dravifen.android;

import android.view.View;

// 返回按钮
class LogisticsBackListener implements View.OnClickListener
{
	final LogisticsInfoActivity activity;
	
	LogisticsBackListener(LogisticsInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.finish();
	}

}
