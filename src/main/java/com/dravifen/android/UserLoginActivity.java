/*
 * Login screen that sends either a phone and password or a third-party uid to the server, through
 * HttpHelper and the shared Volley request queue. Afterwards it leaves according to the type
 * extra, which defaults to 0 when missing. The click listeners get this activity and call back
 * into login, loginByUid and the package-visible fields. Every request carries the device UUID as
 * machineid and a source of 4. Third-party authorization results come back through
 * onActivityResult, which passes them to the social service's SSO handler.
 */
package com.dravifen.android;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.DialogLoading;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 登录：手机号密码登录，QQ、微信、新浪、支付宝登录
 * type：1 登录后进入用户中心，2 进入购物车，其他返回RESULT_OK
 */
public class UserLoginActivity extends Activity {
	EditText telEdit; // 手机号
	EditText pwdEdit; // 密码
	DialogLoading loadingDialog;
	int type;
	UMSocialService socialService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_login);
		// Read once here; onActivityResult uses it to choose the next screen.
		type = getIntent().getIntExtra("type", 0);
		loadingDialog = new DialogLoading(this);
		socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
		telEdit = (EditText) findViewById(R.id.et_login_tel);
		pwdEdit = (EditText) findViewById(R.id.et_login_pwd);
		((RelativeLayout) findViewById(R.id.rl_back_btn)).setOnClickListener(new LoginFinishClickListener(this));
		((LinearLayout) findViewById(R.id.ll_login_btn)).setOnClickListener(new LoginSubmitClickListener(this));
		((TextView) findViewById(R.id.tv_login_findpass)).setOnClickListener(new FindPasswordClickListener(this));
		((TextView) findViewById(R.id.tv_login_register)).setOnClickListener(new BindPhoneClickListener(this));
		((ImageView) findViewById(R.id.iv_login_qq)).setOnClickListener(new QqLoginClickListener(this));
		((ImageView) findViewById(R.id.iv_login_weixin)).setOnClickListener(new WeixinLoginClickListener(this));
		((ImageView) findViewById(R.id.iv_login_sina)).setOnClickListener(new SinaLoginClickListener(this));
		((ImageView) findViewById(R.id.iv_login_alipay)).setOnClickListener(new AlipayLoginClickListener(this));
	}

	/**
	 * 手机号密码登录
	 */
	void login() {
		// Hides the soft keyboard before the dialog appears; the null check skips this when the
		// service is unavailable.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
		loadingDialog.show();
		// The raw phone text is also given to LoginCallback.
		String tel = telEdit.getText().toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("telnum", tel);
		params.put("password", pwdEdit.getText().toString());
		params.put("machineid", AppUtils.getDeviceUuid(this));
		params.put("source", "4");
		HttpHelper.post(this, "https://www.shop.example/V3/QHMProduct.asmx/Login", params,
				new LoginCallback(this, tel), new LoginTimeoutCallback(this),
				VolleyManager.getInstance(this).getRequestQueue());
	}

	/**
	 * 第三方登录：type 1 新浪，2 QQ，3 微信
	 */
	void loginByUid(String uid, String type) {
		// The type parameter shadows the activity's type field. It is the login-type code sent to
		// the server and passed to LoginResponseCallback.
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("type", type);
		params.put("machineid", AppUtils.getDeviceUuid(this));
		params.put("source", "4");
		HttpHelper.post(this, "https://www.shop.example/V3/QHMProduct.asmx/LoginNew", params,
				new LoginResponseCallback(this, type), new LoginNetworkTimeoutCallback(this),
				VolleyManager.getInstance(this).getRequestQueue());
	}

	/**
	 * 将离线购物车添加到在线的购物车中
	 */
	void addCartFromTemp(UserInfo user) {
		// Values are appended directly into the query string and sent with sendRequest, unlike the
		// form posts above. The machineid is the same device UUID that was sent at login.
		String url = "https://www.shop.example/V3/QHMProduct.asmx/AddCartTempToCart?";
		url = url + "userid=" + user.getUserId() + "&token=" + user.getToken()
				+ "&machineid=" + AppUtils.getDeviceUuid(this);
		HttpHelper.sendRequest(this, url, new LoginCartMergeCallback(this), new LoginEmptyCallback(this),
				VolleyManager.getInstance(this).getRequestQueue());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passed on first so a third-party sign-in started from this screen gets its result;
		// request codes with no SSO handler skip this step.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// 支付宝登录成功，与其他登录一样进入下一页
		if (requestCode == 10010 && resultCode == Activity.RESULT_OK) {
			// Set before leaving so screens that read these static flags can tell that a login
			// happened.
			MyApplication.needRefreshHome = true;
			MyApplication.needRefreshCart = true;
			if (type == 1) {
				startActivity(new Intent(this, UserCenterActivity.class));
			} else if (type == 2) {
				Intent intent = new Intent(this, CartActivity.class);
				// CLEAR_TOP removes any activities above an existing CartActivity in the task, so
				// the cart is not stacked twice.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				// Any other type, including the default 0, returns RESULT_OK to the caller.
				setResult(Activity.RESULT_OK, new Intent());
			}
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Session tracking needs each onResume call paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
