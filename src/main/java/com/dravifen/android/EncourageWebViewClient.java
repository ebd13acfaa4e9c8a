/*
 * Keeps link navigation inside EncourageActivity's WebView. It hides the activity's progress bar
 * once a page finishes or fails, and replaces a failed load with a bundled error page.
 */
package com.dravifen.android;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class EncourageWebViewClient extends WebViewClient {
	final EncourageActivity activity;

	EncourageWebViewClient(EncourageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The URL is loaded into this same WebView, and the result from the base class is then
		// returned.
		view.loadUrl(url);
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		activity.progressBar.setVisibility(View.GONE);
		// The bundled asset is loaded in place of the failed page, so the user sees it instead of
		// the WebView's own error screen.
		view.loadUrl("file:///android_asset/error.html");
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
