/*
 * When the cart popup is dismissed, resets the host activity window's alpha to 1.0 and reapplies
 * the attributes, so the screen behind returns to full opacity.
 */
package com.ixrerel.dravifen.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class CartPopupDismissListener implements PopupWindow.OnDismissListener {

        final CartFragment cartFragment;

        CartPopupDismissListener(CartFragment fragment) {
            cartFragment = fragment;
        }

        @Override
        public void onDismiss() {
            //  设置后台不透明
            WindowManager.LayoutParams lp = cartFragment.activity.getWindow().getAttributes();
            lp.alpha = 1.0f;
            cartFragment.activity.getWindow().setAttributes(lp);
        }
    }
