// Stands in for Umeng's update SDK (com.umeng.update), which can't be had: there is no newer
// version to fetch, so every check answers "no update" (status 1) to the listener set, on the
// main thread, and nothing ever pops up.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	private static UmengUpdateListener listener;

	/** Nothing ever pops up: there is never an update. */
	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/**
	 * Never asks a server, unlike Umeng's, and always answers status 1.
	 */
	public static void update(Context context) {
		final UmengUpdateListener answerTo = listener;
		if (answerTo == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				answerTo.onUpdateReturned(1, null);
			}
		});
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		// The response is ignored, while Umeng's dialog shows its details.
		new AlertDialog.Builder(context).setTitle("发现新版本").setPositiveButton("确定", null).show();
	}
}
