/*
 * Click listener that closes LuckyDrawActivity by calling finish() on it.
 */
package com.dravifen.android;

import android.view.View;

// 关闭按钮
class LuckyDrawCloseListener implements View.OnClickListener 
{
	final LuckyDrawActivity activity;
	
	LuckyDrawCloseListener(LuckyDrawActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
