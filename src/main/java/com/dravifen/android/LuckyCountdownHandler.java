/*
 * Applies one countdown tick on the main thread for each message 1 and shows the hours, minutes
 * and seconds.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;

class LuckyCountdownHandler extends Handler {
    final ProductContentLucky lucky;

    LuckyCountdownHandler(ProductContentLucky lucky) {
        this.lucky = lucky;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            lucky.tickCountdown();

            // The non-short-circuit & reads all three fields. A negative hours value is also
            // treated as finished and passes 0 to formatCountdown.
            boolean finished = (lucky.hours == 0L) & (lucky.minutes == 0L) & (lucky.seconds == 0L);
            if ((finished) || (lucky.hours < 0L)) {
                lucky.formatCountdown(0L);
            }
            // Values are shown unpadded, so 5 seconds displays as "5".
            lucky.hoursView.setText(String.valueOf(lucky.hours));
            lucky.minutesView.setText(String.valueOf(lucky.minutes));
            lucky.secondsView.setText(String.valueOf(lucky.seconds));
        }
    }
}
