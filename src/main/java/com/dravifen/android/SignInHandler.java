/*
 * Receives the sign-in reply that SignInRequestTask posts as message 1. When the server reports
 * state 1, it marks the button as signed in, disables it, reloads the sign-in info, and shows the
 * prize text in a LuckyPromptDialog.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.view.LuckyPromptDialog;

class SignInHandler extends Handler {
	final SignInActivity activity;

	SignInHandler(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			try {
				JSONObject json = new JSONObject((String) msg.obj);
				// Any state other than 1 leaves the button clickable and shows nothing.
				JSONObject object = json.getJSONObject("info");
				// state 1: sign-in accepted
				if (object.getInt("state") == 1) {
                    activity.signButtonText.setText("已签到");
					activity.signButton.setClickable(false);
					activity.loadSignInInfo();
                    String prompt = object.getString("text") + "<br><font color='#999999'>您可以在“我的优惠券”查看奖品</font>";
					// Applied after the footer is appended, so newlines from the server become
					// HTML breaks; Html.fromHtml would otherwise collapse them into spaces.
					prompt = prompt.replace("\n","<br>");
					LuckyPromptDialog prizeDialog = new LuckyPromptDialog(activity, "您今天已签到，明天记得来哦", Html.fromHtml(prompt), "", new SignInDialogListener(this));
					// The dialog is skipped when the activity is already closing, since the reply
					// can arrive after the user has left the screen.
					if (!activity.isFinishing()) {
						prizeDialog.show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
