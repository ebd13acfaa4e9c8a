/*
 * Restores full opacity to the helper's activity window when the cart popup is dismissed, undoing
 * the dimming behind the popup.
 */
package com.dravifen.android;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
        // The attributes are read, changed and written back, because changing the copy alone does
        // not update the window.
        WindowManager.LayoutParams p = helper.activity.getWindow().getAttributes();
        p.alpha = 1.0F;
        helper.activity.getWindow().setAttributes(p);
    }

    PopupDismissListener(ShoppingCartHelper helper) {
        this.helper = helper;
    }

    final ShoppingCartHelper helper;
}
