/*
 * Posts the password change parameters to the server, reads info.state from the reply and hands it
 * to the activity's handler as a message with what 1. It runs on the thread started by
 * PasswordSubmitListener, so all UI work is left to the handler.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;

import com.ixrerel.dravifen.utils.HttpUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户密码工作类
 */
class PasswordChangeTask implements Runnable {
    final PasswordSubmitListener owner;
    private final ArrayList nameValuePairs;

    PasswordChangeTask(PasswordSubmitListener owner, ArrayList nameValuePairs) {
        this.owner = owner;
        this.nameValuePairs = nameValuePairs;
    }

    @Override
    public void run() {
        String json = HttpUtils.httpPost("https://www.shop.example/V3/QHMProduct.asmx/ModifyPassword",
                nameValuePairs);
        try {
            JSONObject object = new JSONObject(json);
            JSONObject info = object.getJSONObject("info");
            int state = info.getInt("state");
            Message message = new Message();
            message.what = 1;
            message.obj = state;
            // The handler is reached through the owning listener's activity.
            Handler handler = owner.activity.handler;
            handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure sends state -1, which still reaches the handler, so the loading
            // dialog is dismissed.
            owner.activity.handler.obtainMessage(1, -1).sendToTarget();
        }

    }
}
