// Stands in for the PullToRefresh library's pinned-header list (com.lee.pullrefresh.ui, not
// served): a PullToRefreshBase around a PinnedHeaderListView. See PullToRefreshBase.
package com.lee.pullrefresh.ui;

import android.content.Context;

public class PullToRefreshPHListView extends PullToRefreshBase<PinnedHeaderListView> {

	/** Scroll-state listener: a(int) gets AbsListView's scroll state. */
	public interface a_2 extends b_2 {
	}

	public PullToRefreshPHListView(Context context) {
		super(context);
	}

	@Override
	protected PinnedHeaderListView createRefreshableView(Context context) {
		return new PinnedHeaderListView(context);
	}
}
