// Stands in for the PullToRefresh library's expandable list (com.lee.pullrefresh.ui, not served):
// a PullToRefreshBase around an ExpandableListView. See PullToRefreshBase for the behaviour.
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

	/** Scroll-state listener: a(int) gets AbsListView's scroll state. */
	public interface a_2 extends b_2 {
	}

	public PullToRefreshExpandableListView(Context context) {
		super(context);
	}

	@Override
	protected ExpandableListView createRefreshableView(Context context) {
		return new ExpandableListView(context);
	}
}
