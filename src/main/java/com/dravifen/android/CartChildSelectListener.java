/*
 * Forwards a promotion click from the cart adapter to the cart screen's showSkuDialog with the
 * product info, cart item and group position.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.model.CartItem;
import com.ixrerel.dravifen.model.ProductInfo;

class CartChildSelectListener implements com.ixrerel.dravifen.adapter.CartListAdapter.OnPromotionClickListener {
    @Override
    public void onPromotionClick(ProductInfo info, CartItem item, int groupPosition) {
        owner.activity.showSkuDialog(info, item, groupPosition);
    }

    CartChildSelectListener(CartLoadCallback cartloadcallback) {
        this.owner = cartloadcallback;
    }

    final CartLoadCallback owner;
}
