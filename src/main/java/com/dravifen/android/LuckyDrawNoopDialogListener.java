/*
 * Confirm callback for the prize dialog shown on MSG_SPIN_END; onConfirm does nothing and the
 * stored handler is never read.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.view.LuckyPromptDialog;

class LuckyDrawNoopDialogListener implements LuckyPromptDialog.LuckyPromptCallback
{
	final LuckyDrawHandler handler;
	
	LuckyDrawNoopDialogListener(LuckyDrawHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public void onConfirm()
	{
	}
}
