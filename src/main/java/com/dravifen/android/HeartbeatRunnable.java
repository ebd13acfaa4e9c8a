/*
 * Background loop that sends a message with what = 1 to the popup's handler every three seconds
 * while the added-to-cart popup is showing.
 */
package com.dravifen.android;

import android.os.Message;

class HeartbeatRunnable implements Runnable {
    final ShoppingCartHelper helper;
    private final PopupCloseHandler handler;

    HeartbeatRunnable(ShoppingCartHelper helper, PopupCloseHandler handler) {
        this.helper = helper;
        this.handler = handler;
    }

    public void run() {
        // The loop ends only once the popup stops showing; an interrupted sleep or any other
        // exception is swallowed and the condition is checked again.
        while (this.handler.popup.isShowing()) {
            try {
                Thread.sleep(3000);
                Message message = new Message();
                message.what = 1;
                this.handler.sendMessage(message);
            } catch (Exception e) {
            }
        }
    }
}
