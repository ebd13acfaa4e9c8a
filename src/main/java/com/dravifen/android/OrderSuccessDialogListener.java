/*
 * Handles confirmation of the order success dialog: it opens the order manager, finishes the
 * checkout activity reached through the result handler, and applies the slide transition.
 */
package com.dravifen.android;

import android.content.Intent;

import com.ixrerel.dravifen.view.OrderPromptDialog;

class OrderSuccessDialogListener implements OrderPromptDialog.OrderPromptCallback {
    final SubmitOrderResultHandler handler;

    OrderSuccessDialogListener(SubmitOrderResultHandler submitOrderResultHandler) {
        this.handler = submitOrderResultHandler;
    }

    @Override
    public void onConfirm() {
        this.handler.activity.startActivity(new Intent(this.handler.activity, OrderManagerActivity.class));
        this.handler.activity.finish();
        this.handler.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }

}
