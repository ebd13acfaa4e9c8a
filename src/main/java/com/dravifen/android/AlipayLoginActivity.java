/*
 * Signs the user in through the Alipay login page loaded in a WebView. The page reports its result
 * by calling a on the JavaScript object named applogin; JsLoginBridge accepts the call only while
 * the page loading is on loginUrl's host, which LoginWebViewClient records in currentPageUrl. A
 * parsed result is saved as the session user with login type 4, the offline cart is merged into
 * the online one, and the activity finishes with RESULT_OK.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 支付宝登陆功能
*/
public class AlipayLoginActivity extends Activity {
	// 支付宝登陆链接
	private String loginUrl = "https://www.shop.example/v3/alipay/login.aspx";
	
	private WebView webView;
	private RelativeLayout backLayout;
	private ProgressBar progressBar;
	// 当前加载中的页面地址
	private volatile String currentPageUrl;
	/**
	* 加载支付宝登录页面，页面通过 applogin 接口回传JSON格式的登录结果数据。
	*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alipay_login);
		webView = (WebView) findViewById(R.id.wv_alipay);
		webView.getSettings().setJavaScriptEnabled(true);
		// The bridge is registered before the first load, so the login page's scripts can reach
		// applogin.
		webView.addJavascriptInterface(new JsLoginBridge(), "applogin");
		webView.loadUrl(loginUrl);
		webView.setWebViewClient(new LoginWebViewClient());
		progressBar = (ProgressBar) findViewById(R.id.alipaylogin_progressbar);
        
		backLayout = (RelativeLayout) findViewById(R.id.rl_alipaylogin_back);
		backLayout.setOnClickListener(new AlipayCloseClickListener(this));
	}


	/**
	* 判断页面地址是否与支付宝登陆链接属于同一主机
	*/
	private boolean isLoginHost(String url) {
		// Hosts are compared case-insensitively, ignoring scheme, port and path; a null url or one
		// without a host is rejected.
		if (url == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(loginUrl).getHost());
	}

	/**
	* 将离线购物车添加到在线的购物车中
	*/
	private void addCartTempToCart(UserInfo userinfo) {
	    String url = "https://www.shop.example/V3/QHMProduct.asmx/AddCartTempToCart?";
	    
	    String params = "userid="+userinfo.getUserId();
	    params = params + "&token=" + userinfo.getToken();
	    url = url + params+"&machineid=" + AppUtils.getDeviceUuid(this);

	    // The request is fired and not awaited; the bridge finishes the activity right after
	    // starting it.
	    AlipayCartMergeCallback callback = new AlipayCartMergeCallback(this);
	    HttpHelper.sendRequest(this, url, callback, new AlipayErrorCallback(this), com.ixrerel.dravifen.utils.VolleyManager.getInstance(this).getRequestQueue());


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always finishes the screen rather than going back inside the WebView; every key
		// still reaches the default handling.
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
			 this.finish();
			 break;
		}
		return super.onKeyDown(keyCode, event);
	}
	//友盟统计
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

	/**
	 * 供登录页面调用的 applogin 接口，接收JSON格式的登录结果并保存登录用户。
	 */
	final class JsLoginBridge {
		@JavascriptInterface
		public void a(String data) {
			// Interface calls arrive on a WebView background thread, so currentPageUrl, written on
			// the UI thread, is volatile. Calls while another host is loading are ignored.
			if (!isLoginHost(currentPageUrl)) {
				return;
			}
			try {
				// userid, username, token, isBindPhone and code must all be present with the right
				// types; a missing or mistyped key throws JSONException, which shows a toast and
				// closes without saving.
				JSONObject jsonData = new JSONObject(data);
				UserInfo userinfo = new UserInfo();
				userinfo.setUserId(jsonData.getInt("userid"));
				userinfo.setUserName(jsonData.getString("username"));
				userinfo.setToken(jsonData.getString("token"));
				userinfo.setPassword("");
				userinfo.setPhone("");
				userinfo.setIsBindPhone(jsonData.getInt("isBindPhone"));
				userinfo.setCode(jsonData.getString("code"));
				// Password and phone are stored empty for this login type.
				userinfo.setLoginType(4);//支付宝
				UserSession session = new UserSession(AlipayLoginActivity.this);
				session.saveUser(userinfo);
				// 把离线状态的购物车加入到在线购物车中
				addCartTempToCart(userinfo);
				
				Intent intent = new Intent();
				// RESULT_OK with an empty intent tells the caller the session now holds the user.
				AlipayLoginActivity.this.setResult(Activity.RESULT_OK,intent);
				AlipayLoginActivity.this.finish();
				
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(AlipayLoginActivity.this, "登录失败请重新登陆", Toast.LENGTH_SHORT).show();
				AlipayLoginActivity.this.finish();
			}

		}

	}
	private class LoginWebViewClient extends WebViewClient {

	        @Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Recorded at every page start, including redirects loaded below, so the bridge checks
			// the page currently loading.
			currentPageUrl = url;
			super.onPageStarted(view, url, favicon);
		}

	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            // Every link loads in this same WebView; returning true keeps it from opening
	            // elsewhere.
	            view.loadUrl(url);
	            return true;
	    }

	    @Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The spinner is hidden after the first page finishes and is not shown again for later
			// loads.
			progressBar.setVisibility(View.GONE);
		}

	}
}
