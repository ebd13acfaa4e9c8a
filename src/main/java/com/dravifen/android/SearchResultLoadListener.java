/*
 * Handles the first page of search results. It fills activity.results through parseResults, then
 * either shows the empty layout or builds a fresh ProductAdapter over the results and attaches it
 * to the list view.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.adapter.ProductAdapter;
import com.ixrerel.dravifen.utils.HttpHelper;

class SearchResultLoadListener implements HttpHelper.SuccessCallback {
	final SearchResultActivity activity;

	SearchResultLoadListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.loadingBar.setVisibility(View.GONE);
		activity.parseResults(response);
		// Checked after parseResults has filled the list, so a reply with no products takes the
		// empty branch.
		if (activity.results.size() == 0) {
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.refreshListView.setVisibility(View.GONE);
		} else {
			activity.emptyView.setVisibility(View.GONE);
			activity.refreshListView.setVisibility(View.VISIBLE);
			// A new adapter is made every time, replacing any earlier one; SearchResultParser
			// later notifies whichever adapter is current.
			activity.resultAdapter = new ProductAdapter(activity,
					activity.results);
			activity.listView.setAdapter(activity.resultAdapter);
			activity.resultAdapter.notifyDataSetChanged();
		}
		activity.refreshListView.d();
		activity.refreshListView.e();
	}
}
