package com.ixrerel.dravifen.view;

import android.view.View;

import com.dravifen.android.ShoppingCartHelper;

/**
 * Runs once the cart update succeeds. It notifies the popup's listener, closes the product popup,
 * then shows the "added" popup at the anchor view.
 */
class ConfirmClickListener implements ShoppingCartHelper.OnCartUpdatedListener {
    final ProductCartConfirmClickListener owner;
    private final View anchorView;
    private final ShoppingCartHelper actionSheet;
    ConfirmClickListener(ProductCartConfirmClickListener paramAddToCartClickListener, ShoppingCartHelper actionSheetnewDialog, View paramView) {
        this.owner = paramAddToCartClickListener;
        this.actionSheet = actionSheetnewDialog;
        this.anchorView = paramView;
    }

    @Override
    public void onUpdated() {
        if (owner.popup.listener != null) {
            owner.popup.listener.onDismiss();
        }
        // The product popup is dismissed before the next popup is shown at anchorView.
        owner.popup.dismiss();
        actionSheet.showAddedPopup(anchorView);
    }
}
