/*
 * Builds a comma-joined list of all cart ids and opens the wallet screen, or the phone binding
 * screen when bind state is not 1. The matching request code, 101 or 102, is stored on the
 * activity so the result can be told apart.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class UseWalletClickListener implements View.OnClickListener {
    final CartConfirmActivity activity;

    UseWalletClickListener(CartConfirmActivity cartConfirmActivity) {
        this.activity = cartConfirmActivity;
    }

    @Override
    public void onClick(View view) {
        String ids = "";
        for (int i = 0; i < this.activity.cartItems.size(); i++) {
            ids = ids + this.activity.cartItems.get(i).getCartId() + ",";
        }
        // This drops the trailing comma; for ids 5 and 9 the loop builds "5,9," and the result is
        // "5,9".
        String cartIds = ids.substring(0, ids.length() - 1);
        this.activity.intent = new Intent();
        // A bound phone is required before the wallet can be used
        if (this.activity.user.getBindState() == 1) {
            this.activity.intent.setClass(this.activity, UseWalletActivity.class);
            this.activity.walletRequestCode = 101;
        } else {
            this.activity.intent.setClass(this.activity, BindingPhoneActivity.class);
            this.activity.walletRequestCode = 102;
        }
        this.activity.intent.putExtra("cartids", cartIds);
        this.activity.startActivityForResult(this.activity.intent, this.activity.walletRequestCode);
        this.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
