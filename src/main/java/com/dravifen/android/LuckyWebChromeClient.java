/*
 * Watches the lucky draw page's load progress and turns off network image blocking once the page
 * is complete.
 */
package com.dravifen.android;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LuckyWebChromeClient extends WebChromeClient {
    final ProductContentLucky lucky;

    LuckyWebChromeClient(ProductContentLucky lucky) {
        this.lucky = lucky;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Clearing webReady afterwards makes this run once per time the flag is set, even if
        // progress reports 100 again.
        if (progress >= 100 && lucky.webReady) {
            lucky.webView.getSettings().setBlockNetworkImage(false);
            lucky.webReady = false;
        }
    }
}
