/*
 * Sends StartAdHandler message 1 with a non-null obj after 1000 ms; the handler acts only when obj
 * is non-null.
 */
package com.dravifen.android;

import android.os.Message;

class StartDelayTask implements Runnable {
	final StartActivity activity;

	StartDelayTask(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = 1;
		activity.adHandler.sendMessageDelayed(msg, 1000);
	}
}
