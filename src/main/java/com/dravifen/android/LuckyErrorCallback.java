/*
 * On a failed detail load, swaps the progress bar for the error layout, and
 * LuckyRetryClickListener reverses this. The error text is ignored, and loadingLayout keeps its
 * state.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class LuckyErrorCallback implements HttpHelper.ErrorCallback {
    final ProductContentLucky lucky;

    LuckyErrorCallback(ProductContentLucky lucky) {
        this.lucky = lucky;
    }

    @Override
    public void onError(String error) {
        lucky.loadingBar.setVisibility(View.GONE);
        lucky.errorLayout.setVisibility(View.VISIBLE);
    }
}
