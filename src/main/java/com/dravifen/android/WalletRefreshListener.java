/*
 * Connects pull gestures on the wallet list to the activity. Only one path loads, setting loadMode
 * 1 so the callbacks skip the full-screen layouts.
 */
package com.dravifen.android;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class WalletRefreshListener implements PullToRefreshBase.a_2<ListView> {
	final GetWalletActivity activity;

	WalletRefreshListener(GetWalletActivity activity) {
		this.activity = activity;
	}

	// Pull down: reload the list
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		activity.loadMode = 1;
		activity.loadPrivileges();
	}

	/**
	 * Left empty, so the wallet list has no paging.
	 */
	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		
	}
}
