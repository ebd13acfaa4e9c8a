/*
 * Buy handler for ProductContent: a product with one or more specs opens the purchase popup, while
 * a product with none goes straight to addToCart.
 */
package com.dravifen.android;

import android.view.View;

class ProductContentBuyClickListener implements View.OnClickListener {
    final ProductContent activity;

    ProductContentBuyClickListener(ProductContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.product.getSpecList().size() > 0) {
            activity.showPurchasePopup();
        } else {
            activity.addToCart();
        }
    }
}
