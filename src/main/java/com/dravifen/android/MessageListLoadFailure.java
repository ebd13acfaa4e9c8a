/*
 * Error callback for the message list request. Only on a first load (loadMode 0) does it show the
 * error layout. In every mode it ends both pull-refresh indicators so the list does not keep
 * spinning.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 拉取信息失败
 */
class MessageListLoadFailure implements com.ixrerel.dravifen.utils.HttpHelper.ErrorCallback {
    final MessageListActivity activity;

    MessageListLoadFailure(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        if (activity.loadMode == 0) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
        }
        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
    }
}
