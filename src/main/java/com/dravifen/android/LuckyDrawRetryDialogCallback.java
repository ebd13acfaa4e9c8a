package com.dravifen.android;

import com.ixrerel.dravifen.view.LuckyPromptDialog;

class LuckyDrawRetryDialogCallback implements LuckyPromptDialog.LuckyPromptCallback {
    final LuckyDrawRetryClickListener owner;

    LuckyDrawRetryDialogCallback(LuckyDrawRetryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.lucky.finish();
    }
}
