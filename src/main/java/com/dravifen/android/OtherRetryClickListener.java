/*
 * Retries the product load in loadMode 0, so the load callbacks update the full-screen loading and
 * error views.
 */
package com.dravifen.android;

import android.view.View;

class OtherRetryClickListener implements View.OnClickListener {
    final OtherActivity activity;

    OtherRetryClickListener(OtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMode = 0;
        activity.loadProducts();
    }
}
