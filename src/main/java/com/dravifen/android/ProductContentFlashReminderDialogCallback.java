/*
 * Confirm callback handed to the RemindDialog shown after the rob reminder is turned on; its
 * onConfirm has an empty body.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.view.RemindDialog;

class ProductContentFlashReminderDialogCallback implements RemindDialog.ConfirmCallback {
    final ProductContentReminderHandler reminderHandler;

    ProductContentFlashReminderDialogCallback(ProductContentReminderHandler reminderHandler) {
        this.reminderHandler = reminderHandler;
    }

    @Override
    public void onConfirm() {
    }
}
