/*
 * Checkout handler with the same branch as the buy button: any spec in the product's spec list
 * opens the purchase popup, otherwise addToCart runs directly.
 */
package com.dravifen.android;

import android.view.View;

class ProductContentCheckoutClickListener implements View.OnClickListener {
    final ProductContent activity;

    ProductContentCheckoutClickListener(ProductContent activity) {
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
