/*
 * Click listener that closes MyCenterContentActivity by calling finish, so the screen that opened
 * it shows again.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 我的页面关闭
 */
class MyCenterCloseListener implements View.OnClickListener {
    final MyCenterContentActivity activity;

    MyCenterCloseListener(MyCenterContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
