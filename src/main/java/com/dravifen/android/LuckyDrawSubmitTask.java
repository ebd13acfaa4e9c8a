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
	 * The post result goes in msg.obj with what 9, so LuckyDrawHandler parses it on the handler's
	 * thread.
	 */
	@Override
	public void run()
	{
		String url = "https://api.example/V3/QHMProduct.asmx/SubmitLottery";
		String result = HttpUtils.post(url, params);
		Message message2 = new Message();
		message2.what = 9;
		message2.obj = result;
		activity.handler.sendMessage(message2);
	}
	
}
