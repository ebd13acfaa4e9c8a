/*
 * Redraws the order detail views when a message's what equals OrderDetailActivity.MSG_REFRESH. Any
 * other message goes only to the base Handler.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;

class OrderDetailRefreshHandler extends Handler {
    final OrderDetailActivity activity;
    OrderDetailRefreshHandler(OrderDetailActivity activity) { this.activity = activity; }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == OrderDetailActivity.MSG_REFRESH) activity.refreshViews();
    }
}
