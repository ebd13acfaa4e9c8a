/*
 * Switches the sale list to the second tab: swaps the tab drawables and colors so tab 2 looks
 * active, sets the other description text, and, only if tab 1 was not already showing, clears the
 * products and reloads page 1 with loadProducts(1).
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.dravifen.android.R;

class SaleSecondTabClickListener implements View.OnClickListener {
        final SaleListFragment saleListFragment;

        SaleSecondTabClickListener(SaleListFragment fragment) {
            saleListFragment = fragment;
        }

        @Override
        public void onClick(View v) {
			// 改变tab样式
        	saleListFragment.tab1View.setBackgroundDrawable(saleListFragment.getResources()
                    .getDrawable(R.drawable.tm_bt_l_02));
        	saleListFragment.tab1TextView.setTextColor(saleListFragment.getResources().getColor(R.color.special_tab_2));
        	saleListFragment.tab2View.setBackgroundDrawable(saleListFragment.getResources()
                    .getDrawable(R.drawable.tm_bt_r_01));
        	saleListFragment.tab2TextView.setTextColor(saleListFragment.getResources().getColor(R.color.special_tab_1));

            // 改变时间文字
        	saleListFragment.describeView.setText(saleListFragment.getResources().getString(R.string.special_time_show_text1));

            // Repeated clicks on the active tab only restyle it; a real switch empties the list,
            // redraws the adapter and resets pageIndex, so the reply replaces the list rather than
            // appending to it.
            if (saleListFragment.tabIndex != 1) {
				// 清空商品数据
            	saleListFragment.products.clear();
            	saleListFragment.productAdapter.notifyDataSetChanged();
            	saleListFragment.pageIndex = 1;
                saleListFragment.loadProducts(1);
            }

            saleListFragment.tabIndex = 1;
        }
    }
