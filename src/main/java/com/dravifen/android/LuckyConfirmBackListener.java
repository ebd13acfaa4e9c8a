/*
 * Click listener that closes LuckyConfirmActivity by calling finish() on it.
 */
package com.dravifen.android;

import android.view.View;

class LuckyConfirmBackListener implements View.OnClickListener
{
	final LuckyConfirmActivity activity;
	
	LuckyConfirmBackListener(LuckyConfirmActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
