/*
 * Dismisses the cart popup when it receives message 1, so the popup can be closed by a posted or
 * delayed message.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;
import android.widget.PopupWindow;

class PopupCloseHandler extends Handler {
    final ShoppingCartHelper helper;
    final PopupWindow popup;

    PopupCloseHandler(ShoppingCartHelper helper, PopupWindow popup) {
        this.helper = helper;
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message msg) {
        // The isShowing check makes a message that arrives after the popup has closed do nothing.
        if (msg.what == 1 && this.popup.isShowing()) {
            this.popup.dismiss();
        }
    }
}
