/*
 * Error callback for the wallet list. On the first load (pageState 0) it shows the error layout.
 * It then steps the page back with prevPage and ends both refresh indicators.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 加载数据失败
 */
class WalletLoadFailure implements com.ixrerel.dravifen.utils.HttpHelper.ErrorCallback {
    final MyWalletActivity activity;

    WalletLoadFailure(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        if (activity.pageState == 0) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
        }

        activity.prevPage();

        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
    }
}
