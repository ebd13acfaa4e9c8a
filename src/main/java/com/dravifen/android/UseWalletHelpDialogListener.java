/*
 * Confirm callback for the wallet help dialog; it takes no action when the user confirms.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.view.PromptDialog;

class UseWalletHelpDialogListener implements PromptDialog.OnConfirmListener {
	final UseWalletHelpListener owner;

	UseWalletHelpDialogListener(UseWalletHelpListener owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
	}
}
