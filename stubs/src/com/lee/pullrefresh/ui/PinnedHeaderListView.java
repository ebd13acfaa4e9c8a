// Stands in for the PullToRefresh library's pinned-header list (com.lee.pullrefresh.ui, not
// served): a ListView that, with an m adapter, keeps the header of the section at the top drawn
// over the list until the next section's header pushes it away.
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

	private View pinnedHeader;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		ListAdapter adapter = getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		int position = getFirstVisiblePosition() - getHeaderViewsCount();
		if (!(adapter instanceof m) || position < 0 || position >= adapter.getCount() || getChildCount() == 0) {
			return;
		}
		m sections = (m) adapter;
		pinnedHeader = sections.a(sections.locate(position)[0], pinnedHeader, this);
		pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		pinnedHeader.layout(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
		int offset = 0;
		if (getChildCount() > 1 && position + 1 < adapter.getCount() && sections.locate(position + 1)[1] < 0) {
			offset = Math.min(0, getChildAt(1).getTop() - pinnedHeader.getMeasuredHeight());
		}
		canvas.save();
		canvas.translate(0, offset);
		pinnedHeader.draw(canvas);
		canvas.restore();
	}
}
