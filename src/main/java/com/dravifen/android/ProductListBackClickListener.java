/*
 * Closes the product list screen when the back control is tapped.
 */
package com.dravifen.android;

import android.view.View;

class ProductListBackClickListener implements View.OnClickListener {
    final ProductListActivity activity;

    ProductListBackClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
