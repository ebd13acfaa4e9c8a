/*
 * Reacts to a selection change in the cart list: adopts the adapter's group list as the fragment's
 * cartGroups, then recomputes the select-all state and the total price before redrawing the list.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import java.util.List;

import com.ixrerel.dravifen.adapter.CartListAdapter;
import com.ixrerel.dravifen.model.CartGroup;

class CartItemsChangeListener implements CartListAdapter.OnSelectChangeListener {
    final CartLoadCallback cartFragmentHolder;

    CartItemsChangeListener(CartLoadCallback cartLoadCallback) {
        cartFragmentHolder = cartLoadCallback;
    }

    @Override
    public void onSelectChanged(View groupView, View childView, int groupPosition,
                                List<CartGroup> cartGroups) {
        cartFragmentHolder.fragment.cartGroups = cartGroups;
        cartFragmentHolder.fragment.updateSelectAllState();
        cartFragmentHolder.fragment.recalculatePrice();
        cartFragmentHolder.fragment.cartAdapter.notifyDataSetChanged();
    }
}
