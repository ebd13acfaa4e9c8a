/*
 * Timer tick for the start screen. It decrements countdownSeconds on the Timer thread and posts
 * message 1, so StartCountdownHandler updates the label and checks for zero.
 */
package com.dravifen.android;

import android.os.Message;

import java.util.TimerTask;

class StartCountdownTask extends TimerTask {
	final StartActivity activity;

	StartCountdownTask(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownSeconds--;
		Message message = new Message();
		message.what = 1;
		activity.countdownHandler.sendMessage(message);
	}
}
