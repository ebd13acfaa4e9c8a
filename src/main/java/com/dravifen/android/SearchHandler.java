/*
 * Handler for SearchActivity whose only recognised message, what == 1, calls showHistory. Messages
 * with any other what code do nothing.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
    final SearchActivity owner;

    SearchHandler(SearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                owner.showHistory();
            }
        }
    }
}
