/*
 * Success callback for the prize list request. On a first load (loadMode 0) it hides the whole
 * loading overlay. It then hands the JSON to onPrizesLoaded and ends both pull-refresh indicators,
 * whichever gesture started the load.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 数据加载成功
 */
class LuckyLoadSuccess implements com.ixrerel.dravifen.utils.HttpHelper.SuccessCallback {
    final MyLuckyActivity activity;

    LuckyLoadSuccess(MyLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        if (activity.loadMode == 0) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.GONE);
        }
        activity.onPrizesLoaded(json);
        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
    }
}
