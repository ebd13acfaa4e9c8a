/*
 * Handles a failed sale-list request: calls d() and e() on refreshListView, hides the loading
 * layout and shows the error and empty layouts.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class SaleListErrorCallback implements HttpHelper.ErrorCallback {
	   final SaleListFragment saleListFragment;

       SaleListErrorCallback(SaleListFragment fragment) {
            saleListFragment = fragment;
        }

        @Override
        public void onError(String error) {
            saleListFragment.refreshListView.d();
            saleListFragment.refreshListView.e();
            // Matches the JSONException branch of SaleListResponseCallback, so a network error and
            // a malformed reply leave the same screen.
            saleListFragment.loadingLayout.setVisibility(View.GONE);
            saleListFragment.errorLayout.setVisibility(View.VISIBLE);
            saleListFragment.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
