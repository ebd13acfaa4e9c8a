package com.dravifen.android;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;

/**
 * Fills the user center from info with the wallet balance, prefixed by a yuan sign, and a badge on
 * the sixth button showing prizemoneynum.
 */
class UserInfoCallback implements HttpHelper.SuccessCallback {
	final UserCenterActivity activity;

	UserInfoCallback(UserCenterActivity paramUserCenterActivity) {
		this.activity = paramUserCenterActivity;
	}

	@Override
	public void onSuccess(String paramString) {
		try {
			JSONObject localJSONObject = new JSONObject(paramString).getJSONObject("info");
			double d = localJSONObject.getDouble("walletmoney");
			this.activity.walletBalanceText.setText("￥" + AppUtils.formatTwoDecimals(d));
			int i = localJSONObject.getInt("prizemoneynum");
			// A count of zero or less hides the badge instead of showing 0.
			if (i > 0) {
				this.activity.badgeView.setTargetView(this.activity.luckyButton);
				this.activity.badgeView.setBadgeCount(i);
				this.activity.badgeView.setBackgroundResource(R.drawable.home_red_point);
				this.activity.badgeView.setVisibility(View.VISIBLE);
			} else {
				this.activity.badgeView.setVisibility(View.GONE);
			}
		} catch (JSONException localJSONException) {
			// A malformed reply leaves the balance and the badge as they were.
			localJSONException.printStackTrace();
		}
	}
}
