/*
 * On a WebView load error, loads the bundled error.html asset into the view, then passes the error
 * on to the default WebViewClient handling.
 */
package com.dravifen.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProductContentWebViewClient extends WebViewClient {
    final ProductContent activity;

    ProductContentWebViewClient(ProductContent activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.loadUrl("file:///android_asset/error.html");
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
