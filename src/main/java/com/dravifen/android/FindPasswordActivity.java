/*
 * Resets a password through a phone verification code in two steps. requestCode checks the phone
 * field, stores the number, disables the code button and sends the number on a background thread.
 * submitReset checks the code and both password fields in order, then sends the stored number,
 * code and new password on another thread. Both tasks receive the activity. codeButton,
 * explainText, loadingDialog, codeTimer and handler are package-visible for those tasks and the
 * handler. CodeCountDownTimer drives the code button's countdown text and colour.
 */
package com.dravifen.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

import com.ixrerel.dravifen.view.DialogLoading;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 找回密码，设置新密码
public class FindPasswordActivity extends Activity {
	private LinearLayout submitLayout; // 提交
	private RelativeLayout backLayout; //返回
	private EditText phoneEdit; //电话
	private EditText codeEdit; //验证码
	private EditText newPassEdit; //新密码
	private EditText confirmPassEdit; //确认密码
	Button codeButton;
	TextView explainText;
	CodeCountDownTimer codeTimer;
	/**
	 * submitReset sends this stored value rather than rereading the field, so a number edited
	 * after requesting a code is not used; it stays "0" if no code was requested.
	 */
	private String phoneNumber = "0"; //电话号码，初始值为0
	DialogLoading loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_find_password);
		loadingDialog = new DialogLoading(this);
		phoneEdit = (EditText) findViewById(R.id.et_findpass_phone); //填写手机号码
		explainText = (TextView) findViewById(R.id.tv_findpass_explain);//说明
		codeEdit = (EditText) findViewById(R.id.et_findpass_code); //验证码
		backLayout = (RelativeLayout) findViewById(R.id.rl_findpass_back); //返回
		newPassEdit = (EditText) findViewById(R.id.et_findpass_newpass); //新密码
		confirmPassEdit = (EditText) findViewById(R.id.et_findpass_newpass1); // 确认密码
		backLayout.setOnClickListener(new FindPasswordBackClickListener(this));
		codeButton = (Button) findViewById(R.id.btn_findpass_code);// 获取验证码按钮
		// Same text, clickability and colour that CodeCountDownTimer.onFinish restores.
		codeButton.setText("验证码发到手机上");
		codeButton.setClickable(true); //设置为可点
		codeButton.setBackgroundColor(getResources().getColor( //设置颜色
				R.color.bindPhongbtn));
		// 120000 ms in total, ticking every 1000 ms, so about 120 seconds of countdown.
		codeTimer = new CodeCountDownTimer(120000, 1000); //倒计时
		codeButton.setOnClickListener(new FindPasswordSendCodeClickListener(
				this)); // 发送验证码的监听器
		submitLayout = (LinearLayout) findViewById(R.id.ll_findpass_btn); //提交
		submitLayout.setOnClickListener(new FindPasswordSubmitClickListener(
				this)); // 提交新密码的监听器
	}

	final void requestCode() {
		// Hides the soft keyboard using the decor view's window token; a null service just skips
		// this.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		}
		explainText.setText("");
		explainText.setVisibility(View.INVISIBLE);
		// Only an exactly empty string is rejected; a field of spaces passes.
		if (phoneEdit.getText().toString().equals("")) { //如果电话号码为空
			Toast.makeText(FindPasswordActivity.this, //提示语
					"请输入手机号码", Toast.LENGTH_SHORT).show();
		} else {
			loadingDialog.show(); //显示加载对话框
			phoneNumber = phoneEdit.getText().toString(); //记录电话号码
			// Blocks a second tap from starting another request while this one is pending.
			codeButton.setClickable(false);
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("telnum", phoneEdit.getText()
					.toString()));
            // 在后台线程中请求发送验证码
			FindPasswordSendCodeTask sendCodeTask = new FindPasswordSendCodeTask( 
					FindPasswordActivity.this, nameValuePairs);
			new Thread(sendCodeTask).start();
		}
	}

	final void submitReset() { //校验输入并提交新密码
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		}
		String code = codeEdit.getText().toString(); //验证码
		String newPass = newPassEdit.getText().toString(); //新密码
		String confirmPass = confirmPassEdit.getText().toString(); //确认密码
		// Checks run in order and only the first failure is shown; e.g. code 123 with passwords
		// abc and abd reaches the mismatch toast.
		if (code.equals("")) { //验证码为空则提示
			Toast.makeText(FindPasswordActivity.this,
					"请输入验证码", Toast.LENGTH_SHORT).show();
		} else if (newPass.equals("")) {
			Toast.makeText(FindPasswordActivity.this, "请输入新密码",
					Toast.LENGTH_SHORT).show();
		} else if (confirmPass.equals("")) {
			Toast.makeText(FindPasswordActivity.this, "请再输入一遍新密码",
					Toast.LENGTH_SHORT).show();
		} else if (!newPass.equals(confirmPass)) {
			Toast.makeText(FindPasswordActivity.this, "两次密码不一致",
					Toast.LENGTH_SHORT).show();
		} else {
			loadingDialog.show();
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// Uses the number saved by requestCode, not the current phone field.
			nameValuePairs.add(new BasicNameValuePair("telnum", phoneNumber));
			nameValuePairs.add(new BasicNameValuePair("code", code));
			nameValuePairs.add(new BasicNameValuePair("newpasswd", newPass));
			// 在后台线程中提交修改密码
			FindPasswordModifyTask modifyTask = new FindPasswordModifyTask(
					FindPasswordActivity.this, nameValuePairs);
			new Thread(modifyTask).start();
		}
	}

	/**
	 * A field initializer, so the handler exists from construction, before onCreate runs.
	 */
	Handler handler = new FindPasswordHandler(this);

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(FindPasswordActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(FindPasswordActivity.this);
	}

	@SuppressLint("ResourceAsColor")
	class CodeCountDownTimer extends CountDownTimer {
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			codeButton.setText("验证码发到手机上");
			codeButton.setClickable(true);
			codeButton.setBackgroundColor(getResources().getColor(
					R.color.bindPhongbtn));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			codeButton.setClickable(false);
			// Integer division truncates, e.g. 119500 ms left shows 119.
			codeButton.setText("重新发送" + "(" + millisUntilFinished / 1000 + ")");
			codeButton.setBackgroundColor(getResources().getColor(
					R.color.bindPhongbtn1));
		}
	}
}
