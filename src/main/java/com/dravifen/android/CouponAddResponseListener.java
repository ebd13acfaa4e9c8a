/*
 * Parses the coupon-add reply by reading the integer state from its "info" object and shows a
 * toast for each known outcome. On success it also clears the code field, sets
 * MyApplication.needRefreshUserCenter and reloads the wallet.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

class CouponAddResponseListener implements HttpHelper.SuccessCallback {
    final CouponSubmitClickListener submitter;
    CouponAddResponseListener(CouponSubmitClickListener submitter) { this.submitter = submitter; }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response).getJSONObject("info");
            int state = jsonObject.getInt("state");
            // State 1 is the success path and states 0 and 2 get their own messages. Any other
            // state value shows nothing at all.
            if (state == 1) {
                Toast.makeText(submitter.activity, "添加优惠码成功", Toast.LENGTH_SHORT).show();
                submitter.activity.amountEdit.setText("");
                MyApplication.needRefreshUserCenter = true;
                submitter.activity.loadWallet();
            } else if (state == 0) {
                Toast.makeText(submitter.activity, "用户无效", Toast.LENGTH_SHORT).show();
            } else if (state == 2) {
                Toast.makeText(submitter.activity, "优惠码无效或已使用",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply that is not JSON, or that lacks "info" or "state", lands here and gets a
            // generic failure toast.
            Toast.makeText(submitter.activity, "优惠码添加失败", Toast.LENGTH_SHORT).show();
        }
    }

}
