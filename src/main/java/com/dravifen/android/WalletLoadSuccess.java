/*
 * Success callback for the wallet request. It keeps the raw JSON on the activity and shows the
 * sizes of the isuse, isnotuse and isover arrays in the three tab labels. It hides the loading
 * overlay on a first load, then lets parseWallet build the list and ends both refresh indicators.
 */
package com.dravifen.android;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据载入成功
 */
class WalletLoadSuccess implements com.ixrerel.dravifen.utils.HttpHelper.SuccessCallback {
    final MyWalletActivity activity;

    WalletLoadSuccess(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        // Stored before parsing, so the reply is kept even if the counts below fail to parse.
        activity.json = json;

        try {
            JSONObject object = new JSONObject(activity.json);
            JSONObject info = object.getJSONObject("info");
            JSONArray isuse = info.getJSONArray("isuse");
            // For example, three used entries show "(3)".
            activity.tab1CountText.setText("(" + isuse.length() + ")");

            JSONArray isnotuse = info.getJSONArray("isnotuse");
            activity.tab2CountText.setText("(" + isnotuse.length() + ")");

            JSONArray isover = info.getJSONArray("isover");
            activity.tab3CountText.setText("(" + isover.length() + ")");
        } catch (JSONException e) {

        }

        // Still reached when parsing the counts failed; a missing array leaves its own label and
        // any later tab labels unchanged.
        if (activity.pageState == 0) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.GONE);
        }
        activity.parseWallet();

        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
    }
}
