/*
 * Opens SearchActivity from the sale list with the fade-right-in, fade-left-out animations;
 * overridePendingTransition is called right after startActivity, so it applies to this transition.
 */
package com.ixrerel.dravifen.fragment;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.R;
import com.dravifen.android.SearchActivity;

class SaleSearchClickListener implements View.OnClickListener {
        final SaleListFragment saleListFragment;

        SaleSearchClickListener(SaleListFragment fragment) {
            saleListFragment = fragment;
        }

        @Override
        public void onClick(View v) {
        	// 跳转至搜索页面
            Intent i = new Intent(saleListFragment.context, SearchActivity.class);
            saleListFragment.startActivity(i);
            saleListFragment.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
        }
    }
