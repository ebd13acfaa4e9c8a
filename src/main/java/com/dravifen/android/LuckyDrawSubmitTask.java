package com.dravifen.android;

import android.os.Message;

import com.ixrerel.dravifen.utils.HttpUtils;

import java.util.ArrayList;

// 提交抽奖请求
class LuckyDrawSubmitTask implements Runnable
{
	final LuckyDrawActivity activity;
	private final ArrayList params;
	
	LuckyDrawSubmitTask(LuckyDrawActivity activity, ArrayList params)
	{
		this.activity = activity;
		this.params = params;
	}
	
	/**
	 * The post result goes in msg.obj with what MSG_DRAW_RESULT, so LuckyDrawHandler parses it on
	 * the handler's thread.
	 */
	@Override
	public void run()
	{
		String url = "https://api.example/V3/QHMProduct.asmx/SubmitLottery";
		String result = HttpUtils.post(url, params);
		Message message = new Message();
		message.what = LuckyDrawActivity.MSG_DRAW_RESULT;
		message.obj = result;
		activity.handler.sendMessage(message);
	}
	
}
