/*
 * Steps the prize wheel from a worker thread. It advances the shared activity.selectedIndex, posts
 * one frame message per step to the activity's handler, and sleeps between steps. It ends by
 * posting MSG_SPIN_END.
 */
package com.dravifen.android;

import android.os.Message;

// 显示幸运轮盘动画
class LuckyDrawAnimationTask implements Runnable
{
	final LuckyDrawActivity activity;
	private final int startFrame;
	
	LuckyDrawAnimationTask(LuckyDrawActivity activity, int startFrame)
	{
		this.activity = activity;
		this.startFrame = startFrame;
	}
	
	@Override
	public void run()
	{
		// The loop ends once selectedIndex passes startFrame + 24; if selectedIndex starts equal
		// to startFrame, that is 25 frames.
		while (activity.selectedIndex <= startFrame + 24)
		{
			Message message = new Message();
			// Remainders 1 to 7 map to MSG_1 to MSG_7 and remainder 0 maps to MSG_8; index 9 gives
			// 9 % 8 = 1, so MSG_1.
			switch (activity.selectedIndex % 8)
			{
				case 0:
					message.what = LuckyDrawActivity.MSG_8;
					break;
				case 1:
					message.what = LuckyDrawActivity.MSG_1;
					break;
				case 2:
					message.what = LuckyDrawActivity.MSG_2;
					break;
				case 3:
					message.what = LuckyDrawActivity.MSG_3;
					break;
				case 4:
					message.what = LuckyDrawActivity.MSG_4;
					break;
				case 5:
					message.what = LuckyDrawActivity.MSG_5;
					break;
				case 6:
					message.what = LuckyDrawActivity.MSG_6;
					break;
				case 7:
					message.what = LuckyDrawActivity.MSG_7;
					break;
				case 8:
					message.what = LuckyDrawActivity.MSG_8;
					break;					
			}
			activity.selectedIndex++;
			activity.handler.sendMessage(message);
			// The delay uses the index after the increment: below 16 waits 100 ms, 17 to 21 wait
			// 300 ms, and 16 or 22 and above wait 400 ms.
			if (activity.selectedIndex < 16)
			{
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			else if (activity.selectedIndex > 16 && activity.selectedIndex < 22)
			{
				try
				{				
					Thread.sleep(300);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				try
				{				
					Thread.sleep(400);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
		Message message = new Message();
		message.what = LuckyDrawActivity.MSG_SPIN_END;
		activity.handler.sendMessage(message);
	}
}
