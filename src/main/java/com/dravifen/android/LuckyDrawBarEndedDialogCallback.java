/*
 * Closes the lottery product page when the draw-ended dialog is confirmed, reaching it through the
 * listener that showed the dialog.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.view.LuckyPromptDialog;

class LuckyDrawBarEndedDialogCallback implements LuckyPromptDialog.LuckyPromptCallback {
    final LuckyDrawBarClickListener owner;

    LuckyDrawBarEndedDialogCallback(LuckyDrawBarClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.lucky.finish();
    }
}
