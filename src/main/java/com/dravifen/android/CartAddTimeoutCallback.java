/*
 * Error callback for the logged-in cart check in addToCart. It shows the add-to-cart timeout toast
 * and dismisses the shared loading dialog so the screen is not left blocked.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.view.DialogLoading;

class CartAddTimeoutCallback implements HttpHelper.ErrorCallback {
    final ShoppingCartHelper helper;
    private final DialogLoading loading;

    CartAddTimeoutCallback(ShoppingCartHelper helper, DialogLoading loading) {
        this.helper = helper;
        this.loading = loading;
    }

    @Override
    public void onError(String internal) {
        Toast.makeText(this.helper.context, "添加购物车超时", Toast.LENGTH_SHORT).show();
        this.loading.dismiss();
    }
}
