package com.ixrerel.dravifen.view;

import android.view.View;

class RemindClickListener implements View.OnClickListener {
    final RemindDialog owner;
    RemindClickListener(RemindDialog paramRemindDialog) {
        this.owner = paramRemindDialog;
    }

    @Override
    public void onClick(View paramView) {
        // The callback runs before the dialog is dismissed.
        owner.callback.onConfirm();
        owner.dismiss();
    }
}
