/*
 * Retry button listener that asks MyReferralActivity to load the referral code again from the
 * network.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 重新从网络加载数据
 */
class ReferralRefreshListener implements View.OnClickListener {
    final MyReferralActivity activity;

    ReferralRefreshListener(MyReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadReferralCode();
    }
}
