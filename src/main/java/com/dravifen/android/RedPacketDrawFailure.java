/*
 * Error callback for the red packet claim: shows the same timeout toast as a state 0 reply and
 * dismisses the loading dialog opened for the request.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.view.DialogLoading;

/**
 * 领取红包失败回调
 */
class RedPacketDrawFailure implements com.ixrerel.dravifen.utils.HttpHelper.ErrorCallback {
    final MyLuckyActivity activity;
    private final DialogLoading loading;

    RedPacketDrawFailure(MyLuckyActivity activity, DialogLoading loading) {
        this.activity = activity;
        this.loading = loading;
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(activity, "红包领取超时", Toast.LENGTH_SHORT).show();
        loading.dismiss();
    }
}
