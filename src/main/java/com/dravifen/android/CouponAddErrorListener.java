/*
 * Handles a failed coupon-add request by showing a short timeout toast on the wallet activity,
 * which it reaches through the submitting click listener.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

class CouponAddErrorListener implements HttpHelper.ErrorCallback {
    final CouponSubmitClickListener submitter;
    CouponAddErrorListener(CouponSubmitClickListener submitter) { this.submitter = submitter; }

    @Override
    public void onError(String error) {
        Toast.makeText(submitter.activity, "优惠码添加超时", Toast.LENGTH_SHORT).show();
    }

}
