/*
 * Reads the reply to the cart merge made after an Alipay login. The state value is read but not
 * acted on, so a malformed reply, which throws while parsing, only logs a stack trace.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AlipayCartMergeCallback implements HttpHelper.SuccessCallback {
    final AlipayLoginActivity activity;

    AlipayCartMergeCallback(AlipayLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        try {
            JSONObject jsonObject = new JSONObject(t);
            JSONObject jinfo = jsonObject.getJSONObject("info");
            jinfo.getInt("state");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
