/*
 * Updates the skip label on each countdown tick and, once countdownSeconds is zero or less,
 * cancels the timer and enters the main screen. If the count starts at 3, the third tick brings it
 * to 0 and leaves the start screen.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;

class StartCountdownHandler extends Handler {
	final StartActivity activity;

	StartCountdownHandler(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			if (activity.countdownSeconds <= 0) {
				activity.timer.cancel();
				activity.enterMain();
			}
			activity.skipText.setText("跳过\n " + activity.countdownSeconds + "秒");
		}
	}
}
