package com.ixrerel.dravifen.fragment;

import android.os.Message;

final class TimerRunnable implements Runnable {
    final HomeFragment fragment;

    TimerRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // posts a tick to the handler once a second, until the fragment interrupts the thread
    @Override
    public void run() {
        do {
            try {
                Thread.sleep(1000L);
                Message message = Message.obtain();
                // 1 is the only code TimerHandler acts on.
                message.what = 1;
                fragment.handler.sendMessage(message);
            } catch (InterruptedException e) {
                return;
            }
        } while (true);
    }
}
