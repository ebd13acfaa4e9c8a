/*
 * On a successful detail load, hides both loading views and feeds the same raw response to
 * parseDetail and then initGuidePages.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class LuckyDataCallback implements HttpHelper.SuccessCallback {
    final ProductContentLucky lucky;

    LuckyDataCallback(ProductContentLucky lucky) {
        this.lucky = lucky;
    }

    @Override
    public void onSuccess(String result) {
        lucky.loadingBar.setVisibility(View.GONE);
        lucky.loadingLayout.setVisibility(View.GONE);
        lucky.parseDetail(result);
        lucky.initGuidePages(result);
    }
}
