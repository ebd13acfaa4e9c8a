/*
 * Closes the ProductClassActivity it holds by calling finish when the back view is clicked.
 */
package com.dravifen.android;

import android.view.View;

class ProductClassBackClickListener implements View.OnClickListener {
    final ProductClassActivity activity;

    ProductClassBackClickListener(ProductClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
