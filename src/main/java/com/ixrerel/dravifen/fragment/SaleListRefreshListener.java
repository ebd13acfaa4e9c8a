package com.ixrerel.dravifen.fragment;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class SaleListRefreshListener implements PullToRefreshBase.a_2<ListView> {
        final SaleListFragment saleListFragment;

        SaleListRefreshListener(SaleListFragment fragment) {
            saleListFragment = fragment;
        }

        @Override
        public void a(PullToRefreshBase<ListView> refreshView) {
        	// Pull-down restarts at page 1, which the response callback treats as a replace.
        	saleListFragment.page = 1;

            if (saleListFragment.currentTab == 0) {
				// 加载左侧数据
                saleListFragment.loadSaleList(0);
            } else {
				// 加载右侧数据
                saleListFragment.loadSaleList(1);
            }
        }

        /**
         * Fetches the next page only while page < totalPage. For example, on page 3 of 3 no
         * request is made and no more data is shown.
         */
        @Override
        public void b(PullToRefreshBase<ListView> refreshView) {
			// 上拉加载更多
            if (saleListFragment.page < saleListFragment.totalPage) {
            	saleListFragment.page = saleListFragment.page + 1;

                if (saleListFragment.currentTab == 0) {
                    saleListFragment.loadSaleList(0);
                } else {
                    saleListFragment.loadSaleList(1);
                }
            } else {
				// 没有更多数据
                saleListFragment.refreshList.e();
                saleListFragment.refreshList.setHasMoreData(false);
            }
        }
    }
