/*
 * Once the cart reports an update, this listener closes the product popup and then shows the cart
 * helper's "added" popup anchored at the given view.
 */
package com.ixrerel.dravifen.view;

import android.view.View;

import com.dravifen.android.ShoppingCartHelper;

class ProductCartUpdatedListener implements ShoppingCartHelper.OnCartUpdatedListener {
    final ProductCartConfirmClickListener owner;
    private final View anchorView;
    private final ShoppingCartHelper cartHelper;
    ProductCartUpdatedListener(ProductCartConfirmClickListener owner, ShoppingCartHelper cartHelper, View anchorView) {
        this.owner = owner;
        this.cartHelper = cartHelper;
        this.anchorView = anchorView;
    }

    @Override
    public void onUpdated() {
        // The popup's own listener is told about the dismissal first, and only when one is set.
        if (owner.popup.listener != null) {
            owner.popup.listener.onDismiss();
        }
        owner.popup.dismiss();
        cartHelper.showAddedPopup(anchorView);
    }
}
