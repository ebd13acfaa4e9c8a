/*
 * On a failed cart request, hides the spinner, shows the error panel with its container and calls
 * d() and e() on the refresh list, whatever state the cart was in.
 */
package com.dravifen.android;

import android.view.View;

class CartErrorCallback implements com.ixrerel.dravifen.utils.HttpHelper.ErrorCallback {
    @Override
    public void onError(String s) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.refreshList.d();
        activity.refreshList.e();
    }

    CartErrorCallback(CartActivity cartactivity) {
        this.activity = cartactivity;
    }

    final CartActivity activity;
}
