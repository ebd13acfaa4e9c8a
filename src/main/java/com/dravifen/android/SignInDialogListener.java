/*
 * Confirm callback for the sign-in prize dialog; it takes no action of its own when the user
 * confirms.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.view.LuckyPromptDialog;

class SignInDialogListener implements LuckyPromptDialog.LuckyPromptCallback {
	final SignInHandler owner;

	SignInDialogListener(SignInHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
	}
}
