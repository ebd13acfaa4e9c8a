/*
 * Shows a fixed timeout toast when the add-to-cart request fails; the error text passed in is not
 * used.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

class AddToCartTimeoutCallback implements HttpHelper.ErrorCallback {
    final ShoppingCartHelper helper;

    AddToCartTimeoutCallback(ShoppingCartHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onError(String internal) {
        Toast.makeText(this.helper.context, "添加购物车超时", Toast.LENGTH_SHORT).show();
    }
}
