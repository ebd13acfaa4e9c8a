/*
 * Posts the given parameters to the bind-phone send-code endpoint on whatever thread runs it,
 * reads info.state from the JSON reply, and passes that state to the binding screen's handler. A
 * reply that fails to parse only prints a stack trace, so the handler gets no message at all.
 */
package com.dravifen.android;

import android.os.Message;

import com.ixrerel.dravifen.utils.HttpUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class BindPhoneSendCodeTask implements Runnable {
    private final ArrayList params;

    BindPhoneSendCodeTask(BindingPhoneActivity activity, ArrayList params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        String result = HttpUtils.post("https://www.shop.example/V3/QHMProduct.asmx/BindPhoneSendCode", this.params);
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject info = jsonObject.getJSONObject("info");
            int state = info.getInt("state");
            Message message = new Message();
            // Code 1 marks a send-code result; the check-code task uses 2 on the same handler.
            message.what = 1;
            message.obj = state;
            activity.handler.sendMessage(message);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    final BindingPhoneActivity activity;
}
