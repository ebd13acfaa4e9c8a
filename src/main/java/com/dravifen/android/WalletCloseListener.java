/*
 * Click listener that finishes MyWalletActivity; used as the wallet screen's back control.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 返回
 *
 */
class WalletCloseListener implements View.OnClickListener {
    final MyWalletActivity activity;

    WalletCloseListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
