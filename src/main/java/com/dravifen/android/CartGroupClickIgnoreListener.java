/*
 * Consumes every group click on the cart list by returning true, so the default expand and
 * collapse never runs and groups stay as they were set.
 */
package com.dravifen.android;

import android.view.View;
import android.widget.ExpandableListView;

class CartGroupClickIgnoreListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    CartGroupClickIgnoreListener(CartActivity cartactivity) {
        this.activity = cartactivity;
    }

    final CartActivity activity;
}
