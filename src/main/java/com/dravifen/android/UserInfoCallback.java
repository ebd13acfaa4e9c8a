/*
 * Shows the wallet balance and prize count from the user-info reply. A positive prizemoneynum puts
 * a red badge with that count on luckyButton, and zero or less hides the badge.
 */
package com.dravifen.android;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;

class UserInfoCallback implements HttpHelper.SuccessCallback {
	final UserCenterActivity activity;

	UserInfoCallback(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject info = new JSONObject(result).getJSONObject("info");
			double walletMoney = info.getDouble("walletmoney");
			this.activity.walletBalanceText.setText("￥" + AppUtils.formatTwoDecimals(walletMoney));
			int prizeMoneyNum = info.getInt("prizemoneynum");
			if (prizeMoneyNum > 0) {
				// Target, count and background are set again on every positive reply, so repeated
				// loads keep the badge on luckyButton.
				this.activity.badgeView.setTargetView(this.activity.luckyButton);
				this.activity.badgeView.setBadgeCount(prizeMoneyNum);
				this.activity.badgeView.setBackgroundResource(R.drawable.home_red_point);
				this.activity.badgeView.setVisibility(View.VISIBLE);
			} else {
				this.activity.badgeView.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
