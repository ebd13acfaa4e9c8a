/*
 * Shows the wallet reply in the user center: info.walletmoney is formatted with
 * AppUtils.formatTwoDecimals behind a yuan sign, and info.prizemoneynum controls a badge on the
 * lucky button. A JSONException stops processing and is only logged, so a missing prizemoneynum
 * leaves the new balance shown but the badge unchanged.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.dravifen.android.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;

class UserWalletResponseCallback implements HttpHelper.SuccessCallback {

    final UserCenterFragment userCenterFragment;

    UserWalletResponseCallback(UserCenterFragment fragment) {
        userCenterFragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject obj = new JSONObject(response).getJSONObject("info");
            // 显示钱包金额
            double money = obj.getDouble("walletmoney");
            userCenterFragment.walletBalanceView.setText("￥" + AppUtils.formatTwoDecimals(money));

            // 显示奖励角标
            int prizemoney = obj.getInt("prizemoneynum");
            // The badge is attached to the lucky button only for a positive count. Zero or
            // negative hides it.
            if (prizemoney > 0) {
                // The badge is attached to luckyButton before its count and red-dot background are
                // set, and this repeats on every reply with a positive count.
                userCenterFragment.badgeView.setTargetView(userCenterFragment.luckyButton);
                userCenterFragment.badgeView.setBadgeCount(prizemoney);
                userCenterFragment.badgeView.setBackgroundResource(R.drawable.home_red_point);
                userCenterFragment.badgeView.setVisibility(View.VISIBLE);
            } else {
                userCenterFragment.badgeView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
