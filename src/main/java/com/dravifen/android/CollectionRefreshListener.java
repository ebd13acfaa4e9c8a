/*
 * Drives paging of the collection list from pull gestures. Each path sets pageLoadState so the
 * load callbacks know the request is not the first full-screen load.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.view.SwipeListView;
import com.lee.pullrefresh.ui.PullToRefreshBase;

class CollectionRefreshListener implements PullToRefreshBase.a_2<SwipeListView> {
	final CollectionActivity activity;

	CollectionRefreshListener(CollectionActivity activity) {
		this.activity = activity;
	}
	
	// Pull down: reload from the first page
	@Override
	public void a(PullToRefreshBase<SwipeListView> refreshView) {
		activity.pageIndex = 1;
		// State 1 makes the success and error callbacks skip the full-screen layouts.
		activity.pageLoadState = 1;
		activity.loadList();
	}

	// Pull up: load the next page while there is one
	@Override
	public void b(PullToRefreshBase<SwipeListView> refreshView) {
		activity.pageLoadState = 2;
		// With pageIndex 3 and totalPages 3, no request is sent and the view is marked as having
		// no more data. With pageIndex 2, it becomes 3 and loads. State 2 is set in both cases.
		if (activity.pageIndex < activity.totalPages) {
			activity.pageIndex ++;
			activity.loadList();
		} else {
			activity.pullListView.e();
			activity.pullListView.setHasMoreData(false);
		}
	}
}
