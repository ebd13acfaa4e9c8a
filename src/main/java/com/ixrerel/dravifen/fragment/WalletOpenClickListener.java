/*
 * Opens MyWalletActivity from the user center with the fade-right-in, fade-left-out animations; no
 * result is requested, so onActivityResult is not called when the wallet screen closes.
 */
package com.ixrerel.dravifen.fragment;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.MyWalletActivity;
import com.dravifen.android.R;

class WalletOpenClickListener implements View.OnClickListener {

    final UserCenterFragment userCenterFragment;

    WalletOpenClickListener(UserCenterFragment fragment) {
        userCenterFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 查看钱包
        Intent i = new Intent(userCenterFragment.context, MyWalletActivity.class);
        userCenterFragment.startActivity(i);
        userCenterFragment.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }

}
