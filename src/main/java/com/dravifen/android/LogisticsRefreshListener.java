/*
 * Pull-to-refresh listener for the logistics list: callback a reloads the tracks through
 * activity.loadTrackData(), while callback b has an empty body and does nothing.
 */
package com.dravifen.android;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

// 下拉刷新物流信息
class LogisticsRefreshListener implements PullToRefreshBase.a_2<ListView>
{
	final LogisticsInfoActivity activity;
	
	LogisticsRefreshListener(LogisticsInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void a(PullToRefreshBase<ListView> refreshView)
	{
		activity.loadTrackData();
	}
	
	@Override
	public void b(PullToRefreshBase<ListView> refreshView)
	{		
	}
}
