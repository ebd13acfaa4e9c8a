/*
 * Confirm callback handed to the RemindDialog shown after the price reminder is turned on; its
 * onConfirm has an empty body.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.view.RemindDialog;

class ProductContentPriceReminderDialogCallback implements RemindDialog.ConfirmCallback {
    final ProductContentReminderHandler reminderHandler;

    ProductContentPriceReminderDialogCallback(ProductContentReminderHandler reminderHandler) {
        this.reminderHandler = reminderHandler;
    }

    @Override
    public void onConfirm() {
    }
}
