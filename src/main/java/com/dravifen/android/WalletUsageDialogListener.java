/*
 * Confirm callback for the usage dialog. onConfirm is empty, so confirming runs no code here.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.view.PromptDialog;

class WalletUsageDialogListener implements PromptDialog.OnConfirmListener {
    final WalletUsageClickListener clickListener;
    WalletUsageDialogListener(WalletUsageClickListener listener) { this.clickListener = listener; }
    @Override
    public void onConfirm() {}
}
