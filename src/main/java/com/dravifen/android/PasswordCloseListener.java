/*
 * Click listener that finishes ModifyPasswordActivity without submitting anything or setting a
 * result.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 关闭页面
 *
 */
class PasswordCloseListener implements View.OnClickListener {
    final ModifyPasswordActivity activity;

    PasswordCloseListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
