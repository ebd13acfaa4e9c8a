/*
 * onCreate wires the views and creates the Timer, the countdown task and two Handlers, then starts
 * StartDelayTask on its own thread. Those helper classes get this activity and reach its
 * package-visible fields. enterMain is the one exit: it stops the shared timer, then opens
 * MainActivity or NewGuideActivity depending on the isShow flag in NewGuideActivity.PREFS_NAME.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页：1秒后显示保存的启动广告并倒计时，跳过、倒计时结束或没有广告时进入主界面（首次先进入引导页）
 */
public class StartActivity extends Activity {

	Timer timer;
	TimerTask countdownTask;
	/**
	 * The countdown starts at 3 seconds; the field is package-visible so the helpers given this
	 * activity can reach it.
	 */
	int countdownSeconds = 3;
	ImageView adImage;
	View skipLayout;
	TextView skipText;
	Handler adHandler;
	Handler countdownHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start);
		adImage = (ImageView) findViewById(R.id.iv_start_ad);
		skipLayout = findViewById(R.id.ll_start_skip);
		skipText = (TextView) findViewById(R.id.tv_start_skip);

		timer = new Timer();
		countdownTask = new StartCountdownTask(this);
		adHandler = new StartAdHandler(this);
		countdownHandler = new StartCountdownHandler(this);
		new Thread(new StartDelayTask(this)).start();
	}

	/**
	 * 进入主界面，只进入一次；引导页没有显示过时先进入引导页
	 */
	final void enterMain() {
		// Cancelled first so the countdown stops even when this call returns early below.
		timer.cancel();
		// After the first call, finish() has run, so a second trigger (for example a skip tap and
		// the end of the countdown) returns here without starting another screen.
		if (isFinishing()) {
			return;
		}
		SharedPreferences preferences = getSharedPreferences(NewGuideActivity.PREFS_NAME, MODE_PRIVATE);
		// The flag defaults to false, so the first launch goes to the guide.
		if (preferences.getBoolean("isShow", false)) {
			startActivity(new Intent(this, MainActivity.class));
		} else {
			startActivity(new Intent(this, NewGuideActivity.class));
		}
		// Must follow startActivity to replace the default transition.
		overridePendingTransition(R.anim.fade, R.anim.hold);
		finish();
	}
}
