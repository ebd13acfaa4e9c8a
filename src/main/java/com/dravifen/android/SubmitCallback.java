/*
 * Handles the server reply to a WantBuyActivity submission. State 1 shows a success toast and
 * closes the screen; any other state shows a failure toast and keeps the screen open.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.view.DialogLoading;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitCallback implements HttpHelper.SuccessCallback {
    final WantBuyActivity activity;
    private final DialogLoading loading;

    SubmitCallback(WantBuyActivity activity, DialogLoading loading) {
        this.activity = activity;
        this.loading = loading;
    }

    @Override
    public void onSuccess(String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject info = jsonObject.getJSONObject("info");
            if (info.getInt("state") == 1) {
                Toast.makeText(this.activity, "提交成功", Toast.LENGTH_SHORT).show();
                this.activity.finish();
            } else {
                Toast.makeText(this.activity, "提交失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A body that is not valid JSON, or lacks info.state, only logs the exception and
            // shows no toast.
            e.printStackTrace();
        }

        // Runs after the toast and the finish call on every path, including parse failures.
        this.loading.dismiss();
    }
}
