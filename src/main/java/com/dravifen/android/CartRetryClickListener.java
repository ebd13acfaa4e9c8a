/*
 * On a retry click, shows the spinner in place of the error panel, keeps the container visible and
 * calls loadCart to request the cart again.
 */
package com.dravifen.android;

import android.view.View;

class CartRetryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.errorLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadCart();
    }

    CartRetryClickListener(CartActivity cartactivity) {
        this.activity = cartactivity;
    }

    final CartActivity activity;
}
