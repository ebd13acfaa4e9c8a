/*
 * Opens GetWalletActivity for the current product, passing its tid as the only extra and using the
 * same fade transition as the other product-screen links.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class ProductContentWalletClickListener implements View.OnClickListener {
    final ProductContent activity;

    ProductContentWalletClickListener(ProductContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GetWalletActivity.class);
        intent.putExtra("tid", activity.product.getTid());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
