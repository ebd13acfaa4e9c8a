/*
 * On a successful product load, the fragment parses the response into productList, the error view
 * is hidden, and a new ProductListAdapter over that list replaces the list view's adapter.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.ixrerel.dravifen.adapter.ProductListAdapter;
import com.ixrerel.dravifen.utils.HttpHelper;

final class OtherLoadCallback implements HttpHelper.SuccessCallback {
    final OtherFragment fragment;

    OtherLoadCallback(OtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.parseProducts(response);
        fragment.errorView.setVisibility(View.GONE);
        fragment.productAdapter = new ProductListAdapter(fragment.getActivity(), fragment.productList);
        fragment.listView.setAdapter(fragment.productAdapter);
        fragment.productAdapter.notifyDataSetChanged();
    }
}
