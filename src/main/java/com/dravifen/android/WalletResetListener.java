/*
 * Retry button listener: sets pageState to 0 so the callbacks treat the request as a first load,
 * then reloads the wallet.
 */
package com.dravifen.android;

import android.view.View;

/**
 * 重新从网络加载数据
 *
 */
class WalletResetListener implements View.OnClickListener {
    final MyWalletActivity activity;

    WalletResetListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pageState = 0;
        activity.loadWallet();
    }
}
