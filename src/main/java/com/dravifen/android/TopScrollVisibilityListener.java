/*
 * Shows the scroll-to-top image once the product page reaches its bottom edge and hides it again
 * at the top. Between the two edges the image keeps its last state.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.view.TopScrollView;

class TopScrollVisibilityListener implements TopScrollView.OnBorderListener {
    final ProductContent productContent;

    TopScrollVisibilityListener(ProductContent productContent) {
        this.productContent = productContent;
    }

    @Override
    public void onTop() {
        productContent.topImage.setVisibility(View.GONE);
    }

    @Override
    public void onBottom() {
        productContent.topImage.setVisibility(View.VISIBLE);
    }
}
