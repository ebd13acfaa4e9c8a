/*
 * Click listener that closes the owning MyLuckyActivity by calling finish; used for its back
 * control.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 返回
 *
 */
class LuckyBackListener implements View.OnClickListener {
    final MyLuckyActivity activity;

    LuckyBackListener(MyLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
