/*
 * Click listener that finishes the owning MessageListActivity; used for its back control.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 返回
 * 
 */
class MessageListBackListener implements View.OnClickListener {
    final MessageListActivity activity;

    MessageListBackListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
