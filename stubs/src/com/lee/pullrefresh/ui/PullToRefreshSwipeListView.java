// Stands in for the PullToRefresh library's swipe list (com.lee.pullrefresh.ui, not served): a
// PullToRefreshBase around the app's SwipeListView. See PullToRefreshBase for the behaviour.
package com.lee.pullrefresh.ui;

import android.content.Context;

import com.ixrerel.dravifen.view.SwipeListView;

public class PullToRefreshSwipeListView extends PullToRefreshBase<SwipeListView> {

	/** Scroll-state listener: a(int) gets AbsListView's scroll state. */
	public interface a_2 extends b_2 {
	}

	public PullToRefreshSwipeListView(Context context) {
		super(context);
	}

	@Override
	protected SwipeListView createRefreshableView(Context context) {
		return new SwipeListView(context);
	}
}
