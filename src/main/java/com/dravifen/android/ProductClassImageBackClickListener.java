/*
 * Closes the ProductClassImageActivity it holds by calling finish when the back view is clicked.
 */
package com.dravifen.android;

import android.view.View;

class ProductClassImageBackClickListener implements View.OnClickListener {
    final ProductClassImageActivity activity;

    ProductClassImageBackClickListener(ProductClassImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
