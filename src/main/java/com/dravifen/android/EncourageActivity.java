/*
 * Shows a fixed web page in a WebView with JavaScript enabled, plus a back button. Page events go
 * to EncourageWebViewClient and the back tap goes to EncourageBackClickListener, both built with
 * this activity.
 */
package com.dravifen.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

public class EncourageActivity extends Activity {
	/**
	 * Package-visible, so the web view client built with this activity can reach it.
	 */
	ProgressBar progressBar;
	private RelativeLayout backButton;
    private WebView webView;
    private String url = "http://www.mumayi.com/android-908077.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_encourage);
		initViews();
	}
	
	private void initViews(){
		backButton = (RelativeLayout) findViewById(R.id.rl_encourage_back_btn);
		webView = (WebView) findViewById(R.id.webshow);
	    WebSettings webSettings = webView.getSettings();
	    webSettings.setJavaScriptEnabled(true);
		progressBar=(ProgressBar) findViewById(R.id.pay_progressbar);
		// The page loads from the url field set at construction.
		webView.loadUrl(url);
		webView.setWebViewClient(new EncourageWebViewClient(this));
		backButton.setOnClickListener(new EncourageBackClickListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause for analytics page timing.
		MobclickAgent.onResume(EncourageActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(EncourageActivity.this);
	}
}
