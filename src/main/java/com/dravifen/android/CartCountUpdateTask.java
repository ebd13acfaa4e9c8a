/*
 * Posts one cart item's new count to the activity's countUpdateUrl on whatever thread runs it. The
 * URL is read at run time, not at construction. The raw response is then sent to the activity's
 * handler as message what 1, with the response string in obj.
 */
package com.dravifen.android;

import android.os.Message;

import com.ixrerel.dravifen.utils.HttpUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class CartCountUpdateTask implements Runnable {

    private final ArrayList<BasicNameValuePair> params;
    final CartEditClickListener listener;

    CartCountUpdateTask(CartEditClickListener listener, ArrayList<BasicNameValuePair> arrayList) {
        this.listener = listener;
        this.params = arrayList;
    }

    @Override
    public void run() {
        String response = HttpUtils.post(this.listener.activity.countUpdateUrl, this.params);
        Message message = new Message();
        message.what = 1;
        message.obj = response;
        this.listener.activity.handler.sendMessage(message);
    }
}
