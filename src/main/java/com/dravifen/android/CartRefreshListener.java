/*
 * Connects the cart's pull-to-refresh list to the activity: callback a reloads the cart through
 * loadCart, and callback b does nothing.
 */
package com.dravifen.android;

import android.widget.ExpandableListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class CartRefreshListener implements PullToRefreshBase.a_2<ExpandableListView> {
    final CartActivity activity;

    CartRefreshListener(CartActivity cartActivity) {
        this.activity = cartActivity;
    }

    @Override
    public void a(PullToRefreshBase<ExpandableListView> pullToRefreshBase) {
        this.activity.loadCart();
    }

    @Override
    public void b(PullToRefreshBase<ExpandableListView> pullToRefreshBase) {
    }
}
