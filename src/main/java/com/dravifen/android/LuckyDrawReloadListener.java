package com.dravifen.android;

import android.view.View;

class LuckyDrawReloadListener implements View.OnClickListener 
{
	final LuckyDrawActivity activity;
	
	LuckyDrawReloadListener(final LuckyDrawActivity activity)
	{
		this.activity = activity; 
	}
	
	/**
	 * Calls startDraw, whereas the start button calls loadLotteryList.
	 */
	@Override
	public void onClick(View view)
	{
		activity.startDraw();
	}
}
