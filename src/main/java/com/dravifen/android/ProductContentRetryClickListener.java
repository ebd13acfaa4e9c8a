/*
 * Restarts the product-detail load, showing the loading bar and hiding the error view before
 * loadProduct is called, so the screen matches a fresh load.
 */
package com.dravifen.android;

import android.view.View;

class ProductContentRetryClickListener implements View.OnClickListener {
    final ProductContent activity;

    ProductContentRetryClickListener(ProductContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.errorLayout.setVisibility(View.GONE);
        activity.loadProduct();
    }
}
