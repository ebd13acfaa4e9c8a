/*
 * Posts the given parameters to the wallet instructions endpoint and stores info.info from the
 * reply in the activity's extra field. It sends no message or callback, so nothing is notified
 * when the value arrives. A parse error leaves the previous value of extra in place.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用说明数据加载工作类
 */
class WalletInstructionsTask implements Runnable {
    final MyWalletActivity activity;
    private final ArrayList nameValuePairs;

    WalletInstructionsTask(MyWalletActivity activity, ArrayList nameValuePairs) {
        this.activity = activity;
        this.nameValuePairs = nameValuePairs;
    }

    @Override
    public void run() {
        String json = HttpUtils
                .httpPost("http://www.shop.example/V3/QHMProduct.asmx/PrizeMoneyInstructionsForUse",
                        nameValuePairs);
        try {
            JSONObject object = new JSONObject(json);
            JSONObject info = object.getJSONObject("info");
            activity.extra = info.getString("info");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
