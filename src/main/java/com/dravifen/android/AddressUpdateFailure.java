/*
 * Error callback for the address save request: whatever the message, it shows a fixed failure
 * toast and dismisses the loading dialog that the success callback would otherwise close.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.view.DialogLoading;

/**
 * 保存地址请求失败回调
 */
class AddressUpdateFailure implements com.ixrerel.dravifen.utils.HttpHelper.ErrorCallback {
    final AddressAdd activity;
    private final DialogLoading loading;

    AddressUpdateFailure(AddressAdd activity, DialogLoading loading) {
        this.activity = activity;
        this.loading = loading;
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(activity, "修改地址失败", Toast.LENGTH_SHORT).show();
        loading.dismiss();
    }
}
