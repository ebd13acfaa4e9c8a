/*
 * Posts the given parameters to the bind-phone check-code endpoint on whatever thread runs it,
 * reads info.state from the JSON reply, and passes that state to the binding screen's handler. A
 * reply that fails to parse only prints a stack trace, so the handler gets no message at all.
 */
package com.dravifen.android;

import android.os.Message;

import com.ixrerel.dravifen.utils.HttpUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class BindPhoneCheckCodeTask implements Runnable {
    private final ArrayList params;

    BindPhoneCheckCodeTask(BindingPhoneActivity activity, ArrayList params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        String result = HttpUtils.post("https://www.shop.example/V3/QHMProduct.asmx/BindPhoneCheckCode", this.params);
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject info = jsonObject.getJSONObject("info");
            int state = info.getInt("state");
            Message msg = new Message();
            // Code 2 marks a check-code result; the send-code task uses 1 on the same handler.
            msg.what = 2;
            msg.obj = state;
            activity.handler.sendMessage(msg);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    final BindingPhoneActivity activity;
}
