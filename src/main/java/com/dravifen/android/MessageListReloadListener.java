/*
 * Retry button listener that calls loadMessages again; unlike the prize screen's retry, it leaves
 * loadMode unchanged.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 重载数据
 */
class MessageListReloadListener implements View.OnClickListener {
    final MessageListActivity activity;

    MessageListReloadListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadMessages();
    }
}
