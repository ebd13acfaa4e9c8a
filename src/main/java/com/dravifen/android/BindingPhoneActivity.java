/*
 * Screen for binding a new phone number to the logged-in user in two steps. sendVerifyCode posts
 * userid, token and the typed number to request an SMS code. submitVerifyCode posts userid, token
 * and the typed code for checking. Both methods hide the soft keyboard, reject an empty field with
 * a toast, and hand their pairs to a task run on a new thread. SendCodeTimer drives the send
 * button's countdown text, colour and clickability, and PhoneBindHandler is built with this
 * activity.
 */
package com.dravifen.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 绑定新手机页面
 * 
 * 
 */
public class BindingPhoneActivity extends Activity {

	private RelativeLayout backLayout;

	// 输入手机号码输入框
	private EditText phoneEdit;

	TextView explainText;
	Button sendCodeButton;
	// 取得的短信验证码
	private EditText codeEdit;
	private LinearLayout bindingBtnLayout;
	SendCodeTimer sendCodeTimer;
	UserSession userManager;
	UserInfo userInfo;

	private String cartIds;
	private Intent intent;
	private int requestCode;

	Handler handler = new PhoneBindHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Here the window feature is requested before super.onCreate. Either order works as long
		// as it comes before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_binding_phone);

		userManager = new UserSession(BindingPhoneActivity.this);
		// The user is read once. Both send methods take userId and token from it, so they rely on
		// a user being present.
		userInfo = userManager.getUser();

		// 获得购物车id列表
		cartIds = getIntent().getStringExtra("cartids");

		phoneEdit = (EditText) findViewById(R.id.et_binding_phone);
		explainText = (TextView) findViewById(R.id.tv_binding_explain);
		codeEdit = (EditText) findViewById(R.id.et_binding_code);

		backLayout = (RelativeLayout) findViewById(R.id.rl_binding_back);
		backLayout.setOnClickListener(new BindingCloseListener(this));

		sendCodeButton = (Button) findViewById(R.id.btn_binding_code);
		// The button text, clickability and colour set here are the same idle state that
		// SendCodeTimer.onFinish restores.
		sendCodeButton.setText("验证码发到手机上");
		sendCodeButton.setClickable(true);
		sendCodeButton.setBackgroundColor(getResources().getColor(R.color.bindPhongbtn));
		// The timer is configured for a 120000 ms countdown with 1000 ms ticks, so the label
		// counts in whole seconds. For example, 119500 ms left shows 重新发送(119).
		sendCodeTimer = new SendCodeTimer(120000, 1000);
		sendCodeButton.setOnClickListener(new BindingSendCodeListener(this));

		// 提交绑定手机按钮
		bindingBtnLayout = (LinearLayout) findViewById(R.id.ll_binding_btn);
		bindingBtnLayout.setOnClickListener(new BindingSubmitListener(this));
	}

	// 发动短信请求
	final void sendVerifyCode() {
		// The keyboard is hidden whether or not the input passes the check below.
		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager != null) {
			inputManager.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		}
		// The earlier explanation is cleared before each attempt. INVISIBLE keeps its space in the
		// layout, unlike GONE.
		explainText.setText("");
		explainText.setVisibility(View.INVISIBLE);

		// 提交手机号请求下发短信，并设置按钮不可用
		if (phoneEdit.getText().toString().equals("")) {
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else {
			// The button is disabled before the thread starts, so a second tap cannot start a
			// second request. In this file, only SendCodeTimer.onFinish makes it clickable again.
			sendCodeButton.setClickable(false);

			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			// userId is concatenated with "" to turn it into the string value the pair needs.
			params.add(new BasicNameValuePair("userid", userInfo.getUserId() + ""));
			params.add(new BasicNameValuePair("token", userInfo.getToken()));
			params.add(new BasicNameValuePair("telnum", phoneEdit.getText().toString()));
			BindPhoneSendCodeTask bindPhoneSendCodeTask = new BindPhoneSendCodeTask(BindingPhoneActivity.this, params);
			new Thread(bindPhoneSendCodeTask).start();

		}

	}

	// 提交短信验证码
	final void submitVerifyCode() {
		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager != null) {
			inputManager.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		}
		// As with the phone field, only an empty code is caught here; its validity is left to the
		// server.
		if (codeEdit.getText().toString().equals("")) {
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
		} else {
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userid", userInfo.getUserId()+""));
			params.add(new BasicNameValuePair("token", userInfo.getToken()));
			params.add(new BasicNameValuePair("code", codeEdit.getText()
					.toString()));
			BindPhoneCheckCodeTask bindPhoneCheckCodeTask = new BindPhoneCheckCodeTask(
					BindingPhoneActivity.this, params);
			new Thread(bindPhoneCheckCodeTask).start();
		}
	}

	@SuppressLint("ResourceAsColor")
	class SendCodeTimer extends CountDownTimer {

		public SendCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			sendCodeButton.setText("验证码发到手机上");
			sendCodeButton.setClickable(true);
			sendCodeButton.setBackgroundColor(getResources().getColor(R.color.bindPhongbtn));

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Clickability is forced off on every tick, so the button stays disabled for the whole
			// countdown.
			sendCodeButton.setClickable(false);
			sendCodeButton.setText("重新发送(" + (millisUntilFinished / 1000) + ")");
			sendCodeButton.setBackgroundColor(getResources().getColor(
					R.color.bindPhongbtn1));
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// MobclickAgent.onPause is paired with the onResume call above.
		MobclickAgent.onPause(this);
	}
}
