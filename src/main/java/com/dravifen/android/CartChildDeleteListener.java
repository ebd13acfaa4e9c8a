/*
 * Routes a child-row tap from the cart list adapter to the activity's delete confirmation, passing
 * the group and child positions unchanged.
 */
package com.dravifen.android;

import android.view.View;

class CartChildDeleteListener implements com.ixrerel.dravifen.adapter.CartListAdapter.OnChildClickListener {
    @Override
    public void onChildClick(View v, View anchor, int groupPosition, int childPosition) {
        owner.activity.confirmDelete(groupPosition, childPosition);
    }

    CartChildDeleteListener(CartLoadCallback cartloadcallback) {
        this.owner = cartloadcallback;
    }

    /**
     * The load callback through which the activity is reached.
     */
    final CartLoadCallback owner;
}
