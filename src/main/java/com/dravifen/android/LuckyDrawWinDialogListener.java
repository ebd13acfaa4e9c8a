/*
 * Confirm callback for the successful-entry dialog. It opens MyLuckyActivity and finishes
 * LuckyConfirmActivity. It then sets the fade animations, because overridePendingTransition
 * applies to the transition just requested.
 */
package com.dravifen.android;

import android.content.Intent;

import com.ixrerel.dravifen.view.LuckyPromptDialog;

// lucky提示框确定按钮
class LuckyDrawWinDialogListener implements LuckyPromptDialog.LuckyPromptCallback
{
	final LuckyDrawResultCallback parent;
	
	LuckyDrawWinDialogListener(LuckyDrawResultCallback parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onConfirm()
	{
		Intent intent = new Intent(parent.activity, MyLuckyActivity.class);
		parent.activity.startActivity(intent);
		parent.activity.finish();
		parent.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
	}
	
}
