/*
 * Turns a tap on a cart item row into the fragment's delete dialog for that group and child
 * position; the two views passed in are not used.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.ixrerel.dravifen.adapter.CartListAdapter;

class CartItemClickListener implements CartListAdapter.OnChildClickListener {
    final CartLoadCallback cartFragmentHolder;

    CartItemClickListener(CartLoadCallback cartLoadCallback) {
        cartFragmentHolder = cartLoadCallback;
    }

    @Override
    public void onChildClick(View groupView, View childView, int groupPosition, int childPosition) {
        cartFragmentHolder.fragment.showDeleteDialog(groupPosition, childPosition);
    }
}
