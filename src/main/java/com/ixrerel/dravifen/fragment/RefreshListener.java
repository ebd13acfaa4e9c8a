/*
 * Listens on the cart's pull-to-refresh list: callback a reloads the cart through loadCartData,
 * while callback b is empty and never triggers a load.
 */
package com.ixrerel.dravifen.fragment;

import android.widget.ExpandableListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.a_2<ExpandableListView> {
    final CartFragment fragment;

    RefreshListener(final CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ExpandableListView> refreshView) {
        fragment.loadCartData();
    }

    @Override
    public void b(PullToRefreshBase<ExpandableListView> refreshView) {
    }
}
