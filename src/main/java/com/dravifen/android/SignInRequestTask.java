/*
 * Posts the sign-in parameters to the Sign endpoint and hands the reply string to activity.handler
 * as message 1. All view changes then happen in SignInHandler on the handler's thread, not on the
 * thread that runs this task.
 */
package com.dravifen.android;

import android.os.Message;

import java.util.ArrayList;

import com.ixrerel.dravifen.utils.HttpUtils;

class SignInRequestTask implements Runnable {
	final SignInActivity activity;
	private final ArrayList params;

	SignInRequestTask(SignInActivity activity, ArrayList params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		String result = HttpUtils.post("https://www.store.example/V3/QHMProduct.asmx/Sign", params);
		Message message = new Message();
		message.what = 1;
		message.obj = result;
		activity.handler.sendMessage(message);
	}
}
