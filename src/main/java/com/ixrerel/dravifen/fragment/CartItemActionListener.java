/*
 * Forwards a promotion click from a cart list row to the cart fragment's showItemPopup, passing
 * the product, the cart item and its group position unchanged.
 */
package com.ixrerel.dravifen.fragment;

import com.ixrerel.dravifen.adapter.CartListAdapter;
import com.ixrerel.dravifen.model.CartItem;
import com.ixrerel.dravifen.model.ProductInfo;

class CartItemActionListener implements CartListAdapter.OnPromotionClickListener {
    final CartLoadCallback cartFragmentHolder;

    CartItemActionListener(CartLoadCallback cartLoadCallback) {
        cartFragmentHolder = cartLoadCallback;
    }

    @Override
    public void onPromotionClick(ProductInfo productInfo, CartItem cartItem, int groupPosition) {
        cartFragmentHolder.fragment.showItemPopup(productInfo, cartItem, groupPosition);
    }
}
