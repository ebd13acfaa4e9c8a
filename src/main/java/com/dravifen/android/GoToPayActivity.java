/*
 * Shows a payment page in a WebView for the order number passed in the launching intent, and lets
 * that page close the screen itself. onCreate builds the payment URL from the order number before
 * initViews loads it. JavaScript is enabled and a bridge object is registered under the name
 * "pay", so page script calling pay.close() finishes the activity.
 */
package com.dravifen.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

/**
 * @Description: 支付页面，借助webview完成支付，页面通过js关闭当前页面
 */
public class GoToPayActivity extends Activity {

	ProgressBar progressBar;// 进度条
	private WebView webView;// Webview
	private RelativeLayout payBackButton;// “<”返回按钮
	private String orderNum = "";// 订单号
	private String payUrl = "";// 支付链接

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goto_pay);
		// 获取订单号
		orderNum = getIntent().getStringExtra("orderNum");
		// The order number sits between the fixed path and the "_1" suffix; a missing extra
		// becomes the text "null" here through string concatenation.
		payUrl = "https://www.shop.example/v3/alipay/"+orderNum+"_1";
		initViews();

	}

	private void initViews() {
		payBackButton = (RelativeLayout) findViewById(R.id.rl_pay_back_btn);
		webView = (WebView) findViewById(R.id.webshow);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		progressBar = (ProgressBar) findViewById(R.id.pay_progressbar);
		// Registered before loadUrl so the "pay" object already exists when the first page runs
		// its script.
		webView.addJavascriptInterface(new PayJsBridge(),"pay");
		webView.loadUrl(payUrl);// 载入页面

		// 设置网页加载时状态
		webView.setWebViewClient(new GoToPayWebViewClient(this));
		payBackButton.setOnClickListener(new GoToPayBackClickListener(this));
	}

	/**
	 * 向页面注入的回调函数
	 */
	private class PayJsBridge {
		
		/**
		 * The annotation is what exposes close() to page script on newer Android versions; without
		 * it the call is not visible to the page.
		 */
		@JavascriptInterface
		public void close(){
			GoToPayActivity.this.finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call below so the analytics library can time each visit to this
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
