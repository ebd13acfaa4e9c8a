/*
 * Click listener that finishes MyReferralActivity, closing the referral screen.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 关闭页面
 */
class ReferralCloseListener implements View.OnClickListener {
    final MyReferralActivity activity;

    ReferralCloseListener(MyReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
