package com.ixrerel.dravifen.fragment;

import android.os.Message;

final class TimerRunnable implements Runnable {
    final HomeFragment fragment;

    TimerRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // posts a tick to the handler once a second, forever
    @Override
    public void run() {
        // Every exception, interruption included, is swallowed, so interrupting the thread does
        // not end the loop.
        do {
            try {
                Thread.sleep(1000L);
                Message message = Message.obtain();
                // 1 is the only code TimerHandler acts on.
                message.what = 1;
                fragment.handler.sendMessage(message);
            } catch (Exception e) {
            }
        } while (true);
    }
}
