package com.ixrerel.dravifen.view;

import android.view.View;

/**
 * Cancel Button Click listener class
 */
class ProductCartCloseClickListener implements View.OnClickListener
{
	private final ProductCartPopupWindow popup;

	ProductCartCloseClickListener(ProductCartPopupWindow popup){
		this.popup = popup;
	}

	@Override
	public void onClick(View v)
	{
		//关闭页面
		popup.dismiss();
	}
}
