/*
 * Click listener that finishes MessageListActivity, with the same effect as the back listener.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 关闭
 * 
 */
class MessageListCloseListener implements View.OnClickListener {
    final MessageListActivity activity;

    MessageListCloseListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
