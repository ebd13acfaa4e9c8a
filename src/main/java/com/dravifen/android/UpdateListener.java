/*
 * Turns the manual update check's status into UI: status 0 shows the update dialog, 1 to 3 each
 * write a message into updatePromptText, and any other status does nothing.
 */
package com.dravifen.android;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateListener implements UmengUpdateListener {
	final UserCenterItemClickListener itemClickListener;

	UpdateListener(UserCenterItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void onUpdateReturned(int status, UpdateResponse response) {
		switch (status) {
		case 0:
			// The caller turns automatic popups off before checking, so this explicit call is what
			// shows the dialog.
			UmengUpdateAgent.showUpdateDialog(this.itemClickListener.activity, response);
			return;

		case 1:
			this.itemClickListener.activity.updatePromptText.setText("已是最新");
			return;
		case 2:
			this.itemClickListener.activity.updatePromptText.setText("没有wifi连接， 只在wifi下更新");
			return;
		case 3:
			this.itemClickListener.activity.updatePromptText.setText("超时");
			return;

		}
	}
}
