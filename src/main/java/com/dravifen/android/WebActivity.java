/*
 * Shows a web page in a WebView, taking the address from the weburl extra and the header text from
 * the title extra. The jpush extra sets fromPush, which WebBackClickListener can read through this
 * activity.
 */
package com.dravifen.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * 网页：显示weburl，标题为title
 */
public class WebActivity extends Activity {
	private RelativeLayout backButton;
	private TextView titleView;
	private WebView webView;
	//从推送打开：返回时先到首页
	boolean fromPush;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		fromPush = getIntent().getBooleanExtra("jpush", false);
		backButton = (RelativeLayout) findViewById(R.id.rl_web_back);
		titleView = (TextView) findViewById(R.id.tv_web_title);
		webView = (WebView) findViewById(R.id.wv_web);
		titleView.setText(getIntent().getStringExtra("title"));
		// WebView has JavaScript off by default, so pages that need scripts need this setting.
		webView.getSettings().setJavaScriptEnabled(true);
		// With a WebViewClient set, links open inside this WebView instead of being passed to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("weburl"));
		backButton.setOnClickListener(new WebBackClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Session tracking pairs this call with the one in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
