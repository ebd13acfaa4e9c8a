/*
 * Shows or hides MainActivity's cart badge for messages whose what is 1 and whose obj holds the
 * count; any other what value is ignored.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainBadgeHandler extends Handler
{
	final MainActivity activity;
	
	MainBadgeHandler(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (msg.what == 1)
		{
			// obj is parsed as an int through toString(); a count of 0 or less hides the badge,
			// and a non-numeric value throws NumberFormatException, which is not caught here.
			if (Integer.parseInt(msg.obj.toString()) > 0)
			{
				activity.cartBadge.setVisibility(View.VISIBLE);
				activity.cartBadge.setTargetView(activity.leftButton);
				activity.cartBadge.setBadgeCount(Integer.parseInt(msg.obj.toString()));
				activity.cartBadge.setBackgroundResource(R.drawable.home_red_jiaobiao);
				activity.cartBadge.setTextSize(10);
				activity.cartBadge.setBadgeMargin(0, 5, 18, 0);
			}
			else
			{
				activity.cartBadge.setVisibility(View.GONE);
			}
		}
	}
}
