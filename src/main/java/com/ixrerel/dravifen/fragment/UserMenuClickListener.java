/*
 * Routes taps on the six user-center menu buttons to their activities, each opened with the same
 * fade-right-in, fade-left-out animations. Cart (btn1) and order management (btn2) are started for
 * a result with request codes 10030 and 10010, so the fragment's onActivityResult receives their
 * replies; the other four are started without one. Any other id does nothing.
 */
package com.ixrerel.dravifen.fragment;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.AddressManage;
import com.dravifen.android.CartActivity;
import com.dravifen.android.CollectionActivity;
import com.dravifen.android.MyLuckyActivity;
import com.dravifen.android.OrderManagerActivity;
import com.dravifen.android.R;
import com.dravifen.android.WantBuyActivity;

class UserMenuClickListener implements View.OnClickListener {
	   final UserCenterFragment userCenterFragment;
	   
	   UserMenuClickListener(UserCenterFragment fragment) {
		   userCenterFragment = fragment;
	   }
	   
        @Override
        public void onClick(View v) {
            Intent i;
            switch (v.getId()) {

                case R.id.btn1:
                    // 购物车
                    i = new Intent(userCenterFragment.context, CartActivity.class);
                    // 10030 marks the cart screen's reply; it differs from 10010 here and from the
                    // 10020 used by UserSettingsClickListener on the same fragment.
                    userCenterFragment.startActivityForResult(i, 10030);
                    // The animation is set on the host activity right after the start call, so it
                    // applies to this transition.
                    userCenterFragment.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
                    break;

                case R.id.btn2:
                    // 订单管理
                    i = new Intent(userCenterFragment.context, OrderManagerActivity.class);
                    userCenterFragment.startActivityForResult(i, 10010);
                    userCenterFragment.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
                    break;

                case R.id.btn3:
					// 收藏
                    i = new Intent(userCenterFragment.context, CollectionActivity.class);
                    // The collection screen and the three after it return no result to the
                    // fragment.
                    userCenterFragment.startActivity(i);
                    userCenterFragment.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
                    break;

                case R.id.btn4:
					// 地址管理
                    i = new Intent(userCenterFragment.context, AddressManage.class);
                    userCenterFragment.startActivity(i);
                    userCenterFragment.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
                    break;

                case R.id.btn5:
					// 求购
                    i = new Intent(userCenterFragment.context, WantBuyActivity.class);
                    userCenterFragment.startActivity(i);
                    userCenterFragment.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
                    break;

                case R.id.btn6:
					// 我的红运
                    i = new Intent(userCenterFragment.context, MyLuckyActivity.class);
                    userCenterFragment.startActivity(i);
                    userCenterFragment.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
                    break;
            }
        }
    }
