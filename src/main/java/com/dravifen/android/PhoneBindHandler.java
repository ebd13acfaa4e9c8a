/*
 * Turns the binding activity's result messages into UI changes on the main thread. Messages with a
 * what other than 1 or 2 are ignored.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * 绑定手机：what 1 发送验证码的结果，what 2 校验验证码的结果
 */
class PhoneBindHandler extends Handler {
	final BindingPhoneActivity activity;

	PhoneBindHandler(BindingPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must be non-null and its text must be an integer; anything else throws before
		// either branch runs.
		int result = Integer.parseInt(msg.obj.toString());
		if (msg.what == 1) {
			switch (result) {
			case 1:
				activity.explainText.setText("短信已发送到手机，120秒未收到短信验证码，请重新发送");
				activity.explainText.setVisibility(View.VISIBLE);
				// Only on success is the resend timer started. Every failure below makes the send
				// button clickable again so the user can retry.
				activity.sendCodeTimer.start();
				break;
			case 2:
				activity.sendCodeButton.setClickable(true);
				activity.explainText.setText("请输入正确的手机号");
				activity.explainText.setVisibility(View.VISIBLE);
				break;
			case 3:
				activity.sendCodeButton.setClickable(true);
				activity.explainText.setText("该手机号已被其他账户绑定，请重新输入");
				activity.explainText.setVisibility(View.VISIBLE);
				break;
			// Any result other than 1, 2 or 3 is reported as an expired session.
			default:
				activity.sendCodeButton.setClickable(true);
				activity.explainText.setText("账户失效请重新登陆");
				activity.explainText.setVisibility(View.VISIBLE);
				break;
			}
		} else if (msg.what == 2) {
			if (result == 1) {
				Toast.makeText(activity, "手机绑定成功", Toast.LENGTH_SHORT).show();
				// The user is marked as bound and saved through userManager before RESULT_OK is
				// set and the screen closes.
				activity.userInfo.setBindPhone(1);
				activity.userManager.updateUser(activity.userInfo);
				activity.setResult(Activity.RESULT_OK, new Intent());
				activity.finish();
			} else {
				// Any failed verification keeps the screen open so the code can be entered again.
				activity.explainText.setText("您输入的验证码不正确/已失效，请重新输入");
				activity.explainText.setVisibility(View.VISIBLE);
			}
		}
	}
}
