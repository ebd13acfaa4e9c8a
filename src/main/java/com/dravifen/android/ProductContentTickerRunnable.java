/*
 * Runs a background loop that sends message 1 to the product screen's time handler once a second
 * while countdownRunning is true.
 */
package com.dravifen.android;

import android.os.Message;

class ProductContentTickerRunnable implements Runnable {
    final ProductContent productContent;

    ProductContentTickerRunnable(ProductContent productContent) {
        this.productContent = productContent;
    }

    @Override
    public void run() {
        // Clearing countdownRunning stops the loop within about a second. An exception during the
        // sleep does not leave the loop.
        while (productContent.countdownRunning) {
            try {
                Thread.sleep(1000L);
                Message msg = Message.obtain();
                msg.what = 1;
                productContent.timeHandler.sendMessage(msg);
            } catch (Exception e) {
            }
        }
    }
}
