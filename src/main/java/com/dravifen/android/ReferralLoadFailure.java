/*
 * Error callback for the referral request: hides the spinner and shows the error layout
 * unconditionally, unlike the paged screens' failure callbacks.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 推荐数据加载失败
 */
class ReferralLoadFailure implements com.ixrerel.dravifen.utils.HttpHelper.ErrorCallback {
    final MyReferralActivity activity;

    ReferralLoadFailure(MyReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
