package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class ProductContentOfficialPriceClickListener implements View.OnClickListener {
    final ProductContent activity;

    ProductContentOfficialPriceClickListener(ProductContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", "官网比价");
        // String.valueOf always yields a non-null String, and a null URL becomes the text "null".
        intent.putExtra("weburl", String.valueOf(activity.product.getOfficialUrl()));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
