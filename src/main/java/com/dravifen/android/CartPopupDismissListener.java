/*
 * Sets the cart screen window's alpha to 1.0, fully opaque, whenever the popup is dismissed.
 */
package com.dravifen.android;

import android.view.WindowManager;
import android.widget.PopupWindow;

class CartPopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
        WindowManager.LayoutParams p = activity.getWindow().getAttributes();
        p.alpha = 1.0F;
        activity.getWindow().setAttributes(p);
    }

    CartPopupDismissListener(CartActivity cartactivity) {
        this.activity = cartactivity;
    }

    final CartActivity activity;
}
