/*
 * Dismisses the owning AvatarPopupWindow when the cancel button is clicked.
 */
package com.ixrerel.dravifen.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AvatarPopupWindow owner;

    CancelClickListener(AvatarPopupWindow popupWindow) {
        this.owner = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.owner.dismiss();
    }
}
