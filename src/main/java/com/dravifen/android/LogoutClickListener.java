/*
 * Shows a confirmation dialog when the logout control is tapped. Its negative button starts the
 * logout request through LogoutConfirmListener, and its positive button has no listener, so it
 * only closes the dialog.
 */
package com.dravifen.android;

import android.app.AlertDialog;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
	final SetupActivity activity;

	LogoutClickListener(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("是否退出登录");
		builder.setNegativeButton("确定", new LogoutConfirmListener(this));
		builder.setPositiveButton("取消", null);
		AlertDialog dlg = builder.create();
		dlg.show();
	}
}
