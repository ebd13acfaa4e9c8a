/*
 * Closes the cart screen when the view is clicked, without setting any result.
 */
package com.dravifen.android;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CartActivity activity;

    CloseClickListener(CartActivity cartActivity) {
        this.activity = cartActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
