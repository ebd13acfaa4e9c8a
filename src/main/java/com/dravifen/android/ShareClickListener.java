/*
 * Calls openShare on the product screen's social service, passing the screen and false, when the
 * share control is tapped.
 */
package com.dravifen.android;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final ProductContent productContent;

    ShareClickListener(ProductContent productContent) {
        this.productContent = productContent;
    }

    @Override
    public void onClick(View v) {
        productContent.socialService.openShare(productContent, false);
    }
}
