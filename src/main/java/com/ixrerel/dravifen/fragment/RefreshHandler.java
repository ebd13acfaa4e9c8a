/*
 * Handles messages on the looper of the thread that created it and refreshes ClassFragment's
 * history list on message 1; every other message code is ignored.
 */
package com.ixrerel.dravifen.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final ClassFragment fragment;

    RefreshHandler(ClassFragment classFragment) {
        fragment = classFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                fragment.updateHistoryList();
                break;
            default:
                break;
        }
    }
}
