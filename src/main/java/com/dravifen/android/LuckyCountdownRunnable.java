/*
 * Runs a background loop that sends message 1 to the countdown handler once a second until the
 * countdown ends.
 */
package com.dravifen.android;

import android.os.Message;

class LuckyCountdownRunnable implements Runnable {
    final ProductContentLucky lucky;

    LuckyCountdownRunnable(ProductContentLucky lucky) {
        this.lucky = lucky;
    }

    @Override
    public void run() {
        // Only all three fields reaching zero or below ends the loop. tickCountdown changes them
        // on the handler's thread, and an exception during the sleep does not leave the loop.
        while ((lucky.hours > 0L) || (lucky.minutes > 0L) || (lucky.seconds > 0L)) {
            try {
                Thread.sleep(1000L);
                Message msg = Message.obtain();
                msg.what = 1;
                lucky.countdownHandler.sendMessage(msg);
            } catch (Exception e) {
            }
        }
    }
}
