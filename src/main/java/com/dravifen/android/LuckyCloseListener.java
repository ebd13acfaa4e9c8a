/*
 * Click listener that finishes the owning MyLuckyActivity, with the same effect as the back
 * listener.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 关闭
 *
 */
class LuckyCloseListener implements View.OnClickListener {
    final MyLuckyActivity activity;

    LuckyCloseListener(MyLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
