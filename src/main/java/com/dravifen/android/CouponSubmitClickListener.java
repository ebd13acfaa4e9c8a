/*
 * Submits the coupon code typed on the wallet screen. A click hides the keyboard and rejects an
 * empty field with a toast. Otherwise it posts the user id, token and code through HttpHelper on
 * the shared Volley queue, and CouponAddResponseListener and CouponAddErrorListener handle the
 * outcome, each given this listener so they can reach the activity.
 */
package com.dravifen.android;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;

import java.util.HashMap;
import java.util.Map;

class CouponSubmitClickListener implements View.OnClickListener {
    final MyWalletActivity activity;
    CouponSubmitClickListener(MyWalletActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                MyWalletActivity.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case hiding is skipped. Flag 0 passes no
        // extra hide options.
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
        // Only an exactly empty field is rejected. A code made of spaces is sent exactly as typed.
        if (activity.amountEdit.getText().toString().equals("")) {
            Toast.makeText(activity, "请填写优惠码", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> addParams = new HashMap<>();
            addParams.put("userid", String.valueOf(activity.userInfo.getUserId()));
            addParams.put("token", activity.userInfo.getToken());
            addParams.put("code", activity.amountEdit.getText().toString());
            HttpHelper.postRequest(activity,
                    "https://www.shop.example/V3/QHMProduct.asmx/UsePrivilege", addParams,
                    new CouponAddResponseListener(this),
                    new CouponAddErrorListener(this),
                    VolleyManager.getInstance(activity).getRequestQueue());
        }
    }
}
