/*
 * Opens the cart screen from the cart popup. The popup is dismissed first, and then CartActivity
 * starts with a slide-in transition from the helper's activity.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class CartPopupClickListener implements View.OnClickListener {
    final ShoppingCartHelper helper;
    private final PopupWindow popup;

    CartPopupClickListener(ShoppingCartHelper helper, PopupWindow popup) {
        this.helper = helper;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismiss();
        Intent intent = new Intent(this.helper.activity, CartActivity.class);
        this.helper.activity.startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to that transition.
        this.helper.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
