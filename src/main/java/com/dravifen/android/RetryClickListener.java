/*
 * Retries a failed address load by showing the progress bar, hiding the error layout and calling
 * loadAddressList again.
 */
package com.dravifen.android;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final CartConfirmActivity activity;

    RetryClickListener(CartConfirmActivity cartConfirmActivity) {
        this.activity = cartConfirmActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadingBar.setVisibility(View.VISIBLE);
        this.activity.errorLayout.setVisibility(View.GONE);
        this.activity.loadAddressList();
    }
}
