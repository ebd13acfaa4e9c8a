/*
 * Sets the product screen's window alpha back to fully opaque when a popup closes, so any reduced
 * alpha is reset.
 */
package com.dravifen.android;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ProductContentPopupDismissListener implements PopupWindow.OnDismissListener {
    final ProductContent productContent;

    ProductContentPopupDismissListener(ProductContent productContent) {
        this.productContent = productContent;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = productContent.getWindow().getAttributes();
        params.alpha = 1.0f;
        productContent.getWindow().setAttributes(params);
    }
}
