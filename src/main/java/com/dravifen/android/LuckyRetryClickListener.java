/*
 * Retries the detail load by showing the progress bar, hiding the error layout and calling
 * loadDetail, which undoes what LuckyErrorCallback showed.
 */
package com.dravifen.android;

import android.view.View;

class LuckyRetryClickListener implements View.OnClickListener {
    final ProductContentLucky lucky;

    LuckyRetryClickListener(ProductContentLucky lucky) {
        this.lucky = lucky;
    }

    @Override
    public void onClick(View v) {
        lucky.loadingBar.setVisibility(View.VISIBLE);
        lucky.errorLayout.setVisibility(View.GONE);
        lucky.loadDetail();
    }
}
