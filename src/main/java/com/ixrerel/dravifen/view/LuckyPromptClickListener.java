package com.ixrerel.dravifen.view;

import android.view.View;

/**
 * 提示框确定按钮监听类
 */
class LuckyPromptClickListener implements View.OnClickListener
{
	final LuckyPromptDialog dialog;

	LuckyPromptClickListener(LuckyPromptDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.callback.onConfirm();
		dialog.dismiss();
	}
}
