/*
 * Retry click for the address list: it shows the loading bar, hides the error layout and calls
 * loadAddressList() on LuckyConfirmActivity again.
 */
package com.dravifen.android;

import android.view.View;

// 重试按钮
class LuckyConfirmRetryListener implements View.OnClickListener 
{
	final LuckyConfirmActivity activity;
	
	LuckyConfirmRetryListener(LuckyConfirmActivity activity)
	{
		this.activity = activity; 
	}
	
	@Override
	public void onClick(View view)
	{
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.errorLayout.setVisibility(View.GONE);
		activity.loadAddressList();
	}
}
