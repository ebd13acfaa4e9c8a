/*
 * Shows the wallet usage instructions in a PromptDialog, rendering activity.instructions as HTML,
 * with a single acknowledge button whose callback does nothing.
 */
package com.dravifen.android;

import android.text.Html;
import android.view.View;

import com.ixrerel.dravifen.view.PromptDialog;

class UseWalletHelpListener implements View.OnClickListener {
	final UseWalletActivity activity;

	UseWalletHelpListener(UseWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PromptDialog dialog = new PromptDialog(activity, "使用说明",
				Html.fromHtml(activity.instructions), "知道了", new UseWalletHelpDialogListener(
						this));
		dialog.show();
	}
}
