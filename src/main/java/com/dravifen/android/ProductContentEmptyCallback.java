/*
 * Error callback that ignores the failure, so a failed request changes nothing on the product
 * screen.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class ProductContentEmptyCallback implements HttpHelper.ErrorCallback {
    final ProductContent productContent;

    ProductContentEmptyCallback(ProductContent productContent) {
        this.productContent = productContent;
    }

    @Override
    public void onError(String result) {
    }
}
