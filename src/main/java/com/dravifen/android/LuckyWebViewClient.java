/*
 * Replaces a page that fails to load with the bundled error.html asset before the default error
 * handling runs.
 */
package com.dravifen.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LuckyWebViewClient extends WebViewClient {
    final ProductContentLucky lucky;

    LuckyWebViewClient(ProductContentLucky lucky) {
        this.lucky = lucky;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.loadUrl("file:///android_asset/error.html");
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
