/*
 * Toggles the product's favorite state, and a logged-out user is sent to login first.
 */
package com.dravifen.android;

import android.annotation.SuppressLint;
import android.view.View;

class ProductContentActionClickListener implements View.OnClickListener {
    final ProductContent productContent;

    ProductContentActionClickListener(ProductContent productContent) {
        this.productContent = productContent;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        if (!productContent.loginHelper.isLoggedIn()) {
            productContent.loginHelper.startLogin();
        } else if (productContent.canToggleLike) {
            if (productContent.isCollected) {
                productContent.removeFromFavorites();
            } else {
                productContent.addToFavorites();
            }
        }
    }
}
