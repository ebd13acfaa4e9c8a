/*
 * Scrolls the product detail scroll view back to its top-left corner when the top button is
 * tapped.
 */
package com.dravifen.android;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
    final ProductContent productContent;

    ScrollToTopClickListener(ProductContent productContent) {
        this.productContent = productContent;
    }

    @Override
    public void onClick(View v) {
        productContent.scrollView.scrollTo(0, 0);
    }
}
