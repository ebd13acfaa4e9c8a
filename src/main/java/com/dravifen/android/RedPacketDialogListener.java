/*
 * Confirm action of the red packet prompt. It opens MyWalletActivity, finishes the lucky screen
 * and applies a fade transition, reaching the activity through the owning callback.
 */
package com.dravifen.android;

import android.content.Intent;

/**
 * 查看钱包处理回调
 *
 */
class RedPacketDialogListener implements com.ixrerel.dravifen.view.LuckyPromptDialog.LuckyPromptCallback {
    final RedPacketDrawCallback owner;

    RedPacketDialogListener(RedPacketDrawCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.startActivity(new Intent(owner.activity, MyWalletActivity.class));
        owner.activity.finish();
        owner.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
