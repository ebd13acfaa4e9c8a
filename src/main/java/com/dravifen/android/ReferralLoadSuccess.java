/*
 * Success callback for the referral request: renders the JSON through showReferrals first, then
 * hides the spinner, error and loading layouts unconditionally.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 推荐数据加载成功
 */
class ReferralLoadSuccess implements com.ixrerel.dravifen.utils.HttpHelper.SuccessCallback {
    final MyReferralActivity activity;

    ReferralLoadSuccess(MyReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.showReferrals(json);
        activity.loadingBar.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
