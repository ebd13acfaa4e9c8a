/*
 * Success callback for the message list. On a first load (loadMode 0) it hides the loading
 * overlay. It then passes the JSON to onMessagesLoaded and ends both pull-refresh indicators.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 拉取信息成功
 */
class MessageListLoadSuccess implements com.ixrerel.dravifen.utils.HttpHelper.SuccessCallback {
    final MessageListActivity activity;

    MessageListLoadSuccess(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        if (activity.loadMode == 0) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.GONE);
        }
        activity.onMessagesLoaded(json);
        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
    }
}
