package com.dravifen.android;

import android.view.View;

class LuckyDrawStartListener implements View.OnClickListener 
{
	final LuckyDrawActivity activity;
	
	LuckyDrawStartListener(LuckyDrawActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Start fetches the prize list rather than drawing at once.
	 */
	@Override
	public void onClick(View view)
	{
		activity.loadLotteryList();
	}
}
