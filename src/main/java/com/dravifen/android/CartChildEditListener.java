package com.dravifen.android;

import android.view.View;

class CartChildEditListener implements com.ixrerel.dravifen.adapter.CartListAdapter.OnChildClickListener {
    @Override
    public void onChildClick(View v, View anchor, int groupPosition, int childPosition) {
        owner.activity.confirmDelete(groupPosition, childPosition);
    }

    CartChildEditListener(CartLoadCallback cartloadcallback) {
        this.owner = cartloadcallback;
    }

    final CartLoadCallback owner;
}
