/*
 * Confirming the ended-draw prompt closes the lucky draw screen, which is reached through the
 * click listener that opened the prompt.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.view.LuckyPromptDialog;

class LuckyDrawEndedDialogCallback implements LuckyPromptDialog.LuckyPromptCallback {
    final LuckyDrawClickListener owner;

    LuckyDrawEndedDialogCallback(LuckyDrawClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.lucky.finish();
    }
}
