/*
 * Advances the product countdown on each what-1 message: when it reaches zero or the hours go
 * negative, it recomputes the countdown, shows the cart views, hides the time layout and clears
 * countdownRunning, then writes hours, minutes and seconds to their text views.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProductContentMessageHandler extends Handler {
    final ProductContent activity;

    ProductContentMessageHandler(ProductContent activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.tickCountdown();

            // The non-short-circuit & only joins the three zero checks and || binds looser, so 0h
            // 0m 0s or -1h each end the countdown while 0h 0m 5s does not.
            if (activity.countdownHours == 0 & activity.countdownMinutes == 0 & activity.countdownSeconds == 0 || activity.countdownHours < 0) {
                activity.computeCountdown();
                activity.cartLayout.setVisibility(View.VISIBLE);
                activity.cartActionLayout.setVisibility(View.VISIBLE);
                activity.timeLayout.setVisibility(View.GONE);
                activity.countdownRunning = false;
            }

            // The texts are written after the end check, so on the final tick they show the values
            // left by computeCountdown.
            activity.hoursText.setText(String.valueOf(activity.countdownHours));
            activity.minutesText.setText(String.valueOf(activity.countdownMinutes));
            activity.secondsText.setText(String.valueOf(activity.countdownSeconds));
        }
    }
}
