/*
 * Confirm callback for the activity-ended dialog from LuckyDrawResultCallback; confirming finishes
 * the LuckyConfirmActivity held by that callback.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.view.LuckyPromptDialog;

// lucky提示框确定按钮
class LuckyDrawEndDialogListener implements LuckyPromptDialog.LuckyPromptCallback 
{
	final LuckyDrawResultCallback parent;
	
	LuckyDrawEndDialogListener(LuckyDrawResultCallback parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onConfirm()
	{
		parent.activity.finish();
	}
	
}
