/*
 * Runs the dialog's confirm callback and then dismisses the dialog; the callback is called without
 * a check, so it must be set.
 */
package com.ixrerel.dravifen.view;

import android.view.View;

class PromptDialogClickListener implements View.OnClickListener{

	final PromptDialog dialog;

	PromptDialogClickListener(PromptDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.confirmListener.onConfirm();
		dialog.dismiss();

	}

}
