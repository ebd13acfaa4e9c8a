/*
 * Shows the settings screen for a signed-in user. Guests are sent to login and the activity
 * finishes; otherwise the back, logout and change-password rows get listener classes built with
 * this activity. The change-password row is shown only when the stored login type is 0. When a
 * child screen started with request code 1001 returns RESULT_OK, this screen passes RESULT_OK back
 * to its own caller and closes.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.UserSession;
import com.umeng.analytics.MobclickAgent;

public class SetupActivity extends Activity {

	private RelativeLayout backButton, exitButton, modifyPassButton;

	UserInfo userInfo;

	UserSession loginManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setup);
		// A blank UserInfo keeps userInfo non-null for the login-type check below. finish() does
		// not end onCreate, so that check also runs on the guest path.
		userInfo = new UserInfo();
		loginManager = new UserSession(this);
		if (!loginManager.isLoggedIn()) {
			loginManager.goToLogin();
			finish();
		} else {
			userInfo = loginManager.getUser();
		}

		backButton = (RelativeLayout) findViewById(R.id.rl_back_btn);
		backButton.setOnClickListener(new SetupFinishListener(this));

		exitButton = (RelativeLayout) findViewById(R.id.rl_center_exit);
		exitButton.setOnClickListener(new LogoutClickListener(this));

		modifyPassButton = (RelativeLayout) findViewById(R.id.rl_center_modifypass);
		// Login type 0 keeps the row visible. Any other value hides it with GONE, so it takes no
		// space in the layout.
		if(userInfo.getLoginType() != 0) {
			modifyPassButton.setVisibility(View.GONE);
		} else {
			modifyPassButton.setVisibility(View.VISIBLE);
		}
		modifyPassButton.setOnClickListener(new ModifyPasswordClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK for request 1001 closes this screen. Every other result just goes on to
		// super.
		if(requestCode == 1001) {
			if(resultCode == RESULT_OK) {
				setResult(RESULT_OK, new Intent());
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
