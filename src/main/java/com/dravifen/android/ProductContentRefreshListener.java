/*
 * Calls loadCart when the cart popup is dismissed, so the product screen's cart data is reloaded
 * after the popup may have changed it.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.view.ProductCartPopupWindow;

class ProductContentRefreshListener implements ProductCartPopupWindow.ProductCartDismissCallback {
    final ProductContent productContent;

    ProductContentRefreshListener(ProductContent productContent) {
        this.productContent = productContent;
    }

    @Override
    public void onDismiss() {
        productContent.loadCart();
    }
}
