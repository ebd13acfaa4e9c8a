/*
 * Retries both the header image and the product requests in loadMode 0, so their callbacks reset
 * the full-screen views.
 */
package com.dravifen.android;

import android.view.View;

class ProductClassRetryClickListener implements View.OnClickListener {
    final ProductClassActivity activity;

    ProductClassRetryClickListener(ProductClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMode = 0;
        activity.loadHeadImage();
        activity.loadProducts();
    }
}
