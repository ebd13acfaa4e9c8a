package com.ixrerel.dravifen.view;

import android.view.MotionEvent;
import android.view.View;

import com.dravifen.android.R;

class ProductOutsideTouchListener implements View.OnTouchListener {
    final ProductCartPopupWindow owner;
    ProductOutsideTouchListener(ProductCartPopupWindow popupWindow) {
        this.owner = popupWindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int top = owner.contentView.findViewById(R.id.product_content_window_layout).getTop();
        int touchY = (int)event.getY();
        // A release above the product content layout's top counts as an
        // outside tap and closes the window.
        if ((event.getAction() == MotionEvent.ACTION_UP) && (touchY < top)) {
            owner.dismiss();
        }
        // Every touch is consumed, including those inside the content.
        return true;
    }
}
