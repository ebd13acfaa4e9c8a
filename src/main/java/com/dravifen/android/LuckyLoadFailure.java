/*
 * Error callback for the prize list request. On a first load (loadMode 0) it hides the spinner and
 * shows the error layout. It then steps the page back and ends both pull-refresh indicators.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 数据加载失败
 */
class LuckyLoadFailure implements com.ixrerel.dravifen.utils.HttpHelper.ErrorCallback {
    final MyLuckyActivity activity;

    LuckyLoadFailure(MyLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String Message) {
        if (activity.loadMode == 0) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
        }
        activity.previousPage();
        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
    }
}
