/*
 * Opens CartActivity from the product screen with no extras, using the fade_right_in and
 * fade_left_out transition like the other product-screen links.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class ProductContentCartClickListener implements View.OnClickListener {
    final ProductContent activity;

    ProductContentCartClickListener(ProductContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CartActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
