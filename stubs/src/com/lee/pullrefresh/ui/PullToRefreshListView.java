// Stands in for the PullToRefresh library's list (com.lee.pullrefresh.ui, not served): a
// PullToRefreshBase around a plain ListView. See PullToRefreshBase for the behaviour.
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public interface OnScrollStateListener {
		void onScrollStateChanged(int scrollState);
	}

	public PullToRefreshListView(Context context) {
		super(context);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
	}

	public void setmOnScrollStateListener(final OnScrollStateListener listener) {
		setmOnScrollStateListener(new b_2() {
			@Override
			public void a(int scrollState) {
				listener.onScrollStateChanged(scrollState);
			}
		});
	}
}
