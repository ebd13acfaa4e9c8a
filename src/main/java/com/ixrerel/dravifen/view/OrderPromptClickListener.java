package com.ixrerel.dravifen.view;

import android.view.View;

/**
 * Confirm Button Click Listener class
 */
class OrderPromptClickListener implements View.OnClickListener
{
	final OrderPromptDialog dialog;

	OrderPromptClickListener(OrderPromptDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.callback.onConfirm();
		dialog.dismiss();
	}
}
