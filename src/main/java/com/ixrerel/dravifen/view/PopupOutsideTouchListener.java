/*
 * Closes an AvatarPopupWindow when the user taps on the translucent area above its button panel.
 */
package com.ixrerel.dravifen.view;

import android.view.MotionEvent;
import android.view.View;

import com.dravifen.android.R;

class PopupOutsideTouchListener implements View.OnTouchListener {
    final AvatarPopupWindow owner;

    PopupOutsideTouchListener(AvatarPopupWindow popupWindow) {
        this.owner = popupWindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getTop() is measured relative to the panel's parent, which matches event.getY() on
        // popupView. For example, with top 800 a release at y=300 dismisses the popup and one at
        // y=900 does not.
        int top = owner.popupView.findViewById(R.id.pop_layout).getTop();
        int touchY = (int)event.getY();
        // A release above pop_layout's top, in popupView coordinates,
        // dismisses the popup.
        if ((event.getAction() == MotionEvent.ACTION_UP) && (touchY < top)) {
            owner.dismiss();
        }
        // Returning true consumes every touch on popupView, not only the ones that dismiss.
        return true;
    }
}
