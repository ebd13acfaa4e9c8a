package com.dravifen.android;

import android.os.Handler;
import android.os.Message;

class HeartbeatRunnable implements Runnable {
    final ShoppingCartHelper helper;
    private final Handler handler;

    HeartbeatRunnable(ShoppingCartHelper helper, Handler handler) {
        this.helper = helper;
        this.handler = handler;
    }

    public void run() {
        while (true) {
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
