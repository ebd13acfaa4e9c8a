/*
 * Receives results from the password-reset tasks and updates FindPasswordActivity. A message with
 * what 1 carries the send-code state, and one with what 2 carries the reset state. Each holds the
 * integer from info.state, or -1 when the reply could not be parsed.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class FindPasswordHandler extends Handler {
	final FindPasswordActivity activity;

	FindPasswordHandler(FindPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The loading dialog is dismissed for every message, before the result is read.
		activity.loadingDialog.dismiss();
		if (msg.what == 1) {
			// msg.obj is the Integer boxed by the task, so toString followed by parseInt recovers
			// it.
			int result = Integer.parseInt(msg.obj.toString());
			switch (result) {
			case 1:
				activity.explainText.setText("短信已发送到手机，120秒未收到短信验证码，请重新发送");
				activity.explainText.setVisibility(View.VISIBLE);
				// State 1 starts codeTimer and leaves the code button as it is. States 2 and 3,
				// and any other value including -1, make it clickable again.
				activity.codeTimer.start();
				break;
			case 2:
				activity.codeButton.setClickable(true);
				activity.explainText.setText("请输入正确的手机号");
				activity.explainText.setVisibility(View.VISIBLE);
				break;
			case 3:
				activity.codeButton.setClickable(true);
				activity.explainText.setText("您输入的手机号未注册，请重新输入");
				activity.explainText.setVisibility(View.VISIBLE);
				break;
			default:
				activity.codeButton.setClickable(true);
				break;
			}
		} else if (msg.what == 2) {
			int result = Integer.parseInt(msg.obj.toString());
			// Any reset state other than 1 or 2, including -1, changes nothing beyond the
			// dismissed dialog.
			if (result == 1) {
				Toast.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT).show();
				activity.finish();
			} else if (result == 2) {
				activity.explainText.setText("您输入的验证码不正确/已失效，请重新输入");
				activity.explainText.setVisibility(View.VISIBLE);
			}
		}
	}
}
