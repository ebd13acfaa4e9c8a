/*
 * Handler that, for each message whose what is 1, advances the fragment's countdown and writes
 * hours, minutes and seconds into their text views. TimerRunnable sends such a message every
 * second.
 */
package com.ixrerel.dravifen.fragment;

import android.os.Handler;
import android.os.Message;

final class TimerHandler extends Handler {
    final HomeFragment fragment;

    TimerHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            fragment.tickCountdown();
            // Because & binds tighter than ||, the countdown is recomputed when all three fields
            // are 0 or when hours alone is negative.
            if (fragment.countdownHours == 0 & fragment.countdownMinutes == 0
                    & fragment.countdownSeconds == 0||fragment.countdownHours<0) {
                fragment.computeCountdown();
            }
            fragment.hoursView.setText(fragment.countdownHours + "");
            fragment.minutesView.setText(fragment.countdownMinutes + "");
            fragment.secondsView.setText(fragment.countdownSeconds + "");
        }
    }
}
