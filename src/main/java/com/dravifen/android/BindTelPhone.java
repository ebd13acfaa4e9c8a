/*
 * Screen for binding a phone number with a password and referral code. initViews wires the back,
 * submit and return-to-login views to listener objects that each receive this activity.
 * isPasswordValid and bindPhone are package-visible, so those listeners can call them. bindPhone
 * shows the loading dialog, packs the form values and the JPush registration ID into name/value
 * pairs, and runs a RegisterTask on a new thread so the request stays off the UI thread.
 */
package com.dravifen.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ixrerel.dravifen.view.DialogLoading;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 绑定手机号的界面
 *
 */
public class BindTelPhone extends Activity{
	private RelativeLayout backButtonLayout;
	/**
	 * These fields are package-private, so other classes in this package, such as the listeners,
	 * can read the entered values directly.
	 */
	EditText telphoneEdit, passwordEdit, confirmPasswordEdit, referralCodeEdit;
	private TextView bindTelphoneButton;
	private TextView backLoginButton;
	DialogLoading loadingDialog;
	/**
	 * The handler is created once per activity instance and is given this activity, so whatever
	 * posts to it can reach back to this screen.
	 */
	Handler handler = new RegisterResultHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bind_phone);
		initViews();
	}
	
	private void initViews(){
		// The dialog is built up front, so bindPhone can show it without creating it on each tap.
		loadingDialog = new DialogLoading(this);
		backButtonLayout = (RelativeLayout) findViewById(R.id.rl_back_btn);
		bindTelphoneButton = (TextView) findViewById(R.id.bind_telphone_btn);
		
		telphoneEdit = (EditText) findViewById(R.id.telphone_num_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password_edit);
		referralCodeEdit = (EditText) findViewById(R.id.confirm_referralcode_edit);
		backLoginButton = (TextView) findViewById(R.id.back_login_btn);
		
		backButtonLayout.setOnClickListener(new BindTelCancelListener(this));
		bindTelphoneButton.setOnClickListener(new BindTelSubmitListener(this));
		backLoginButton.setOnClickListener(new BindTelBackListener(this));
	}
	
	
	/**
	 * 在后台线程提交绑定手机请求
	 * @param telphoneNum
	 * @param password
	 * @param code
	 */
	final void bindPhone(String telphoneNum,String password,String code){
		// The dialog is shown before the thread starts. Nothing in this method hides it, so hiding
		// it is left to the result path.
		loadingDialog.show();
		
		// The push registration ID is sent as machineid alongside the form values.
		String machinecode = JPushInterface.getRegistrationID(BindTelPhone.this);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("telnum", telphoneNum));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("source","4"));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("machineid", machinecode));
		
		RegisterTask registerUser = new RegisterTask(this, params);
		// The task runs on a plain Thread that is not tied to the activity lifecycle.
		new Thread(registerUser).start();
	}
	
	/**
	 * 检查用户昵称是否有效
	 * @param nickname
	 * @return 昵称是否有效
	 */
	private boolean isNicknameValid(String nickname) {
		
		// Both null and "" are rejected with a toast. A whitespace-only nickname such as "  "
		// passes.
		boolean isValid = false;
		
		if(nickname == null || "".equals(nickname)) {
			Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
		} else {
			isValid = true;
		}
		
		return isValid;
	}
	
	/**
	 * 检查密码是否有效
	 * @param password
	 * @param confirmPassword
	 * @return 密码是否有效
	 */
	final boolean isPasswordValid(String password, String confirmPassword) {
		
		boolean isValid = false;
		
		if(password == null || "".equals(password)) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			// Example: password "abc" with confirm "abd" shows the mismatch toast and returns
			// false. A null confirm also fails here, because equals(null) is false.
			if(password.equals(confirmPassword)) {
				isValid = true;
			} else {
				Toast.makeText(this, "前后密码不一致", Toast.LENGTH_SHORT).show();
			}
		}
		
		return isValid;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent.onResume is paired with the onPause call below.
		MobclickAgent.onResume(this);
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause( this );
	}
	
}
