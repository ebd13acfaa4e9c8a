/*
 * Finishes the brand list screen when the attached view is clicked.
 */
package com.dravifen.android;

import android.view.View;

class BrandListBackListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    BrandListBackListener(BrandListActivity activity) {
        this.activity = activity;
    }

    final BrandListActivity activity;
}
