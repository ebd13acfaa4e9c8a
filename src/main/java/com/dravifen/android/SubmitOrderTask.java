/*
 * Posts the order parameters to the SubmitOrder endpoint on whatever thread runs it, then reports
 * info.state to the activity's cartHandler as message what 1.
 */
package com.dravifen.android;

import android.os.Message;

import com.ixrerel.dravifen.utils.HttpUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class SubmitOrderTask implements Runnable {

    private final ArrayList<BasicNameValuePair> params;
    final CartConfirmActivity activity;

    SubmitOrderTask(CartConfirmActivity cartConfirmActivity, ArrayList<BasicNameValuePair> params) {
        this.activity = cartConfirmActivity;
        this.params = params;
    }

    @Override
    public void run() {
        String response = HttpUtils.post("https://www.shop.example/V3/QHMProduct.asmx/SubmitOrder", this.params);
        try {
            int state = new JSONObject(response).getJSONObject("info").getInt("state");
            Message message = new Message();
            message.what = 1;
            message.obj = state;
            this.activity.cartHandler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
            // A response that is not the expected JSON is reported as state -1 with the same what
            // code, so the handler still dismisses its loading dialog.
            this.activity.cartHandler.obtainMessage(1, -1).sendToTarget();
        }
    }
}
