/*
 * Drives paging for the sale list: a() restarts at page 1 and b() moves to the next page, both
 * reloading through loadProducts, with tabIndex 0 loading type 0 and any other value loading type
 * 1.
 */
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
        	// Page 1 makes SaleListResponseCallback replace the product list rather than append to
        	// it.
        	saleListFragment.pageIndex = 1;

            if (saleListFragment.tabIndex == 0) {
				// 加载左侧数据
                saleListFragment.loadProducts(0);
            } else {
				// 加载右侧数据
                saleListFragment.loadProducts(1);
            }
        }

        @Override
        public void b(PullToRefreshBase<ListView> refreshView) {
			// 上拉加载更多
            if (saleListFragment.pageIndex < saleListFragment.totalPage) {
            	saleListFragment.pageIndex = saleListFragment.pageIndex + 1;

                if (saleListFragment.tabIndex == 0) {
                    saleListFragment.loadProducts(0);
                } else {
                    saleListFragment.loadProducts(1);
                }
            } else {
				// 没有更多数据
                saleListFragment.refreshListView.e();
                saleListFragment.refreshListView.setHasMoreData(false);
            }
        }
    }
