/*
 * Finishes the ProductContent activity it was built with whenever the attached view is clicked, so
 * the screen below it shows again.
 */
package com.dravifen.android;

import android.view.View;

class ProductContentBackClickListener implements View.OnClickListener {
    final ProductContent productContent;

    ProductContentBackClickListener(ProductContent productContent) {
        this.productContent = productContent;
    }

    @Override
    public void onClick(View view) {
        productContent.finish();
    }
}
