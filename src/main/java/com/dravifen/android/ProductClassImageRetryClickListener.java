package com.dravifen.android;

import android.view.View;

class ProductClassImageRetryClickListener implements View.OnClickListener {
    final ProductClassImageActivity activity;

    ProductClassImageRetryClickListener(ProductClassImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The load callbacks treat load mode 0 as a first load.
        activity.loadMode = 0;
        activity.loadImages();
    }
}
