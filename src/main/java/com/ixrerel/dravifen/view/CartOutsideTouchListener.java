package com.ixrerel.dravifen.view;

import android.view.MotionEvent;
import android.view.View;

import com.dravifen.android.R;

/**
 * 弹出框外区域点击监听类
 */
class CartOutsideTouchListener implements View.OnTouchListener
{
	final CartPopupWindow popup;

	CartOutsideTouchListener(CartPopupWindow popup){
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		int y = popup.contentView.findViewById(R.id.product_content_window_layout).getTop();
		int touchY = (int)event.getY();
		
		if(event.getAction() == MotionEvent.ACTION_UP && touchY < y)
		{
			//关闭页面
			popup.dismiss();
		}
		
		return true;
	}
}
