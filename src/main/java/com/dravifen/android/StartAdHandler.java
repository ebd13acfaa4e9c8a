/*
 * Runs the start screen once the delayed message from StartDelayTask arrives. It starts the
 * one-second countdown, then either shows the stored ad with a skip button and a click target,
 * when an active ad exists, or goes to the main screen.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixrerel.dravifen.model.AdInfo;
import com.ixrerel.dravifen.utils.StartImageDao;

class StartAdHandler extends Handler {
	final StartActivity activity;

    StartAdHandler(StartActivity startActivity) {
		this.activity = startActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// A what-1 message with no obj does nothing.
			if (msg.obj != null) {
				// The first tick comes after 1000 ms and then every 1000 ms; StartCountdownTask
				// does the counting.
				activity.timer.schedule(activity.countdownTask, 1000, 1000);
				StartImageDao startImageDao = new StartImageDao(
						activity);
				AdInfo info = startImageDao.getStartImage();
				// Only an ad with state 1 is shown; a missing ad or any other state enters the
				// main screen.
				if (info != null && info.getState() == 1) {
					activity.adImage.setImageBitmap(info.getImage());
					activity.skipLayout.setVisibility(View.VISIBLE);
					activity.skipText.setText("跳过\n " + activity.countdownSeconds + "秒");
					activity.skipLayout.setOnClickListener(new StartSkipListener(this));
					String type = info.getType();
					String weburl = info.getUrl();
					String title = info.getTitle();
					activity.adImage.setOnClickListener(new StartAdClickListener(this, type, weburl, title));
				} else {
					activity.enterMain();
				}
			}
		} else {
			activity.enterMain();
		}
	}
}
