/*
 * Runs the dialog's confirm callback and then dismisses the dialog, so the callback runs while the
 * dialog is still showing.
 */
package com.ixrerel.dravifen.view;

import android.view.View;

class RemindClickListener implements View.OnClickListener {
    final RemindDialog owner;
    RemindClickListener(RemindDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.callback.onConfirm();
        owner.dismiss();
    }
}
