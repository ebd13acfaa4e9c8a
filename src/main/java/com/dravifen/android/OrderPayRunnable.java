/*
 * Payment flow for the order detail screen. It posts payParams to the pay-string endpoint with the
 * blocking HttpUtils.post and reads the returned state. For any non-zero state it runs Alipay's
 * PayTask on the "msg" string and posts the result to the activity's dataHandler. The outcome
 * reaches the UI only through that handler's messages.
 */
package com.dravifen.android;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ixrerel.dravifen.utils.HttpUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class OrderPayRunnable implements Runnable {
    final OrderDetailActivity activity;
    private final ArrayList payParams;
    OrderPayRunnable(OrderDetailActivity activity, ArrayList payParams) {
        this.activity = activity; this.payParams = payParams;
    }

    @Override
    public void run() {
        String result = HttpUtils.post("https://www.shop.example/v3/alipay/alipayservice.asmx/GetPayString", payParams);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int state = jsonObject.getInt("state");
            Message msg;
            // State 0 posts what 2 with obj 0. Any other state posts what 1, carrying the PayTask
            // result string.
            if (state == 0) {
                msg = new Message();
                msg.what = 2;
                msg.obj = 0;
                activity.dataHandler.sendMessage(msg);
            } else {
                String orderInfo = jsonObject.getString("msg");
                String rs = new PayTask(activity).pay(orderInfo);
                msg = new Message();
                msg.what = 1;
                msg.obj = rs;
                activity.dataHandler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
