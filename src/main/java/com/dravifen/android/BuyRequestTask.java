/*
 * Posts a subscription request off the main thread and hands the returned state to the product
 * screen's handler as message 2.
 */
package com.dravifen.android;

import android.os.Message;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares its endpoint and reply parsing with SubscribeRequestTask. Only the message code 2 lets
 * the handler tell the two replies apart.
 */
class BuyRequestTask implements Runnable {
    final ProductContentStartReminderClickListener owner;
    private final ArrayList params;

    BuyRequestTask(ProductContentStartReminderClickListener owner, ArrayList params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void run() {
        String result = com.ixrerel.dravifen.utils.HttpUtils.post("https://www.shop.example/V3/QHMProduct.asmx/Subscription", params);
        try {
            JSONObject json = new JSONObject(result);
            JSONObject info = json.getJSONObject("info");
            int state = info.getInt("state");
            // A reply without info.state throws before this point, so no message is sent at all.
            Message msg = new Message();
            msg.what = 2;
            msg.obj = Integer.valueOf(state);
            owner.productContent.dataHandler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
