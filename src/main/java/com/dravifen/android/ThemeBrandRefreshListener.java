/*
 * Pull-to-refresh callbacks for the brand topic list. Each one sets loadMode, so the response and
 * error listeners know which kind of load finished, and adjusts pageIndex before calling
 * loadTopicProducts.
 */
package com.dravifen.android;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class ThemeBrandRefreshListener implements PullToRefreshBase.a_2<ListView> {
	final ThemeBrandListActivity activity;

	ThemeBrandRefreshListener(ThemeBrandListActivity activity) {
		this.activity = activity;
	}

	// Pull down: reload from the first page
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		activity.loadMode = 1;
		activity.pageIndex = 1;
		activity.loadTopicProducts();
		activity.updateLastUpdatedLabel();
	}

	// Pull up: load the next page while there is one
	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		activity.loadMode = 2;
		// totalPages comes from the last reply. With page 2 of 3, a pull loads page 3, and the
		// next pull marks that there is no more data.
		if (activity.pageIndex < activity.totalPages) {
			activity.pageIndex++;
			activity.loadTopicProducts();
		} else {
			activity.refreshListView.e();
			activity.refreshListView.setHasMoreData(false);
		}
	}
}
