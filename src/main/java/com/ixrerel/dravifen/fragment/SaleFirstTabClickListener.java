/*
 * Switches the sale list to the first tab: restyles both tab backgrounds and text colors so tab 1
 * looks active, sets the description text, and, only if another tab was showing, clears the
 * products and reloads page 1 with loadProducts(0).
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.dravifen.android.R;

class SaleFirstTabClickListener implements View.OnClickListener {
        final SaleListFragment saleListFragment;

        SaleFirstTabClickListener(SaleListFragment fragment) {
            saleListFragment = fragment;
        }

        @Override
        public void onClick(View v) {
			// 改变tab样式
        	saleListFragment.tab1View.setBackgroundDrawable(saleListFragment.getResources()
                    .getDrawable(R.drawable.tm_bt_l_01));
        	saleListFragment.tab1TextView.setTextColor(saleListFragment.getResources().getColor(R.color.special_tab_1));
        	saleListFragment.tab2View.setBackgroundDrawable(saleListFragment.getResources()
                    .getDrawable(R.drawable.tm_bt_r_02));
        	saleListFragment.tab2TextView.setTextColor(saleListFragment.getResources().getColor(R.color.special_tab_2));

            // 改变时间文字
        	saleListFragment.describeView.setText(saleListFragment.getResources().getString(R.string.special_time_show_text2));

            // Clicking the tab that is already active keeps the loaded list and paging; only a
            // real switch resets pageIndex to 1, so SaleListResponseCallback replaces the list
            // instead of appending to it.
            if (saleListFragment.tabIndex != 0) {
				// 清空商品数据
            	saleListFragment.products.clear();
            	saleListFragment.productAdapter.notifyDataSetChanged();
            	saleListFragment.pageIndex = 1;
                saleListFragment.loadProducts(0);
            }

            saleListFragment.tabIndex = 0;
        }
    }
