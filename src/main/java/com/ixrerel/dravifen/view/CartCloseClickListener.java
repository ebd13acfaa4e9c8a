package com.ixrerel.dravifen.view;

import android.view.View;

/**
 * Cancel Button Click listener class
 */
class CartCloseClickListener implements View.OnClickListener
{
	private final CartPopupWindow popup;

	CartCloseClickListener(CartPopupWindow popup){
		this.popup = popup;
	}

	@Override
	public void onClick(View v)
	{
		//关闭页面
		popup.dismiss();
	}
}
