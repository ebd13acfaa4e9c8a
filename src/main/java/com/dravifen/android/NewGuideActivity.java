/*
 * Shows the first-run guide layout and moves to the main screen when its start button is tapped.
 * The tap goes through GuideStartClickListener, which holds this activity.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

/**
 * 新手引导：首次启动时显示一次，点击“立即体验”进入主界面
 */
public class NewGuideActivity extends Activity {

	static final String PREFS_NAME = "guide";

	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_new_guide);
		// preferences is opened in onCreate, so it is null before that.
		preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		findViewById(R.id.btn_guide_start).setOnClickListener(new GuideStartClickListener(this));
	}

	final void startMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
		overridePendingTransition(R.anim.fade, R.anim.hold);
		// finish removes the guide from the back stack, so pressing back on the main screen does
		// not return to it.
		finish();
	}
}
