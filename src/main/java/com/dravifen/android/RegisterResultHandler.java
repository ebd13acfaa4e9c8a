/*
 * Receives RegisterTask's outcome on the Handler's thread and turns it into UI feedback. Every
 * message dismisses the activity's loading dialog, and a message with what == 1 maps the state
 * code in obj to a toast.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 注册结果：1 注册成功回到登录页，2 手机号已注册，3 推荐码不存在，4 手机号不正确
 */
class RegisterResultHandler extends Handler {
	final BindTelPhone activity;

	RegisterResultHandler(BindTelPhone activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		if (msg.what == 1) {
			// obj is parsed from its text. A value outside 1 to 4, such as the -1 that
			// RegisterTask sends after a JSON error, matches no case and shows nothing.
			switch (Integer.parseInt(msg.obj.toString())) {
			case 1:
				Toast.makeText(activity, "注册成功，请登录", Toast.LENGTH_SHORT).show();
				// Only success closes the page; the other codes leave it open so the input can be
				// corrected.
				activity.finish();
				break;
			case 2:
				Toast.makeText(activity, "该手机号已注册", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(activity, "推荐码不存在，请重新输入", Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}
}
