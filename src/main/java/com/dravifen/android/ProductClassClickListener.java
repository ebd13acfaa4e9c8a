/*
 * Opens the product class screen for one category, passing the category id and its display name.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class ProductClassClickListener implements View.OnClickListener {
    final ProductListActivity activity;
    private final int tid;
    private final String categoryName;

    ProductClassClickListener(ProductListActivity activity, int tid, String categoryName) {
        this.activity = activity;
        this.tid = tid;
        this.categoryName = categoryName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProductClassActivity.class);
        // The id goes as a String extra, so 12 becomes "12", and the receiving screen must read it
        // as a string, not an int.
        intent.putExtra("tid", tid + "");
        intent.putExtra("cname", categoryName);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
