/*
 * Starts a draw on the lottery screen when the draw button is tapped, keeping all draw logic in
 * the activity.
 */
package com.dravifen.android;

import android.view.View;

class LuckyDrawStartDrawListener implements View.OnClickListener 
{
	final LuckyDrawActivity activity;
	
	LuckyDrawStartDrawListener(final LuckyDrawActivity activity)
	{
		this.activity = activity; 
	}
	
	/**
	 * Calls startDraw, whereas the retry listener calls loadLotteryList.
	 */
	@Override
	public void onClick(View view)
	{
		activity.startDraw();
	}
}
