/*
 * Watches the product WebView's load progress: once progress reaches 100 while webReady is set,
 * network images are unblocked and webReady is cleared.
 */
package com.dravifen.android;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProductContentWebChromeClient extends WebChromeClient {
    final ProductContent activity;

    ProductContentWebChromeClient(ProductContent activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            if (activity.webReady) {
                activity.webView.getSettings().setBlockNetworkImage(false);
                // Clearing webReady makes the unblock run only once for each time webReady is set,
                // even though progress can report 100 more than once.
                activity.webReady = false;
            }
        }
    }
}
