/*
 * When the adapter reports a selection change, takes its group list as the screen's groups, then
 * calls isAllSelected and recalculatePrice and refreshes the adapter. The groups are replaced
 * first so both calls read the new selection.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.model.CartGroup;

import java.util.List;

class CartGroupSelectListener implements com.ixrerel.dravifen.adapter.CartListAdapter.OnSelectChangeListener {
    @Override
    public void onSelectChanged(View v, View anchor, int position, List<CartGroup> cartGroups) {
        owner.activity.groups = cartGroups;
        owner.activity.isAllSelected();
        owner.activity.recalculatePrice();
        owner.activity.cartAdapter.notifyDataSetChanged();
    }

    CartGroupSelectListener(CartLoadCallback cartloadcallback) {
        this.owner = cartloadcallback;
    }

    final CartLoadCallback owner;
}
