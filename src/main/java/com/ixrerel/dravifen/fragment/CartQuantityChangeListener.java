/*
 * Records a quantity change from the cart list: every item in every group whose id equals cartId
 * gets the new count, and each such match appends the id and a comma to changedItemIds.
 */
package com.ixrerel.dravifen.fragment;

import com.ixrerel.dravifen.adapter.CartListAdapter;

class CartQuantityChangeListener implements CartListAdapter.OnCountChangeListener {
    final CartLoadCallback cartFragmentHolder;

    CartQuantityChangeListener(CartLoadCallback cartLoadCallback) {
        cartFragmentHolder = cartLoadCallback;
    }

    @Override
    public void onCountChanged(int cartId, int count) {
        // 此处更新内存中的数据
        for (int i = 0; i < cartFragmentHolder.fragment.cartGroups.size(); i++) {
            for (int j = 0; j < cartFragmentHolder.fragment.cartGroups.get(i).getItems().size(); j++) {
                // There is no break, so scanning continues through all groups; a duplicated id is
                // updated and appended once per match, and the list is not redrawn here.
                if (cartFragmentHolder.fragment.cartGroups.get(i).getItems().get(j).getId() == cartId) {
                    cartFragmentHolder.fragment.cartGroups.get(i).getItems().get(j).setCount(count);
                    cartFragmentHolder.fragment.changedItemIds = cartFragmentHolder.fragment.changedItemIds + cartId + ",";
                }
            }
        }
    }
}
