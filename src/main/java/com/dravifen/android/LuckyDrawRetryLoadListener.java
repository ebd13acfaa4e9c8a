/*
 * Lets the lottery screen's error view retry the prize-list load; it holds only the activity.
 */
package com.dravifen.android;

import android.view.View;

class LuckyDrawRetryLoadListener implements View.OnClickListener 
{
	final LuckyDrawActivity activity;
	
	LuckyDrawRetryLoadListener(LuckyDrawActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Retry fetches the prize list again rather than drawing.
	 */
	@Override
	public void onClick(View view)
	{
		activity.loadLotteryList();
	}
}
