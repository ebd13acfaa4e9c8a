/*
 * Retry button listener: resets loadMode to 0 so the callbacks treat the request as a first load,
 * then reloads the prizes.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 重新从网络加载数据
 *
 */
class LuckyResetListener implements View.OnClickListener {
    final MyLuckyActivity activity;

    LuckyResetListener(MyLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMode = 0;
        activity.loadPrizes();
    }
}
